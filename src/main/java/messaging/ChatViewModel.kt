package messaging

/** The feedback form's view model, under the name the compiled send lambda uses. */
typealias ChatViewModel = content.FeedbackViewModel
