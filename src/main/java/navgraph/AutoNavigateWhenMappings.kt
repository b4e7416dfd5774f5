package navgraph

import auth.AuthState

/** The branch index of AutoNavigateLambda's `when` over the auth state: 1 is onboarding. */
object AutoNavigateWhenMappings {
    @JvmField
    val authStateSwitchMap = IntArray(AuthState.entries.size).also { it[AuthState.NEEDS_ONBOARDING.ordinal] = 1 }
}
