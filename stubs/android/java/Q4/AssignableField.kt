// Stand-in for kotlinx-datetime's internal AssignableField (kotlinx.datetime.internal.format.parser),
// R8 name a_2, which app.obralor.device.DeviceInfoProvider implements: `e` trySetWithoutReassigning.
package Q4

interface a_2<Object, Type> {
    fun e(container: Object, newValue: Type): Type?
}
