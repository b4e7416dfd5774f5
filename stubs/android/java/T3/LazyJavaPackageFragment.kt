// Stand-in for kotlin-reflect's LazyJavaPackageFragment (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors),
// R8 name r, as app.obralor.device.DeviceInfoProvider's merged toString uses it: `m` the binaryClasses
// lazy value, static `q` the $$delegatedProperties array. Nothing in the app makes one.
package T3

abstract class r {
    abstract val m: Any?

    companion object {
        @JvmField
        val q: Array<Any?> = arrayOfNulls(1)
    }
}
