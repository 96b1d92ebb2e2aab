// Stand-in for a Huawei Ads SDK internal (Huawei's repository is not reachable here): an ad slot request.
package com.huawei.openalliance.ad.beans.parameter;

import com.huawei.openalliance.ad.beans.metadata.Video;

import java.util.List;

public class AdSlotParam {

    /** Builder fields, as InstreamAdLoader sets them. */
    public static class Builder {
        public List<String> a;   // ad unit ids
        public int b;            // device type
        public int c;            // ad type
        public boolean d;        // test mode
        public int e;            // screen width
        public int f;            // screen height
        public boolean h;        // request location
        public Video i;
        public String k;         // extra info
        public String l;         // request options
        public int q;            // max count
        public int y;            // total duration
    }
}
