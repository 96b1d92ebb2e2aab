// Stand-in for the Play services Tasks SuccessContinuation: the next task from a result.
package h.n.b.e.n;

public interface h_2<T, R> {
    i_2<R> a(T result) throws Exception;
}
