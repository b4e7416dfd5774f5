package f5

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias r = okhttp3.Protocol
