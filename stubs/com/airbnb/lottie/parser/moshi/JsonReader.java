// Stand-in for Lottie's JsonReader (com.airbnb.lottie.parser.moshi): the numbers of a value, one after another.
package com.airbnb.lottie.parser.moshi;

import java.io.IOException;

public abstract class JsonReader {
    public abstract double nextDouble() throws IOException;
}
