package X4

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
/** Merged SerialKind objects: `i` = StructureKind.LIST. */
object l_2 { @JvmField val i: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.StructureKind.LIST }
