// Stand-in for Google Play services' TelemetryData (not served from Maven Central), R8 name m_2, which
// app.obralor.device.DeviceInfoProvider's merged library code writes to a Parcel.
package D2

interface m_2 : android.os.Parcelable
