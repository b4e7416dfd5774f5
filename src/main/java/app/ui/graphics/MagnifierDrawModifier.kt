package app.ui.graphics

import E.C0_2
import E.D0_2
import E.h_2

/**
 * Wraps a modifier with a draw block built from the theme color read through D0_2.a, the provider
 * and the flag.
 */
class MagnifierDrawModifier(
    val flag: Boolean,
    val provider: q3.a_2,
) : (X.o_2, L.p_2, Int) -> X.o_2 {
    override fun invoke(modifier: X.o_2, composer: L.p_2, changed: Int): X.o_2 {
        composer.P(-196777734)
        val color = (composer.k(D0_2.a) as C0_2).a
        // `or` runs all three checks every time, where `||` would skip the later ones once one
        // reports a change.
        val anyChanged = composer.e(color) or composer.f(provider) or composer.g(flag)
        var cached = composer.G()
        // Rebuild the cached draw block only when one of its inputs changed.
        if (anyChanged || cached === L.l_2.a) {
            cached = h_2(color, provider, flag)
            composer.Z(cached)
        }
        val result = androidx.compose.ui.draw.a_2.b(modifier, cached as Function1<*, *>)
        // Pairs with composer.P above and must run before every return.
        composer.p(false)
        return result
    }
}
