package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block the profile screen repeats each time it is resumed: it loads the account again. The
 * last constructor argument is the compiled form's continuation slot and is not used.
 */
class LifecycleBlockCoroutine(
    private val viewModel: ProfileEditViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadAccount()
    }
}
