// Stand-in for the Facebook SDK's RequestOutputStream (com.facebook): setCurrentRequest() tells the stream which
// request is being written.
package com.facebook;

public interface RequestOutputStream {
    void setCurrentRequest(GraphRequest request);
}
