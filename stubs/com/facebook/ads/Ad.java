// Stand-in for Facebook Audience Network's Ad interface (not served here): the common face of every ad object.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
