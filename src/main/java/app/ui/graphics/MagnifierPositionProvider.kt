package app.ui.graphics

class MagnifierPositionProvider(
    val mode: Int,
    val source: q3.a_2,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // Modes 0 and 1 rewrap the d0.c_2 value from source; p1 is ignored.
            0, 1 -> {
                d0.c_2((source.invoke() as d0.c_2).a)
            }

            else -> {
                // Other modes need a D0.j_2 receiver and a numeric source, reported within the
                // range 0 to 1.
                val receiver = p1 as D0.j_2
                val rangeInfo = D0.f_2((source.invoke() as Number).toFloat(), w3.d_2(0.0f, 1.0f))
                D0.r.c.a(receiver, rangeInfo)
                a3.A_2.a
            }
        }
    }
}
