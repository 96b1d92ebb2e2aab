// Stand-in for Firebase Remote Config's task that applies its settings.
package h.n.d.g0;

import java.util.concurrent.Callable;

public class a implements Callable<Void> {
    private final k_2 config;
    private final p settings;

    public a(k_2 config, p settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
