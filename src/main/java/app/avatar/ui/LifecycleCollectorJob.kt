/*
 * Passes the owner's lifecycle and a block to androidx.lifecycle.Q_2.j; each time that block runs,
 * it builds a new LoadAccountJob and invokes it.
 */
package app.avatar.ui

import androidx.lifecycle.LifecycleOwner

internal class LifecycleCollectorJob(
    private val owner: LifecycleOwner,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        val lifecycle = owner.lifecycle
        androidx.lifecycle.Q_2.j(lifecycle) { LoadAccountJob(viewModel)() }
    }
}
