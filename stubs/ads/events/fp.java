// Stand-in for Google Mobile Ads' internal client ad-creator factory (not served here): carries nothing.
package ads.events;

public final class fp {
}
