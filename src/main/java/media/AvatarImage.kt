package media

/** What the avatar is showing: the assistant's speech state. */
typealias AvatarImage = app.intents.SpeechState
