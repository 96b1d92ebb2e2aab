package h.n.f.n.c;

public final class a {

    public final byte[] a;
    public final byte[] b;

    /**
     * Both arrays are stored as passed, without copying, so later changes by the caller show
     * through.
     */
    public a(byte[] data, byte[] errorCorrection) {
        a = data;
        b = errorCorrection;
    }
}
