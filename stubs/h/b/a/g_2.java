// Stand-in for Lottie's composition (its parser internals are package-private in the library).
package h.b.a;

public class g_2 {
}
