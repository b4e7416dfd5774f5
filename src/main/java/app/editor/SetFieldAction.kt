package app.editor

class SetFieldAction(
    private val viewModel: ProfileEditViewModel,
    private val value: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Every branch also resets the save-success flag, so any edit clears an earlier saved
        // state. A kind other than 0 or 1 sets the communication style.
        when (kind) {
            0 -> {
                viewModel.mutablePreferredLanguage.value = value
                viewModel.mutableSaveSuccess.value = false
            }

            1 -> {
                viewModel.mutablePreferredVoice.value = value
                viewModel.mutableSaveSuccess.value = false
            }

            else -> {
                viewModel.mutableCommunicationStyle.value = value
                viewModel.mutableSaveSuccess.value = false
            }
        }
    }
}
