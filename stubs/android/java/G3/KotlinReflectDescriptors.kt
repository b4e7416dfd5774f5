// Stand-ins for kotlin-reflect's descriptor interfaces (kotlin.reflect.jvm.internal.impl.descriptors)
// that app.obralor.device.DeviceInfoProvider's merged library code names under their R8 names:
// m_2 = DeclarationDescriptorVisitor (`f` visitFunctionDescriptor, `g` constructor, `l` getter,
// `u` setter, `r` visitPropertyDescriptor, the others the remaining visit methods), e_2 =
// ClassDescriptor (`u()` getTypeConstructor), u_2 = FunctionDescriptor, S_2 = SourceElement;
// ClassifierDescriptor (`a()` getOriginal) has no R8 name in the tree. Only what DeviceInfoProvider uses.
package G3

interface m_2<R, D> {
    fun f(descriptor: u_2, data: D): R
    fun g(descriptor: J3.j_2, data: D): R
    fun h(descriptor: J3.C_2, data: D): R
    fun i(descriptor: J3.E_2, data: D): R
    fun j(descriptor: J3.U_2, data: D): R
    fun l(descriptor: J3.M_2, data: D): R
    fun o(descriptor: J3.A_2, data: D): R
    fun q(descriptor: J3.i_2, data: D): R
    fun r(descriptor: J3.K_2, data: D): R
    fun u(descriptor: J3.L_2, data: D): R
    fun v(descriptor: J3.w_2, data: D): R
    fun y(descriptor: J3.y_2, data: D): R
    fun z(descriptor: J3.g_2, data: D): R
}

interface ClassifierDescriptor {
    fun a(): ClassifierDescriptor
}

interface e_2 : ClassifierDescriptor {
    fun u(): v4.TypeConstructor
}

interface u_2

interface S_2
