// Stand-in for a Google Mobile Ads internal that AdEventListener uses (GMA's bundled player; not served here): metadata of discarded media; type only.
package ads.events;

public class AdMetadata {
}
