// Stand-in for Lottie's LottieComposition (com.airbnb.lottie); the parser internals below are package-private in the library.
package com.airbnb.lottie;

public class LottieComposition {
}
