// Stand-in for Huawei Ads' InstreamAdLoadListener (Huawei's repository is not reachable here): type only, as InstreamAdLoader uses it.
package com.huawei.hms.ads.instreamad;

public interface InstreamAdLoadListener {
}
