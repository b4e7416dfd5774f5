/*
 * Fetches the account, stores it and copies its fields into the form flows. Any exception becomes
 * errorMessage instead.
 */
package app.editor

import kotlinx.coroutines.CoroutineScope

internal class LoadAccountAction(
    private val viewModel: ProfileEditViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        try {
            val acc = viewModel.apiRepository.getAccount()
            viewModel.account.value = acc
            viewModel.applyAccountData(acc)
        } catch (e: Exception) {
            viewModel.errorMessage.value = e.message ?: "Failed to load account"
        } finally {
            // This is in finally, so isLoading drops after success and failure alike.
            viewModel.isLoading.value = false
        }
    }
}
