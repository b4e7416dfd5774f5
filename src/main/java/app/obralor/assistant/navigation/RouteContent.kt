package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import I.runComposable

/**
 * A route's content as the graph hands it to `composable<Route>`: the destination's [Content],
 * callable as the compiled content lambda (scope, entry, composer, changed).
 */
abstract class RouteContent : (Any?, Any?, Any?, Any?) -> Any? {
    @Composable
    abstract fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry)

    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer) { (scope as AnimatedContentScope).Content(entry as NavBackStackEntry) }
        return Unit
    }
}
