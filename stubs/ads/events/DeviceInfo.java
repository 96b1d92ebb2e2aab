// Stand-in for a Google Mobile Ads internal (a protobuf message field of AdRequestConfig; not served here): type only.
package ads.events;

public class DeviceInfo {
}
