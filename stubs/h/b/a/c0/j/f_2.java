// Stand-in for one of Lottie's animatable values: its keyframes.
package h.b.a.c0.j;

import java.util.List;

public class f_2 {
    public final List<h.b.a.g0.a<android.graphics.PointF>> keyframes;

    public f_2(List<h.b.a.g0.a<android.graphics.PointF>> keyframes) {
        this.keyframes = keyframes;
    }
}
