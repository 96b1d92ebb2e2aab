// Stand-in for a Google Mobile Ads internal that AdEventListener uses (GMA's bundled player; not served here): a load event's details; type only.
package ads.events;

public class LoadEvent {
}
