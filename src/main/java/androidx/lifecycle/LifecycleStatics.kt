package androidx.lifecycle

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** The merged lifecycle statics: `i` = viewModelScope; `j` = repeatOnLifecycle at RESUMED (the state R8 folded in). */
object Q_2 {
    @JvmStatic fun i(viewModel: ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
    @JvmStatic suspend fun j(lifecycle: Lifecycle, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) =
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
}
