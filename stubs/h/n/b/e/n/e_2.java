// Stand-in for the Play services Tasks OnFailureListener, under the name the app's code uses.
package h.n.b.e.n;

public interface e_2 {
    void b(Exception e);
}
