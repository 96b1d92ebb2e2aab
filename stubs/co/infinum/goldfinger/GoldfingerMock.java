// Stand-in for Goldfinger's GoldfingerMock (co.infinum.goldfinger), used below API 23: cannot authenticate, authenticate does nothing.
package co.infinum.goldfinger;

public class GoldfingerMock implements Goldfinger {
    @Override
    public boolean canAuthenticate() {
        return false;
    }

    @Override
    public void authenticate(PromptParams params, Callback callback) {
    }
}
