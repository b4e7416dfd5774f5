// Stand-ins for kotlin-reflect internals (kotlin.reflect.jvm.internal) that
// app.obralor.device.DeviceInfoProvider's merged CreateKCallableVisitor names under their R8 names:
// K_2 = KDeclarationContainerImpl, N_2 = KFunctionImpl, P_2/S_2/U_2 = KMutableProperty0/1/2Impl,
// g0_2/j0_2/m0_2 = KProperty0/1/2Impl, y0 = KotlinReflectionInternalError. Only the constructors
// DeviceInfoProvider calls; nothing in the app makes one.
@file:Suppress("UNUSED_PARAMETER")

package A3

abstract class K_2

class N_2(container: K_2, descriptor: G3.u_2)

class P_2(container: K_2, descriptor: J3.K_2)

class S_2(container: K_2, descriptor: J3.K_2)

class U_2(container: K_2, descriptor: J3.K_2)

class g0_2(container: K_2, descriptor: J3.K_2)

class j0_2(container: K_2, descriptor: J3.K_2)

class m0_2(container: K_2, descriptor: J3.K_2)

class y0(message: String) : Error(message)
