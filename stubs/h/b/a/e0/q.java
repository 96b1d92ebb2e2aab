// Stand-in for Lottie's keyframes parser: a value that is not animated is one keyframe.
package h.b.a.e0;

import h.b.a.e0.h0.c;
import h.b.a.g0.a;
import h.b.a.g_2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class q {
    public static <T> List<a<T>> a(c reader, g_2 composition, float scale, g0<T> parser, boolean multiDimensional)
            throws IOException {
        return Collections.singletonList(new a<>(parser.a(reader, scale)));
    }
}
