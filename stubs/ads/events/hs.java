// Stand-in for Google Mobile Ads' internal no-op ad loader (not served here): carries nothing.
package ads.events;

public final class hs {
}
