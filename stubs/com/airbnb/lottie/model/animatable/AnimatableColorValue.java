// Stand-in for Lottie's AnimatableColorValue (com.airbnb.lottie.model.animatable): its keyframes.
package com.airbnb.lottie.model.animatable;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Keyframes only; Lottie's class also has createAnimation.
 */
public class AnimatableColorValue {
    public final List<Keyframe<Integer>> keyframes;

    public AnimatableColorValue(List<Keyframe<Integer>> keyframes) {
        this.keyframes = keyframes;
    }
}
