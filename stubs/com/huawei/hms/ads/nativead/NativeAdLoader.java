// Stand-in for HMS Ads' native ad loader: its load answers on the main thread with an ad made from
// the ad id, or fails when the id is empty.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private static final int NO_AD = 3;
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener nativeAdLoadedListener) {
            this.nativeAdLoadedListener = nativeAdLoadedListener;
            return this;
        }

        public Builder setAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }

    /**
     * The AdParam and the builder's Context are ignored: rather than requesting an ad from the HMS
     * server, this stub fails with code 3 on an empty id and otherwise builds an ad from the id.
     */
    public void loadAd(AdParam adParam) {
        Log.i("NativeAdLoader", "loadAd " + builder.adId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(builder.adId)) {
                builder.adListener.onAdFailed(NO_AD);
            } else {
                builder.nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(builder.adId));
            }
        });
    }
}
