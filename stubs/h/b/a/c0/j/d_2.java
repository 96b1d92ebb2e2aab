// Stand-in for one of Lottie's animatable values: its keyframes.
package h.b.a.c0.j;

import java.util.List;

public class d_2 {
    public final List<h.b.a.g0.a<Integer>> keyframes;

    public d_2(List<h.b.a.g0.a<Integer>> keyframes) {
        this.keyframes = keyframes;
    }
}
