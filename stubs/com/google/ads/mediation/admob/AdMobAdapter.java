// Stand-in for Google Mobile Ads' AdMobAdapter (not served here): used as a class literal for extras only.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
