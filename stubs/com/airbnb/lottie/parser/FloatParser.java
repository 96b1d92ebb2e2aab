// Stand-in for Lottie's FloatParser (com.airbnb.lottie.parser): one number, scaled.
package com.airbnb.lottie.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class FloatParser implements ValueParser<Float> {
    public static final FloatParser INSTANCE = new FloatParser();

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        // Lottie also accepts an array here and takes its first number.
        return (float) reader.nextDouble() * scale;
    }
}
