// Stand-in for Lottie's keyframe: one value.
package h.b.a.g0;

public class a<T> {
    public final T value;

    public a(T value) {
        this.value = value;
    }
}
