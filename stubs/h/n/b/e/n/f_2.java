// Stand-in for the Play services Tasks OnSuccessListener, under the name the app's code uses.
package h.n.b.e.n;

public interface f_2 {
    void a(Object result);
}
