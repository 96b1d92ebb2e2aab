// Stand-in for Lottie's point parser: two numbers, x then y, scaled.
package h.b.a.e0;

import android.graphics.PointF;

import h.b.a.e0.h0.c;

import java.io.IOException;

public final class v implements g0<PointF> {
    public static final v a = new v();

    @Override
    public PointF a(c reader, float scale) throws IOException {
        float x = (float) reader.nextDouble() * scale;
        return new PointF(x, (float) reader.nextDouble() * scale);
    }
}
