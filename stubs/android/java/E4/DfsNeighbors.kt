// Stand-in for kotlin-reflect's DFS.Neighbors (kotlin.reflect.jvm.internal.impl.utils), R8 name b_2,
// which app.obralor.device.DeviceInfoProvider implements: `b` getNeighbors.
package E4

interface b_2<N> {
    fun b(current: N): Iterable<N>
}
