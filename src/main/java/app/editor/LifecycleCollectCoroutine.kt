/*
 * Wraps the view model in a LifecycleBlockCoroutine with null as its second argument and passes
 * it, together with the owner's lifecycle, to Q_2.j.
 */
package app.editor

import androidx.lifecycle.Q_2
import androidx.lifecycle.LifecycleOwner
class LifecycleCollectCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ProfileEditViewModel
) {
    var label: Int = 0

    suspend fun invoke() {
        label = 1
        val lifecycle = lifecycleOwner.lifecycle

        val block = LifecycleBlockCoroutine(viewModel, null)

        Q_2.j(lifecycle, block)
    }
}
