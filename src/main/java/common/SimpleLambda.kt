package common

/** A click that is swallowed (kind 10), so it does not reach the element below. */
class SimpleLambda(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
