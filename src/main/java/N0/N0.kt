package N0

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
/** ui-text's ImmutableBool: the in-tree copy app.paint.ConstantValue. */
typealias j_2 = app.paint.ConstantValue
