package app.intents

/**
 * What the assistant is doing for the user. The order is relied on: the avatar colours are picked
 * by ordinal (AvatarComponents) and SpeechStateSwitchMap is sized to these four values.
 */
enum class SpeechState {
    IDLE,
    LISTENING,
    THINKING,
    SPEAKING,
}
