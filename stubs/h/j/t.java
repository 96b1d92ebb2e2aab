// Stand-in for the Facebook SDK's GraphRequestBatch (com.facebook; a is its Callback, b its
// OnProgressCallback): the callbacks told of its upload progress, and the handler they are called on
// (null: the writing thread).
package h.j;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class t {
    public Handler q;
    public final List<a> t = new ArrayList<>();

    public interface a {
    }

    public interface b extends a {
        void b(t batch, long current, long max);
    }
}
