// Stand-in for a Google Mobile Ads internal that AdEventListener uses (GMA's bundled player; not served here): a media source's playback session; type only.
package ads.events;

public class AdSession {
}
