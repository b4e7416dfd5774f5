// Stand-in for kotlin-reflect's JvmBuiltInsCustomizer (kotlin.reflect.jvm.internal.impl.builtins.jvm),
// R8 name o_2, as app.obralor.device.DeviceInfoProvider's merged library code uses it: `f` getJavaAnalogue.
package F3

interface o_2 {
    fun f(classDescriptor: G3.e_2): G3.e_2?
}
