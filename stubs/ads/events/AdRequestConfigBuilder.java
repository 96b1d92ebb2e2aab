// Stand-in for a Google Mobile Ads internal (protobuf-lite builder of AdRequestConfig; not served here): type only.
package ads.events;

public class AdRequestConfigBuilder {
}
