// Stand-in for Lottie's AnimatableIntegerValue (com.airbnb.lottie.model.animatable): its keyframes.
package com.airbnb.lottie.model.animatable;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Keyframes only; Lottie's class also has createAnimation.
 */
public class AnimatableIntegerValue {
    public final List<Keyframe<Integer>> keyframes;

    public AnimatableIntegerValue(List<Keyframe<Integer>> keyframes) {
        this.keyframes = keyframes;
    }
}
