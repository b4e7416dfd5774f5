package navgraph

// R8-renamed members that navgraph's decompiled code calls, under their real meaning.

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal fun NavHostController.j(route: Any, builder: Any) = navigate(route, builder as NavOptionsBuilder.() -> Unit)
internal val NavGraphBuilder.g: NavigatorProvider get() = provider
internal fun NavigatorProvider.b(navigatorClass: KClass<*>): Navigator<*> = getNavigator(navigatorClass.java as Class<Navigator<*>>)
internal fun NavGraphBuilder.d(builder: ComposeNavigatorDestinationBuilder) = destination(builder)

internal fun Composer.P(key: Int) = startReplaceGroup(key)
internal fun Composer.h(value: Any?) = changedInstance(value)
internal fun Composer.G() = rememberedValue()
internal fun Composer.Z(value: Any?) = updateRememberedValue(value)
internal fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

internal fun androidx.activity.compose.ManagedActivityResultLauncher<android.net.Uri, Boolean>.N(input: android.net.Uri) = launch(input)

/** `items(count, key, contentType, itemContent)` in the form the decompiled list content adds it. */
internal class IntervalAdder(private val scope: LazyListScope) {
    fun b(count: Int, interval: u.g_2) =
        scope.items(count, interval.key, interval.type) { index ->
            (interval.item as ComposableLambda).invoke(this, index, currentComposer, 0)
        }
}
internal val LazyListScope.b: IntervalAdder get() = IntervalAdder(this)
