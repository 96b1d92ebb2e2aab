// Stand-in for one of Lottie's animatable values: its keyframes.
package h.b.a.c0.j;

import java.util.List;

public class b {
    public final List<h.b.a.g0.a<Float>> keyframes;

    public b(List<h.b.a.g0.a<Float>> keyframes) {
        this.keyframes = keyframes;
    }
}
