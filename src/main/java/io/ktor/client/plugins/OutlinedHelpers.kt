package io.ktor.client.plugins

// R8 names of this package used by the app's code: app outlines R8 placed in a Ktor class.
object g_2 {
    /** Inlined Layout's "set composite key hash" step: remember the key and apply the setter. */
    @JvmStatic fun s(key: Int, composer: androidx.compose.runtime.Composer, value: Int, block: Any) {
        composer.updateRememberedValue(key)
        @Suppress("UNCHECKED_CAST")
        composer.apply(value, block as Any?.(Int) -> Unit)
    }

    /** String concatenation of three parts. */
    @JvmStatic fun l(a: String?, b: String?, c: String?): String = a + b + c
}
