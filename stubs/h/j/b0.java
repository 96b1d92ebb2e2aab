// Stand-in for the Facebook SDK's RequestOutputStream (com.facebook): a() is setCurrentRequest, told which request is
// being written.
package h.j;

import com.facebook.GraphRequest;

public interface b0 {
    void a(GraphRequest request);
}
