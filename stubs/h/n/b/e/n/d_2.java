// Stand-in for the Play services Tasks OnCompleteListener, under the name the app's code uses.
package h.n.b.e.n;

public interface d_2<T> {
    void a(i_2<T> task);
}
