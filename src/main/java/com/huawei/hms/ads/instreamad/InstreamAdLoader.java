/*
 * Drives one placement ad request from a shared object that the nested Builder creates from the
 * context and ad id. The Builder's setters write the listener, total duration and maximum count
 * straight into that object, and build() hands the same reference to the loader. loadAd turns away
 * an empty ad unit id or a total duration at or below zero with code 1, and a load already marked
 * as running with code 4. Otherwise it may rebuild the PlacementAdLoader from the AdParam, marks
 * the load as running, and runs the loader's own checks. Those checks either report an error code
 * or hand the request off.
 */
package com.huawei.hms.ads.instreamad;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.annotation.GlobalApi;
import com.huawei.openalliance.ad.beans.inner.PlacementAdReqParam;
import com.huawei.openalliance.ad.beans.metadata.Video;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.PlacementAdLoader;

import h.p.a.a.a0.a;
import h.p.a.a.a7;
import h.p.a.a.c9;
import h.p.a.a.d9;
import h.p.a.a.g2;
import h.p.a.a.h6;
import h.p.a.a.h7;
import h.p.a.a.m6;
import h.p.a.a.n6;
import h.p.b.a.e.k_2;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

@GlobalApi
public class InstreamAdLoader {

    /**
     * Shared with the Builder that created it; both public methods cast it to d9 and read or write
     * its fields directly.
     */
    public c9 a_4;

    /**
     * Copies only the reference, so setters called on the same Builder after build() still change
     * this loader's settings.
     */
    private InstreamAdLoader(Builder builder) {
        this.a_4 = builder.a;
    }

    /**
     * Determine whether an ad is being loaded.
     *
     * @return true If a request for loading an ad is being sent true be returned; otherwise, false will be returned.
     */
    @GlobalApi
    public boolean isLoading() {
        // loadAd sets this flag to true once a PlacementAdLoader is available, before that
        // loader's own checks run.
        return ((d9) a_4).h_4;
    }

    /**
     * Load an ad.
     *
     * @param adParam Ad parameters. For details, see {@link AdParam}.
     */
    @GlobalApi
    public void loadAd(AdParam adParam) {
        d9 mediator = (d9) this.a_4;
        String message;
        // The three early rejections report through mediator.a and end at the shared message line
        // at the bottom: 1 for an empty ad unit id or a non-positive duration, 4 for a load
        // already running.
        if (TextUtils.isEmpty(mediator.a_4)) {
            mediator.a(1);
            message = "ad unit id is invalid.";
        } else if (mediator.e <= 0) {
            mediator.a(1);
            message = "totalDuration is invalid.";
        } else {
            if (!mediator.h_4) {
                h6.b().c(mediator.b, null);
                // A fresh PlacementAdLoader replaces any earlier one only when both the AdParam
                // and the loader builder are non-null. With a null AdParam the loader from an
                // earlier call is reused, and if none exists the method returns without any result
                // code.
                if (adParam != null) {
                    PlacementAdLoader.Builder loaderBuilder = mediator.g;
                    if (loaderBuilder != null) {
                        loaderBuilder.f = a.k(adParam.c());
                        loaderBuilder.b = Arrays.copyOf(new String[]{mediator.a_4}, 1);
                        loaderBuilder.c = mediator.i;
                        loaderBuilder.d = false;
                        loaderBuilder.e = true;
                        mediator.c = new PlacementAdLoader(mediator.g, null);
                        adParam.getTargetingContentUrl();
                        adParam.getGender();
                        adParam.getKeywords();
                        adParam.b();
                        HiAd.getInstance(mediator.b).setCountryCode(adParam.d());
                    }
                }
                PlacementAdLoader loader = mediator.c;
                if (loader != null) {
                    // Set before the loader's checks below, so while it stays true a further
                    // loadAd stops at the flag test with code 4.
                    mediator.h_4 = true;
                    int totalDuration = mediator.e;
                    int maxCount = mediator.f;
                    loader.d = mediator;
                    // The start time is taken before validation and later goes into the request
                    // parameters through reqParam.a.
                    loader.j = System.currentTimeMillis();
                    g2.h("PlacementAdLoader", "loadAds");
                    int errorCode;
                    // When a7.b returns false for the loader's context, every other check is
                    // skipped and 1001 is reported.
                    if (a7.b(loader.b)) {
                        // no extra info is passed, so this check always succeeds
                        boolean extraInfoValid;
                        if (!TextUtils.isEmpty(null)) {
                            try {
                                new JSONObject((String) null);
                                extraInfoValid = true;
                            } catch (JSONException e) {
                                g2.f("PlacementAdLoader", "extra info is not json string");
                                extraInfoValid = false;
                            }
                        } else {
                            extraInfoValid = true;
                        }
                        String errorMessage;
                        if (!extraInfoValid) {
                            errorMessage = "extra info is invalid";
                            g2.f("PlacementAdLoader", errorMessage);
                            loader.a(804);
                            return;
                        }
                        PlacementAdLoader.c loadingState = PlacementAdLoader.c.LOADING;
                        // A loader whose state is already LOADING ends with 801 before its ad ids
                        // or counts are looked at.
                        if (loadingState == loader.a_4) {
                            g2.h("PlacementAdLoader", "waiting for request finish");
                            errorCode = 801;
                        } else {
                            String[] adIds = loader.c_3;
                            // A null or empty ad id list gives 802; the duration and count
                            // problems below both give 804.
                            if (adIds != null && adIds.length != 0) {
                                if (totalDuration <= 0) {
                                    errorMessage = "invalid totalDuration.";
                                } else {
                                    // Zero passes this test, so maxCount 0 goes out with the
                                    // request, while totalDuration 30 with maxCount -1 ends as
                                    // "invalid maxCount" and 804.
                                    if (maxCount >= 0) {
                                        // The state becomes LOADING only after every check has
                                        // passed, so a failed call leaves the state unchanged for
                                        // the next attempt.
                                        loader.a_4 = loadingState;
                                        h7.b(loader.b);
                                        Video video = new Video(0);
                                        AdSlotParam.Builder slotParamBuilder = new AdSlotParam.Builder();
                                        slotParamBuilder.a = Arrays.asList(loader.c_3);
                                        slotParamBuilder.d = loader.e;
                                        slotParamBuilder.h = false;
                                        slotParamBuilder.b = 1;
                                        slotParamBuilder.e = m6.f(loader.b);
                                        slotParamBuilder.f = m6.e(loader.b);
                                        slotParamBuilder.c = loader.f;
                                        slotParamBuilder.l = a.k(loader.h_4);
                                        slotParamBuilder.k = null;
                                        slotParamBuilder.q = maxCount;
                                        slotParamBuilder.y = totalDuration;
                                        slotParamBuilder.i = video;
                                        PlacementAdReqParam reqParam = new PlacementAdReqParam();
                                        reqParam.b(null);
                                        reqParam.c(loader.g);
                                        reqParam.a(loader.j);
                                        // The slot builder and request parameters go to n6.a
                                        // wrapped with the loader in k_2. This path returns
                                        // without calling loader.a, so no code is reported here.
                                        n6.a(new k_2(loader, slotParamBuilder, reqParam));
                                        return;
                                    }
                                    errorMessage = "invalid maxCount";
                                }
                                g2.f("PlacementAdLoader", errorMessage);
                                loader.a(804);
                                return;
                            }
                            g2.f("PlacementAdLoader", "empty ad ids");
                            errorCode = 802;
                        }
                    } else {
                        g2.f("PlacementAdLoader", "api level too low");
                        errorCode = 1001;
                    }
                    // Shared exit for 801, 802 and 1001; the 804 paths call loader.a themselves
                    // and return early.
                    loader.a(errorCode);
                }
                // Skips the message line below, which only the three early rejections reach.
                return;
            }
            mediator.a(4);
            message = "ad is loading.";
        }
        g2.h("InstreamAdLoadMediator", message);
    }

    /**
     * Builder for {@link InstreamAdLoader}.
     */
    @GlobalApi
    public static class Builder {

        /**
         * Created once in the constructor and passed by reference to the built loader; each setter
         * below writes into it.
         */
        public c9 a;

        /**
         * Construction method
         *
         * @param context Context object.
         * @param adId Ad slot ID.
         */
        @GlobalApi
        public Builder(Context context, String adId) {
            a = new d9(context, adId);
        }

        /**
         * Set the callback for ad loading status.
         *
         * @param instreamAdLoadListener Callback.
         */
        @GlobalApi
        public Builder setInstreamAdLoadListener(InstreamAdLoadListener instreamAdLoadListener) {
            ((d9) a).d = instreamAdLoadListener;
            return this;
        }

        /**
         * Set the total video duration for the output of the mid-roll ad.
         *
         * @param totalDuration Total duration.
         */
        @GlobalApi
        public Builder setTotalDuration(int totalDuration) {
            ((d9) a).e = totalDuration;
            // No check here; loadAd rejects zero or negative values with code 1.
            return this;
        }

        /**
         * Set the number of the mid-roll ads to output.
         *
         * @param maxCount maximum number of ads.
         */
        @GlobalApi
        public Builder setMaxCount(int maxCount) {
            ((d9) a).f = maxCount;
            // Not checked here; loadAd refuses negative values later with 804, while 0 is
            // accepted.
            return this;
        }

        /**
         * Build a {@link InstreamAdLoader} instance.
         *
         * @return {@link InstreamAdLoader} instance.
         */
        @GlobalApi
        public InstreamAdLoader build() {
            return new InstreamAdLoader(this);
        }
    }
}
