package G3

// R8 names of this package used by the app's Kotlin code. These two are kotlin-reflect's
// descriptor types (DeclarationDescriptor, CallableDescriptor) in a library lambda folded into
// V1.ComposeLambda's else branch; kotlin-reflect is no dependency, and the lambda only compares them.
typealias k_2 = Any
typealias b_2 = Any
