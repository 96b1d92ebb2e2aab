// Stand-in for one of Lottie's animatable values: its keyframes.
package h.b.a.c0.j;

import java.util.List;

public class a {
    public final List<h.b.a.g0.a<Integer>> keyframes;

    public a(List<h.b.a.g0.a<Integer>> keyframes) {
        this.keyframes = keyframes;
    }
}
