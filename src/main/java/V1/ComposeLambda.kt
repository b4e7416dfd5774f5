/*
 * One function object stands in for four separate two-argument lambdas, picked by kind, and first
 * and second carry the values each body captured. Kinds 0 and 2 receive a Composer and a flags
 * number and draw UI. Kind 0 passes the text held in a MutableState and a callback to s3.a_2.b.
 * Kind 2 shows two MenuItems whose vector icons are built on first use and stored in shared
 * fields. Kind 1 receives an item index and a checked flag and saves a note's rebuilt checked list
 * through NotesViewModel. Any other kind compares two k_2 arguments with the two captured b_2
 * values.
 */
package V1

import G3.b_2
import G3.k_2

import L.X0_2
import androidx.compose.runtime.MutableState
import notes.NotesViewModel
import a2.SaveCheckedTask

import androidx.lifecycle.Q_2

import app.obralor.assistant.data.NoteData

import settings.MenuItemKt

import e0.P_2
import e0.u_2

import k0.G
import k0.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

// Several two-argument lambdas merged into one class; kind selects the body.
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?) -> Any? {
    /**
     * Every branch returns Unit except the last, which returns a Boolean. A caller therefore has
     * to know which kind it built to read the result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of the flags are 2 and composer.x() is true, skipToGroupEnd() is called
                // and nothing is drawn.
                if ((3 and (p2 as Number).toInt()) == 2 && composer.x()) {
                    composer.skipToGroupEnd()
                } else {
                    val message = (second as MutableState<String>).value
                    s3.a_2.b(message, first as () -> Unit, composer, 0)
                }
                return Unit
            }

            // Here first is the NoteData and second the NotesViewModel; p1 is the item index and
            // p2 the new checked value.
            1 -> {
                val index = (p1 as Number).toInt()
                val checked = p2 as Boolean
                val noteData = first as NoteData

                val noteId = noteData.id

                val current = noteData.checked
                // A note with no checked list gets one false per item, so the index can be set.
                // For example, three items with index 1 set to true gives [false, true, false].
                val newChecked: MutableList<Boolean> = if (current != null) {
                    current.toMutableList()
                } else {
                    MutableList(noteData.items.size) { false }
                }

                // An index at or past the end of the list is ignored, so nothing changes and no
                // save is launched. This also applies when an existing checked list is shorter
                // than the item list.
                if (index < newChecked.size) {
                    newChecked[index] = checked

                    val viewModel = second as NotesViewModel
                    // The whole rebuilt list, not just the changed entry, is handed to
                    // SaveCheckedTask together with noteId.
                    Q_2.i(viewModel).launch(
                        block = SaveCheckedTask(viewModel, noteId, newChecked, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }

            // Here first is the click callback for "Privacy & Data" and second the one for "Send
            // Feedback".
            2 -> {
                val composer = p1 as Composer
                // Same skip test as kind 0, with the flags masked by 3.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.skipToGroupEnd()
                } else {
                    // Icon is built once and cached.
                    var securityIcon: ImageVector? = I2.a_2.f
                    if (securityIcon == null) {
                        val builder = e_2("Filled.Security", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = G.a
                        val fill = P_2(u_2.b)
                        val path = X0_2(3, false)
                        path.o(12.0f, 1.0f)
                        path.m(3.0f, 5.0f)
                        path.t(6.0f)
                        path.i(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f)
                        path.i(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f)
                        path.m(21.0f, 5.0f)
                        path.n(-9.0f, -4.0f)
                        path.g()
                        path.o(12.0f, 11.99f)
                        path.l(7.0f)
                        path.i(-0.53f, 4.12f, -3.28f, 7.79f, -7.0f, 8.94f)
                        path.m(12.0f, 12.0f)
                        path.m(5.0f, 12.0f)
                        path.m(5.0f, 6.3f)
                        path.n(7.0f, -3.11f)
                        path.t(8.8f)
                        path.g()
                        e_2.a(builder, path.e, fill)
                        securityIcon = builder.b()
                        // Stored in a shared field, so the null check fails on later compositions
                        // and the path is not built again.
                        I2.a_2.f = securityIcon
                    }
                    // The icon is ready at this point whether it was just built or read from the
                    // field.
                    MenuItemKt.MenuItem(securityIcon, "Privacy & Data", null, first as () -> Unit, composer, 48, 4)

                    var chatIcon: ImageVector? = s3.a_2.a_3
                    if (chatIcon == null) {
                        val builder = e_2("AutoMirrored.Filled.Chat", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val fillType = G.a
                        val fill = P_2(u_2.b)
                        val path = X0_2(3, false)
                        path.o(20.0f, 2.0f)
                        path.m(4.0f, 2.0f)
                        path.i(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        path.m(2.0f, 22.0f)
                        path.n(4.0f, -4.0f)
                        path.l(14.0f)
                        path.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.m(22.0f, 4.0f)
                        path.i(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.g()
                        path.o(6.0f, 9.0f)
                        path.l(12.0f)
                        path.t(2.0f)
                        path.m(6.0f, 11.0f)
                        path.m(6.0f, 9.0f)
                        path.g()
                        path.o(14.0f, 14.0f)
                        path.m(6.0f, 14.0f)
                        path.t(-2.0f)
                        path.l(8.0f)
                        path.t(2.0f)
                        path.g()
                        path.o(18.0f, 8.0f)
                        path.m(6.0f, 8.0f)
                        path.m(6.0f, 6.0f)
                        path.l(12.0f)
                        path.t(2.0f)
                        path.g()
                        e_2.a(builder, path.e, fill)
                        chatIcon = builder.b()
                        // Same store-once pattern as the security icon, using its own field.
                        s3.a_2.a_3 = chatIcon
                    }
                    MenuItemKt.MenuItem(chatIcon, "Send Feedback", null, second as () -> Unit, composer, 48, 4)
                }
                return Unit
            }

            else -> {
                // Gives true only when p1 equals first and p2 equals second; a match on one side
                // alone gives false.
                val left = p1 as k_2
                val right = p2 as k_2
                return left == first as b_2 && right == second as b_2
            }
        }
    }
}
