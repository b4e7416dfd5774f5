package w

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias h_2 = androidx.compose.foundation.lazy.layout.IntervalList.Interval<Any?>
typealias r = androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent.Interval
