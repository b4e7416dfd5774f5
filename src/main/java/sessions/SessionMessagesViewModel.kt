package sessions

/** The past-session transcript's view model (route Chat(sessionId)). */
typealias SessionMessagesViewModel = V1.ChatViewModel
