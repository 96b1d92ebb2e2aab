/*
 * Pairs a block of data bytes with its error correction bytes; both arrays are stored as given,
 * without copying.
 */
package com.google.zxing.qrcode.encoder;

public final class BlockPair {

    public final byte[] dataBytes;
    public final byte[] errorCorrectionBytes;

    public BlockPair(byte[] data, byte[] errorCorrection) {
        dataBytes = data;
        errorCorrectionBytes = errorCorrection;
    }
}
