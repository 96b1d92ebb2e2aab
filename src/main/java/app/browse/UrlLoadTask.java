/*
 * A Callable that opens its URL in a custom tab through the fragment, so that the open can be
 * passed around and run later as a task.
 */
package app.browse;

import java.util.concurrent.Callable;

public class UrlLoadTask implements Callable<Void> {
    public final HomeFragment fragment;
    public final String url;

    public UrlLoadTask(HomeFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public Void call() throws Exception {
        fragment.openInCustomTab(url);
        return null;
    }
}
