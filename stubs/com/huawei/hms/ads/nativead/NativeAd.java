// Stand-in for HMS Ads' native ad: its texts are made from its ad id, and it has no video.
package com.huawei.hms.ads.nativead;

import android.util.Log;

public class NativeAd {
    private final String adId;
    /** The listener that a user's dislike of this ad goes to. */
    public DislikeAdListener dislikeAdListener;

    NativeAd(String adId) {
        this.adId = adId;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getTitle() {
        return "Ad " + adId;
    }

    public String getDescription() {
        return "About ad " + adId;
    }

    public String getAdSource() {
        return "Source of " + adId;
    }

    public String getCallToAction() {
        return "Open " + adId;
    }

    public String getMediaContent() {
        return "Media of " + adId;
    }

    public Object getVideoOperator() {
        return null;
    }

    public void setDislikeAdListener(DislikeAdListener dislikeAdListener) {
        this.dislikeAdListener = dislikeAdListener;
    }

    public void destroy() {
        Log.i("NativeAd", "destroy " + adId);
    }
}
