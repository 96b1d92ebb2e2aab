// Stand-in for Huawei Ads' GlobalApi annotation (Huawei's repository is not reachable here): marks public SDK API; no effect.
package com.huawei.hms.ads.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface GlobalApi {
}
