package app.obralor.assistant.data

/**
 * Simple signal indicating the profile was changed.
 */
object ProfileChangeSignal {
    /**
     * Volatile makes a flag set on one thread visible to readers on others.
     */
    @Volatile
    var profileChanged: Boolean = false

    /** Sets [profileChanged]; for the callers that write the setter's Java name. */
    @JvmName("markProfileChanged")
    fun setProfileChanged(value: Boolean) {
        profileChanged = value
    }
}
