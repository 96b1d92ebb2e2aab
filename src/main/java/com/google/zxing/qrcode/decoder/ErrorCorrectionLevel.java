package com.google.zxing.qrcode.decoder;

public enum ErrorCorrectionLevel {
    L(0x01), M(0x00), Q(0x03), H(0x02);

    /**
     * Each constant carries a fixed bit value in bits that differs from its declaration order, so
     * ordinal() cannot stand in for bits.
     */
    public final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }
}
