/*
 * Draws one of four Compose content bodies from a single Function3 class: a feedback form, a
 * conversation list, a note card and a row of filter chips. The caller stores three untyped slots
 * and a kind, and Compose later calls invoke with a scope, a composer and change flags. invoke
 * builds a composable lambda that picks a body by kind, and each body casts the slots to the types
 * that body expects. The slots are read-only fields shared by all bodies. A slot or scope of the
 * wrong type for the kind throws ClassCastException during composition.
 */
package content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.obralor.assistant.data.NoteData
import app.obralor.assistant.data.SessionData
import components.PrimaryButton
import screens.SessionScreens
import theme.Spacing

/**
 * One class serves four content bodies; kind picks the body, and the meaning of primary, secondary
 * and tertiary depends on it. For kind 0 they are the view model, the feedbackText state and the sending
 * state. For kind 1 they are the click callback, the sessions state and the loading state. For
 * kind 2 they are the note, the edit callback and the toggle callback. For any other kind they are
 * the chip list, the selected chip and the select callback.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
class ContentLambda(val primary: Any?, val secondary: Any?, val tertiary: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
  /**
   * Parameters come in the order sessions, click, loading but are stored as primary = click and
   * secondary = sessions, so positional callers must follow this order; kind is fixed at 1.
   */
  constructor(sessions: State<List<Any?>>, onSessionClick: (Any?) -> Unit, loading: State<Boolean>) : this(primary = onSessionClick, secondary = sessions, tertiary = loading, kind = 1)
  /**
   * p1 is the body scope, p2 the composer and p3 the change flags, which may be any Number and are
   * narrowed with toInt.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    // A composable lambda is compiled to a function that also takes the composer and the change flags.
    val content: @Composable (Any?) -> Unit = { scope ->
      when (this.kind) {
        // Kinds 0 and 1 both expect PaddingValues as the scope and apply it as outer padding.
        0 -> sendFeedbackContent(scope as PaddingValues)
        1 -> conversationListContent(scope as PaddingValues)
        // Kind 2 expects a ColumnScope, and any kind other than 0, 1 or 2, negative ones included,
        // falls through to the chip row.
        2 -> noteCardContent(scope as ColumnScope)
        else -> chipRowContent(scope as FlowRowScope)
      }
    }
    // The compiler makes the lambda a ComposableLambda; it is called through that interface, as a
    // cast to a three-argument function type would check the lambda's arity as two.
    (content as ComposableLambda).invoke(p1, p2 as Composer, (p3 as Number).toInt())
  }
  @Composable
  private fun sendFeedbackContent(it: PaddingValues) {
    // The feedbackText, view model and sending state are the secondary, primary and tertiary slots, in
    // that order of reading.
    val feedbackText = secondary as MutableState<String>
    val viewModel = primary as FeedbackViewModel
    val sending = tertiary as State<Boolean>
    // Reading the value here subscribes this body to the text, so each keystroke recomposes the
    // field and the button's enabled check.
    val typedText = feedbackText.value
    // While sending is true the label changes, and through sendEnabled both the field and the
    // button are disabled.
    val btnText = if (sending.value) "Отправляем..." else "Send Feedback"
    val sendEnabled = !sending.value
    Column(
      modifier = Modifier.fillMaxSize()
          .padding(it)
          .verticalScroll(rememberScrollState())
          .padding(Spacing.medium),
    ) {
      Text(
        text = "We'd love to hear from you",
        style = MaterialTheme.typography.headlineSmall,
      )
      Spacer(modifier = Modifier.height(Spacing.small))
      Text(
        text = "Tell us about bugs, feature requests, or anything else.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
      )
      Spacer(modifier = Modifier.height(Spacing.medium))
      // remember without keys keeps the lambda from the first composition, so it keeps writing to
      // the feedbackText state it captured then.
      TextField(
        value = typedText,
        onValueChange = remember {
          { value: String ->
            feedbackText.value = value
          }
        },
        modifier = Modifier.fillMaxWidth()
            .height(Spacing.extraLarge * 3),
        enabled = sendEnabled,
        placeholder = {
          Text(text = "Your feedback")
        },
        singleLine = false,
        shape = MaterialTheme.shapes.medium,
      )
      Spacer(modifier = Modifier.height(Spacing.medium))
      // Enabled only for non-blank text while not sending: "   " trims to "" and leaves the button
      // disabled.
      PrimaryButton(
        text = btnText,
        onClick = remember(viewModel) {
          {
            // Reads the state at click time, not the typedText snapshot, so the latest text is
            // sent.
            viewModel.sendFeedback(feedbackText.value)
          }
        },
        enabled = typedText.trim().isNotEmpty() && sendEnabled,
      )
      Spacer(modifier = Modifier.height(Spacing.medium))
      Text(
        text = "Or email us at support@mail.example",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )
    }
  }
  @Composable
  private fun conversationListContent(it: PaddingValues) {
    val sessions = secondary as State<List<Any?>>
    val onSessionClick = primary as (Any?) -> Unit
    val loading = tertiary as State<Boolean>
    // Loading wins over data: while it is true the spinner shows even if sessions already holds
    // items.
    if (loading.value) {
      Box(
        modifier = Modifier.fillMaxSize()
            .padding(it),
        contentAlignment = Alignment.Center,
      ) {
        CircularProgressIndicator()
      }
    } else if (sessions.value.isEmpty()) {
      Column(
        modifier = Modifier.fillMaxSize()
            .padding(it)
            .padding(vertical = Spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Text(
          text = "No conversations yet",
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(Spacing.small))
        Text(
          text = "Your past sessions will appear here",
          color = MaterialTheme.colorScheme.outline,
          style = MaterialTheme.typography.bodyMedium,
        )
      }
    } else {
      LazyColumn(
        modifier = Modifier.fillMaxSize()
            .padding(it)
            .padding(horizontal = Spacing.medium),
        content = remember<LazyListScope.() -> Unit>(sessions, onSessionClick) {
          {
            // No item key is given, so rows are identified by position in the list.
            items(sessions.value) { session ->
              // One card per conversation: title, message count, date and summary.
              SessionScreens.sessionSummary(session as SessionData) { onSessionClick(session) }
            }
          }
        },
      )
    }
  }
  @Composable
  private fun noteCardContent(it: ColumnScope) {
    // In this body secondary is the edit callback and tertiary the toggle callback, the reverse of
    // their order in the class comment's wording.
    val note = primary as NoteData
    val onToggleItem = tertiary as (Int, Boolean) -> Unit
    val onEdit = secondary as () -> Unit
    // Only the exact string "checklist" gives checkboxes; any other type, null included, renders
    // as a numbered plan.
    val isChecklist = note.type == "checklist"
    Column(
      modifier = Modifier.padding(16.dp),
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Column(
          modifier = Modifier.weight(1f),
        ) {
          Text(
            text = if (isChecklist) "Чек-лист" else "План",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall,
          )
          // The title line is skipped for null, empty or whitespace-only titles, leaving only the
          // type label.
          if (!note.title.isNullOrBlank()) {
            Text(
              text = note.title,
              fontWeight = FontWeight.Bold,
              style = MaterialTheme.typography.titleSmall,
            )
          }
        }
        // The edit callback is passed straight through and takes no note argument, so it must
        // already know which note it edits.
        IconButton(onClick = onEdit) {
          Icon(imageVector = Icons.Default.Edit, contentDescription = null)
        }
      }
      Spacer(modifier = Modifier.height(8.dp))
      if (isChecklist) {
        note.items.forEachIndexed { index, item ->
          val checked = note.checked?.getOrNull(index) == true
          Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Checkbox(
              checked = checked,
              onCheckedChange = remember<(Boolean) -> Unit>(onToggleItem, index) {
                { isChecked ->
                  onToggleItem(index, isChecked)
                }
              },
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
              text = item,
              color = if (checked) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
              textDecoration = if (checked) TextDecoration.LineThrough else null,
              style = MaterialTheme.typography.bodyMedium,
            )
          }
        }
      } else {
        // Plan items are numbered from one: index 0 shows "1." in a fixed 28 dp column.
        note.items.forEachIndexed { index, item ->
          Row(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = 4.dp),
          ) {
            Text(
              text = "${index.plus(other = 1)}.",
              modifier = Modifier.width(28.dp),
              color = MaterialTheme.colorScheme.primary,
              fontWeight = FontWeight.SemiBold,
              style = MaterialTheme.typography.bodyMedium,
            )
            Text(
              text = item,
              color = MaterialTheme.colorScheme.onSurface,
              style = MaterialTheme.typography.bodyMedium,
            )
          }
        }
      }
      // Copying to a local val lets the null check smart-cast the value to String below.
      val createdAt = note.created_at
      if (createdAt != null) {
        Spacer(modifier = Modifier.height(8.dp))
        // "yyyy-MM-ddTHH:mm..." is shown as "dd.MM.yyyy HH:mm", otherwise the first 16 characters.
        val formatted = try {
          // Strings shorter than 16 characters are used whole; for "yyyy-MM-dd HH:mm:ss" with a
          // space there is no T, so the fallback shows "yyyy-MM-dd HH:mm".
          val raw = createdAt.take(n = 16)
          val parts = raw.split("T")
          // Exactly one T must fall within the first 16 characters; otherwise the raw cut is
          // shown.
          if (parts.size == 2) {
            val dateParts = parts.get(index = 0).split("-")
            // After an 11-character "yyyy-MM-ddT" prefix at most five characters remain, so
            // take(5) yields HH:mm.
            val timePart = parts.get(index = 1).take(n = 5)
            if (dateParts.size == 3) "${dateParts.get(index = 2)}.${dateParts.get(index = 1)}.${dateParts.get(index = 0)} $timePart"
            else createdAt.take(n = 16)
          } else {
            createdAt.take(n = 16)
          }
        } catch (e: Exception) {
          // Any exception gives the same first-16-characters text as the other fallbacks.
          createdAt.take(n = 16)
        }
        Text(
          text = formatted,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.labelSmall,
        )
      }
    }
  }
  @Composable
  private fun chipRowContent(flowRowScope: FlowRowScope) {
    // A null selection marks no chip as selected.
    val selected = secondary as String?
    val onSelect = tertiary as (String) -> Unit
    val chips = primary as List<String>
    // Chips are compared by text, so duplicate strings appear selected together.
    chips.forEach {
      val isSelected = it == selected
      FilterChip(
        selected = isSelected,
        onClick = remember(onSelect, it) {
          {
            // The chip's text is sent even when it is already selected; this body does not
            // deselect.
            onSelect(it)
          }
        },
        label = {
          Text(text = it)
        },
        modifier = Modifier,
        enabled = true,
        leadingIcon = null,
      )
    }
  }
}
