// Stand-in for Lottie's integer parser: one number, scaled and rounded.
package h.b.a.e0;

import h.b.a.e0.h0.c;

import java.io.IOException;

public final class n_2 implements g0<Integer> {
    public static final n_2 a = new n_2();

    @Override
    public Integer a(c reader, float scale) throws IOException {
        return Math.round((float) reader.nextDouble() * scale);
    }
}
