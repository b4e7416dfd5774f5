package w1

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
fun j_2(navigator: androidx.navigation.compose.ComposeNavigator, route: kotlin.reflect.KClass<*>, content: Any) = androidx.navigation.compose.ComposeNavigatorDestinationBuilder(navigator, route, emptyMap()) { entry -> (content as androidx.compose.runtime.internal.ComposableLambda).invoke(this, entry, androidx.compose.runtime.currentComposer, 0) }
