// Stand-ins for kotlin-reflect's type internals (kotlin.reflect.jvm.internal.impl.types) that
// app.obralor.device.DeviceInfoProvider's merged library code uses: v_2 = KotlinType (`u0()` getConstructor)
// and TypeConstructor (no R8 name in the tree; `c()` getDeclarationDescriptor, `d()` getSupertypes).
package v4

interface v_2 {
    fun u0(): TypeConstructor
}

interface TypeConstructor {
    fun c(): G3.ClassifierDescriptor?
    fun d(): Collection<v_2>
}
