package app.editor

import androidx.compose.runtime.State
import androidx.compose.material3.SnackbarResult as DialogResult
import androidx.compose.material3.SnackbarHostState as PermissionDialog

class SaveChangesCoroutine(
    private val valueState: State<Any?>,
    private val repository: PermissionDialog,
    private val viewModel: ProfileEditViewModel,
) {
    lateinit var owner: ProfileEditViewModel
    var label: Int = 0

    suspend fun invoke() {
        val communicationStyles = ProfileScreenKt.communicationStyles
        // A null value returns before any dialog is shown, so owner and label stay unset.
        val value = valueState.value as String? ?: return


        owner = viewModel
        label = 1
        val result = repository.b(value, "Retry", 2)

        // Both outcomes clear the error message; only ActionPerformed also reloads the account.
        if (result == DialogResult.ActionPerformed) {
            owner.mutableErrorMessage.value = null
            owner.loadAccount()
        } else {
            owner.mutableErrorMessage.value = null
        }
    }
}
