// Stand-in for Lottie's PointFParser (com.airbnb.lottie.parser): two numbers, x then y, scaled.
package com.airbnb.lottie.parser;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        float x = (float) reader.nextDouble() * scale;
        return new PointF(x, (float) reader.nextDouble() * scale);
    }
}
