// Stand-in for FirebaseUI's Resource: the result of an operation, here only a failure.
package h.k.a.a.h.a;

public final class e_2<T> {
    public final Exception exception;

    private e_2(Exception exception) {
        this.exception = exception;
    }

    public static <T> e_2<T> a(Exception exception) {
        return new e_2<>(exception);
    }
}
