// Stand-in for HMS Ads' banner: an empty view whose load answers on the main thread, loaded when it
// has an ad id, else failed.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    private static final String TAG = "BannerView";
    private static final int NO_AD = 3;
    private String adId;
    private BannerAdSize bannerAdSize;
    private long refreshSeconds;
    private AdListener adListener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize bannerAdSize) {
        this.bannerAdSize = bannerAdSize;
    }

    public void setBannerRefresh(long refreshSeconds) {
        this.refreshSeconds = refreshSeconds;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The AdParam is ignored and no request is sent: unlike HMS Ads, which fetches an ad from its
     * server, this stub fails with code 3 only when the id is empty, and otherwise reports loaded.
     */
    public void loadAd(AdParam adParam) {
        Log.i(TAG, "loadAd " + adId + " " + bannerAdSize + " refresh " + refreshSeconds + " s");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adId)) {
                adListener.onAdFailed(NO_AD);
            } else {
                adListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy " + adId);
    }
}
