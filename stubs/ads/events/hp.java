// Stand-in for Google Mobile Ads' internal singleton holder (not served here): hp.f.b is the ad-creator factory.
package ads.events;

public final class hp {

    public static final hp f = new hp();

    public final fp b = new fp();
}
