// Stand-in for a Google Mobile Ads internal that AdEventListener uses (GMA's bundled player; not served here): the media a load is for; type only.
package ads.events;

public class MediaData {
}
