package sessions

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The transcript screen's fixed composable lambdas. */
object SessionMessagesSingletons {
    /** The Retry button's label (V1.RetryButtonContent), as the button's content lambda. */
    @JvmField
    val retryButtonContent: ComposableLambda = composableLambdaInstance(-1402475466, false, V1.RetryButtonContent)
}
