// Stand-in for the Facebook SDK's FacebookSdk settings (com.facebook): onProgressThreshold is the number of bytes
// between two progress reports (the SDK's getOnProgressThreshold() reads it).
package com.facebook;

import java.util.concurrent.atomic.AtomicLong;

public final class FacebookSdk {
    public static final AtomicLong onProgressThreshold = new AtomicLong(65536);
}
