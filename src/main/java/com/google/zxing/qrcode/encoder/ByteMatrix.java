/*
 * A width-by-height grid of bytes with (x, y) accessors and a text dump, in which cells print as
 * 0, 1 or blank.
 */
package com.google.zxing.qrcode.encoder;

public final class ByteMatrix {

    public final byte[][] bytes;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        // Storage is row-major. The first index is y, so accessors take (x, y) but read bytes[y][x].
        bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return bytes[y][x];
    }


    public void set(int x, int y, int value) {
        bytes[y][x] = (byte) value;
    }

    /**
     * Stores true as 1 and false as 0.
     */
    public void set(int x, int y, boolean value) {
        bytes[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Reserves two characters per cell plus two; for example, a 3 by 2 matrix reserves 14.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width; ++x) {
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    // Any value other than 0 or 1 prints as two spaces, which keeps each cell two
                    // characters wide.
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
