// Stand-in for kotlinx-datetime's internal NamedUnsignedIntFieldFormatDirective
// (kotlinx.datetime.internal.format), R8 name m_2, as app.obralor.device.DeviceInfoProvider's merged
// library code reads it: `a` the field (UnsignedFieldSpec: `a` accessor, `b` minValue), `b` the values.
package O4

abstract class m_2 {
    abstract val a: UnsignedFieldSpec
    abstract val b: List<String>

    abstract class UnsignedFieldSpec {
        abstract val a: Q4.a_2<Any?, Int>
        abstract val b: Int
    }
}
