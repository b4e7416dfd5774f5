package v1

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias G = androidx.navigation.NavHostController
typealias E_2 = androidx.navigation.NavGraphBuilder
