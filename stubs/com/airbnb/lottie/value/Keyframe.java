// Stand-in for Lottie's Keyframe (com.airbnb.lottie.value): a value that is not animated starts and ends the same.
package com.airbnb.lottie.value;

public class Keyframe<T> {
    public final T startValue;
    public final T endValue;

    public Keyframe(T value) {
        this.startValue = value;
        this.endValue = value;
    }
}
