// Stand-in for Lottie's KeyframesParser (com.airbnb.lottie.parser): a value that is not animated is one keyframe.
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class KeyframesParser {
    public static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, float scale,
                                              ValueParser<T> valueParser, boolean multiDimensional)
            throws IOException {
        return Collections.singletonList(new Keyframe<>(valueParser.parse(reader, scale)));
    }
}
