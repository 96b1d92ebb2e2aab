// Stand-in for Lottie's IntegerParser (com.airbnb.lottie.parser): one number, scaled and rounded.
package com.airbnb.lottie.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class IntegerParser implements ValueParser<Integer> {
    public static final IntegerParser INSTANCE = new IntegerParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return Math.round((float) reader.nextDouble() * scale);
    }
}
