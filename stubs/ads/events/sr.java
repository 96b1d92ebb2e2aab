// Stand-in for Google Mobile Ads' internal request data (not served here): the mediation extras of an AdRequest.
package ads.events;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class sr {

    /** Extras bundle per mediation adapter class, e.g. AdMobAdapter.class -> {npa=1}. */
    public final Map<Class<?>, Bundle> networkExtras;

    public sr(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = Collections.unmodifiableMap(new LinkedHashMap<>(networkExtras));
    }
}
