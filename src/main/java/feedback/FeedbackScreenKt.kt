package feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import content.FeedbackViewModel
import I.runComposable

/** The feedback form for the navigation graph's compiled call `FeedbackScreen(onBack, null, composer, 0)`. */
object FeedbackScreenKt {
    @JvmStatic
    fun FeedbackScreen(onBack: () -> Any?, viewModel: FeedbackViewModel?, composer: Composer, changed: Int) {
        runComposable(composer) { feedback.FeedbackScreen({ onBack() }, viewModel = viewModel) }
    }
}
