/*
 * Writes the fixed value into one of three view-model fields chosen by kind, and every branch then
 * resets saveSuccess to false.
 */
package app.editor

class SetFieldAction(
    private val viewModel: ProfileEditViewModel,
    private val value: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.preferredLanguage.value = value
                viewModel.saveSuccess.value = false
            }

            1 -> {
                viewModel.preferredVoice.value = value
                viewModel.saveSuccess.value = false
            }

            else -> {
                viewModel.communicationStyle.value = value
                viewModel.saveSuccess.value = false
            }
        }
    }
}
