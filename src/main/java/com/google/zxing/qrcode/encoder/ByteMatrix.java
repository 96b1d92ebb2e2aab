package com.google.zxing.qrcode.encoder;

public final class ByteMatrix {

    public final byte[][] a;
    public final int b;
    public final int c;

    public ByteMatrix(int width, int height) {
        // Storage is row-major. The first index is y, so accessors take (x, y) but read a[y][x].
        a = new byte[height][width];
        this.b = width;
        this.c = height;
    }

    public byte a(int x, int y) {
        return a[y][x];
    }


    public void b(int x, int y, int value) {
        a[y][x] = (byte) value;
    }

    public void c(int x, int y, boolean value) {
        a[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Reserves two characters per cell plus two more. For example, a 3x2 grid reserves 2*3*2+2
        // = 14.
        StringBuilder result = new StringBuilder(2 * b * c + 2);
        for (int y = 0; y < c; ++y) {
            byte[] bytesY = a[y];
            for (int x = 0; x < b; ++x) {
                // Only 0 and 1 print as digits. Any other byte value prints as two spaces.
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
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
