package app.browse;

import h.e.d.u;

public class EmptyErrorListener implements h.e.d.q.a {
    /**
     * The fragment is not kept. Errors produce no message, retry or log.
     */
    public EmptyErrorListener(HomeFragment fragment) {
    }

    @Override
    public void a(u error) {
        // request errors are ignored
    }
}
