// Stand-in for Google Mobile Ads' internal mediation adapter creator (not served here): carries nothing.
package ads.events;

public final class p30 {
}
