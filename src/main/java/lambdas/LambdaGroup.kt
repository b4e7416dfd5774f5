package lambdas

import androidx.navigation.NavOptionsBuilder
import app.obralor.assistant.data.SessionData
import app.obralor.assistant.navigation.Screen

/**
 * Small fixed lambdas, selected by kind: navigation options when leaving sign-in (6), onboarding
 * (7) or signing out (8, the whole back stack goes); a session list's item key (11).
 */
class LambdaGroup(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            6 -> (p1 as NavOptionsBuilder).popUpTo<Screen.Login> { inclusive = true }
            7 -> (p1 as NavOptionsBuilder).popUpTo<Screen.Onboarding> { inclusive = true }
            8 -> (p1 as NavOptionsBuilder).popUpTo(0) { inclusive = true }
            else -> (p1 as SessionData).id
        }
}
