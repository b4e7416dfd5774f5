/*
 * Packs fifteen unrelated callbacks into one single-argument function chosen by kind, with state
 * and navController holding whatever values each case captured, so those field names fit only some
 * cases. Kind 0 fills the navigation graph, and kinds 2, 4 and 8 fill lazy lists. Kinds 1 and 5
 * react to typed text, 6 saves a checklist and 7 reacts to a Boolean result. Kind 3 and kinds 9
 * and above cast their three values and return what a library helper gives back. Every case casts
 * its inputs unchecked, so a value of the wrong type throws at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navgraph

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.obralor.assistant.data.StructuredContent
import app.obralor.assistant.navigation.MainDestination
import app.obralor.assistant.navigation.AccountDestination
import app.obralor.assistant.navigation.HistoryDestination
import app.obralor.assistant.navigation.Screen
import app.obralor.assistant.navigation.LoginDestination
import app.obralor.assistant.navigation.SettingsDestination
import app.obralor.assistant.navigation.OnboardingDestination
import auth.AuthViewModel
import app.config.InitBlocks
import app.avatar.ui.ChatViewModel
import app.avatar.ui.CheckedStateSaver
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.auth.AuthenticatedSupabaseApi
import io.github.jan.supabase.plugins.SupabasePluginProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.network.sockets.CIOReaderKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch
import lambdas.LambdaGroup
import lazykeys.ItemKeyLambda
import ui.chat.ListIndexLambda
import ui.chat.ListItemContent
import notes.NotesViewModel
import listscreen.ListSections
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CompletableFuture
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.get

class NavGraphLambda(
    @JvmField val kind: Int,
    @JvmField val state: Any?,
    @JvmField val navController: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // NavHost content: one composable destination per screen.
            0 -> {
                // Here state must be the AuthViewModel and navController the NavHostController;
                // the view model goes only to the Login, Onboarding and Account content.
                val builder = p1 as NavGraphBuilder
                val authViewModel = state as AuthViewModel
                val controller = navController as NavHostController
                // Each of the eleven routes follows the same two steps: its content object goes to
                // T.b_2 with true and a distinct fixed key, then the ComposeNavigator, the Screen
                // class and that wrapper go to w1.j_2, and the result is added to the builder.
                val loginContent = T.b_2(true, -279668303, LoginDestination(authViewModel, controller))
                val provider = builder.provider
                builder.destination(w1.j_2(provider.get(ComposeNavigator::class) as ComposeNavigator, Screen.Login::class, loginContent))
                val mainContent = T.b_2(true, -1286420568, MainDestination(controller))
                builder.destination(w1.j_2(provider.get(ComposeNavigator::class) as ComposeNavigator, Screen.Main::class, mainContent))
                // Chat, Privacy, Feedback, AvatarGallery and Notes reuse ComposableRouteLambda
                // with kinds 2, 3, 4, 0 and 1, matching its branches for those screens.
                val chatContent = T.b_2(true, -320857751, ComposableRouteLambda(controller, 2))
                builder.destination(w1.j_2(provider.get(ComposeNavigator::class) as ComposeNavigator, Screen.Chat::class, chatContent))
                val onboardingContent =
                    T.b_2(true, 644705066, OnboardingDestination(authViewModel, controller))
                builder.destination(w1.j_2(provider.get(ComposeNavigator::class) as ComposeNavigator, Screen.Onboarding::class, onboardingContent))
                val accountContent =
                    T.b_2(true, 1610267883, AccountDestination(authViewModel, controller))
                builder.destination(w1.j_2(provider.get(ComposeNavigator::class) as ComposeNavigator, Screen.Account::class, accountContent))
                val settingsContent = T.b_2(true, -1719136596, SettingsDestination(controller))
                builder.destination(w1.j_2(provider.get(ComposeNavigator::class) as ComposeNavigator, Screen.Settings::class, settingsContent))
                val privacyContent = T.b_2(true, -753573779, ComposableRouteLambda(controller, 3))
                builder.destination(w1.j_2(provider.get(ComposeNavigator::class) as ComposeNavigator, Screen.Privacy::class, privacyContent))
                val historyContent = T.b_2(true, 211989038, HistoryDestination(controller))
                builder.destination(w1.j_2(provider.get(ComposeNavigator::class) as ComposeNavigator, Screen.History::class, historyContent))
                val feedbackContent = T.b_2(true, 1177551855, ComposableRouteLambda(controller, 4))
                builder.destination(w1.j_2(provider.get(ComposeNavigator::class) as ComposeNavigator, Screen.Feedback::class, feedbackContent))
                val avatarGalleryContent = T.b_2(true, 2143114672, ComposableRouteLambda(controller, 0))
                builder.destination(
                    w1.j_2(provider.get(ComposeNavigator::class) as ComposeNavigator, Screen.AvatarGallery::class, avatarGalleryContent),
                )
                val notesContent = T.b_2(true, 1239853438, ComposableRouteLambda(controller, 1))
                builder.destination(w1.j_2(provider.get(ComposeNavigator::class) as ComposeNavigator, Screen.Notes::class, notesContent))
                Unit
            }

            // Keyboard action: runs the callback only for non-blank text.
            1 -> {
                // Here state is the text and navController a no-argument callback, which runs only
                // when H4.t_2.d1 returns false for that text.
                if (!H4.t_2.d1(state as String)) {
                    (navController as () -> Unit).invoke()
                }
                Unit
            }

            // LazyColumn content: keyed items.
            2 -> {
                val scope = p1 as LazyListScope
                // state must be a List; keys come from ItemKeyLambda variant 20 over that list
                // with LambdaGroup(11) as selector, and the per-item callback carried in
                // navController goes to ListItemContent variant 0.
                val keySelector = LambdaGroup(11)
                val items = state as List<*>
                val size = items.size
                val key = ItemKeyLambda(20, keySelector, items)
                val contentType = ListIndexLambda(0, items)
                val onItem = navController as Function1<*, *>
                // Kinds 2, 4 and 8 wrap their item content under the same key, -632812321, and
                // differ only in the ListItemContent variant and what they pass with it.
                val content = T.b_2(true, -632812321, ListItemContent(items, onItem, 0))
                scope.b.b(size, u.g_2(key, contentType, content))
                Unit
            }

            3 -> {
                // Forwards the header, the encoding and the incoming parameter to
                // HttpAuthHeader.Parameterized.a and returns its result.
                HttpAuthHeader.Parameterized.a(
                    state as HttpAuthHeader.Parameterized,
                    navController as HeaderValueEncoding,
                    p1 as HeaderValueParam,
                )
            }

            // LazyColumn content: items read from a state, without keys.
            4 -> {
                val scope = p1 as LazyListScope
                // The list is read from the MutableState each time this runs, so a later change to
                // the state shows up only on the next invocation.
                val items = (state as MutableState<Any?>).value as List<*>
                val size = items.size
                val contentType = ListIndexLambda(2, items)
                val onItem = navController as Function1<*, *>
                val content = T.b_2(true, -632812321, ListItemContent(items, onItem, 1))
                // No key function is passed, only the content type, unlike kinds 2 and 8.
                scope.b.b(size, u.g_2(null, contentType, content))
                Unit
            }

            // Keyboard action: sends the entered text when it is not blank.
            5 -> {
                // navController holds the input MutableState and state the AuthViewModel; the
                // value must be a non-null String or the cast throws.
                val input: State<Any?> = navController as MutableState<Any?>
                if (!H4.t_2.d1(input.value as String)) {
                    val value = input.value as String
                    (state as AuthViewModel).sendOtp(value)
                }
                Unit
            }

            // Saves the checked items of a note's checklist.
            6 -> {
                val checkedList = p1 as List<*>
                // navController carries the StructuredContent and state the ChatViewModel; p1 is
                // the list of checked items handed to the saver.
                val noteId = (navController as StructuredContent).noteId
                val chatViewModel = state as ChatViewModel
                // With a null noteId nothing is saved and no error is raised.
                if (noteId != null) {
                    // The save runs in viewModelScope, so it is cancelled if the view model is
                    // cleared first, and this call returns without waiting for it.
                    chatViewModel.viewModelScope.launch(
                        block = CheckedStateSaver(chatViewModel, noteId, checkedList, null)
                            as suspend CoroutineScope.() -> Unit,
                    )
                }
                Unit
            }

            // Launches with the stored Uri once the result is granted.
            7 -> {
                // p1 must be a Boolean, and false does nothing; when true arrives, the value in
                // the MutableState carried by navController must be a non-null Uri, or the cast
                // throws.
                if (p1 as Boolean) {
                    val uri = (navController as MutableState<Any?>).value as Uri
                    (state as ManagedActivityResultLauncher<Uri, Boolean>).launch(uri)
                }
                Unit
            }

            // LazyColumn content: header, keyed items, footer.
            8 -> {
                val scope = p1 as LazyListScope
                // The header goes in before the items and the footer after them, so both entries
                // appear even when the item list is empty.
                scope.item(content = ListSections.header)
                val items = (state as MutableState<Any?>).value as List<*>
                val keySelector = InitBlocks(8)
                val size = items.size
                val key = ItemKeyLambda(22, keySelector, items)
                val contentType = ListIndexLambda(3, items)
                // Here navController is a NotesViewModel rather than a callback, and it is handed
                // to ListItemContent variant 2 together with the list.
                val onItem = navController as NotesViewModel
                val content = T.b_2(true, -632812321, ListItemContent(items, onItem, 2))
                scope.b.b(size, u.g_2(key, contentType, content))
                scope.item(content = ListSections.footer)
                Unit
            }

            9 -> {
                // From here on each case only casts the two captured values and p1 to the helper's
                // parameter types and returns the helper's result unchanged.
                SupabaseClientBuilder.b(
                    state as SupabasePluginProvider<*, *>,
                    navController,
                    p1 as SupabaseClient,
                )
            }

            10 -> {
                AuthenticatedSupabaseApi.a(
                    state as AuthenticatedSupabaseApi,
                    navController as (HttpRequestBuilder) -> Unit,
                    p1 as HttpRequestBuilder,
                )
            }

            11 -> {
                // state may be null, since it is cast to the nullable Int?.
                io.ktor.client.plugins.websocket.BuildersKt.m(
                    state as Int?,
                    navController as (HttpRequestBuilder) -> Unit,
                    p1 as HttpRequestBuilder,
                )
            }

            12 -> {
                // state is a Ref.IntRef, a mutable box for one int that is shared by reference
                // with the code that created this lambda.
                CIOReaderKt.a(
                    state as kotlin.jvm.internal.Ref.IntRef,
                    navController as ReadableByteChannel,
                    p1 as ByteBuffer,
                )
            }

            13 -> {
                // p1 may be null, since it is cast to Throwable?.
                HandlerContext.S(
                    state as HandlerContext,
                    navController as Runnable,
                    p1 as Throwable?,
                )
            }

            else -> {
                // Reached for kind 14 and any other unmatched value; p1 may be null here as well.
                FutureKt.b(
                    state as CompletableFuture<*>,
                    navController as Deferred<*>,
                    p1 as Throwable?,
                )
            }
        }
}
