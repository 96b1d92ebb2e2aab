// Stand-in for Huawei Ads' AdParam (Huawei's repository is not reachable here): an empty ad request.
package com.huawei.hms.ads;

import java.util.Collections;
import java.util.Set;

public class AdParam {
    private AdParam() {
    }

    public String getTargetingContentUrl() {
        return null;
    }

    /** 0: gender unknown. */
    public int getGender() {
        return 0;
    }

    public Set<String> getKeywords() {
        return Collections.emptySet();
    }

    /** Obfuscated: request options (none). */
    public Object c() {
        return null;
    }

    /** Obfuscated: location (none). */
    public Object b() {
        return null;
    }

    /** Obfuscated: country code (none). */
    public String d() {
        return null;
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
