package feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import content.FeedbackViewModel

/** The feedback form for the navigation graph's compiled call `FeedbackScreen(onBack, null, composer, 0)`. */
object FeedbackScreenKt {
    @JvmStatic
    fun FeedbackScreen(onBack: () -> Any?, viewModel: FeedbackViewModel?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { feedback.FeedbackScreen({ onBack() }, viewModel = viewModel) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
