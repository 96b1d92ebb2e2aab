// Stand-in for Lottie's ColorParser (com.airbnb.lottie.parser): one ARGB number.
package com.airbnb.lottie.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class ColorParser implements ValueParser<Integer> {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        // Reads one number, where Lottie reads an RGBA array.
        return (int) reader.nextDouble();
    }
}
