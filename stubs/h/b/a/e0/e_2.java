// Stand-in for Lottie's colour parser: one ARGB number.
package h.b.a.e0;

import h.b.a.e0.h0.c;

import java.io.IOException;

public final class e_2 implements g0<Integer> {
    public static final e_2 a = new e_2();

    @Override
    public Integer a(c reader, float scale) throws IOException {
        return (int) reader.nextDouble();
    }
}
