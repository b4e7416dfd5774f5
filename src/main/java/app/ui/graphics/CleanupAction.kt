package app.ui.graphics

import E.g0_2

class CleanupAction(
    val target: p.n_2,
    val manager: g0_2,
    val cleanupType: Int,
) : q3.a_2 {
    /**
     * Type 0 calls manager.b and any other type calls manager.k; both then pass target to
     * b4.g_2.f.
     */
    override fun invoke(): Any? {
        when (cleanupType) {
            0 -> {
                manager.b()
                b4.g_2.f(target)
                return a3.A_2.a
            }

            else -> {
                manager.k()
                b4.g_2.f(target)
                return a3.A_2.a
            }
        }
    }
}
