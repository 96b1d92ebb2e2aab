// Stand-in for Lottie's float parser: one number, scaled.
package h.b.a.e0;

import h.b.a.e0.h0.c;

import java.io.IOException;

public final class h_2 implements g0<Float> {
    public static final h_2 a = new h_2();

    @Override
    public Float a(c reader, float scale) throws IOException {
        return (float) reader.nextDouble() * scale;
    }
}
