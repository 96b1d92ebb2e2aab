// Stand-in for the Google Mobile Ads Facebook mediation adapter (not served here): used as a class literal for extras only.
package com.google.ads.mediation.facebook;

public final class FacebookAdapter {
}
