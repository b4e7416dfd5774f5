package auth

/** Where the user stands: routes the app between sign-in, onboarding and the main screen. */
enum class AuthState { LOADING, UNAUTHENTICATED, AUTHENTICATED, NEEDS_ONBOARDING }
