package com.google.zxing.qrcode.encoder;

public final class BlockPair {

    public final byte[] a;
    public final byte[] b;

    /**
     * Both arrays are stored as passed, without copying, so later changes by the caller show
     * through.
     */
    public BlockPair(byte[] data, byte[] errorCorrection) {
        a = data;
        b = errorCorrection;
    }
}
