// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here). No server is reached:
// a fetch completes at once with nothing new, so the values are the defaults that the app sets.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    private volatile FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance for the application the process runs. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            try {
                Context application = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new FirebaseRemoteConfig(application);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return instance;
    }

    /** Applies the settings on the config's executor. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            this.settings = settings;
            return null;
        });
    }

    /** True when fetched values were activated; there are none here. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** "" for a key that has no value. */
    public String getString(String key) {
        ConfigContainer values = defaultConfigsCache.getBlocking();
        String value = values == null ? null : values.getConfigs().optString(key, null);
        return value == null ? "" : value;
    }
}
