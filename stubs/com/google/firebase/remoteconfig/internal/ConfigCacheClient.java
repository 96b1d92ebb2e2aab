// Stand-in for Firebase Remote Config's cache of one set of values (here: the defaults).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    private volatile ConfigContainer container;

    public Task<ConfigContainer> put(ConfigContainer values) {
        container = values;
        return Tasks.forResult(values);
    }

    /** The values put last, or null. */
    public ConfigContainer getBlocking() {
        return container;
    }

    public void clear() {
        container = null;
    }
}
