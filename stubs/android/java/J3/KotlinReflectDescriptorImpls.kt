// Stand-ins for kotlin-reflect's descriptor implementations (kotlin.reflect.jvm.internal.impl.descriptors.impl)
// that app.obralor.device.DeviceInfoProvider's merged visitor takes as parameters under their R8 names:
// j_2, M_2 and L_2 are the constructor, getter and setter descriptors (FunctionDescriptors); K_2 is
// PropertyDescriptorImpl (`x` dispatchReceiverParameter, `y` extensionReceiverParameter, `j` isVar).
// The others only tell the visitor's methods apart. Only what DeviceInfoProvider uses.
package J3

interface A_2

interface C_2

interface E_2

interface U_2

interface g_2

interface i_2

interface w_2

interface y_2

interface j_2 : G3.u_2

interface M_2 : G3.u_2

interface L_2 : G3.u_2

interface K_2 {
    val x: Any?
    val y: Any?
    val j: Boolean
}
