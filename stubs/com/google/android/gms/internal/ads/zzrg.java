// Stand-in for Google Mobile Ads' internal load event info (not served here): used as a type only.
package com.google.android.gms.internal.ads;

public final class zzrg {
}
