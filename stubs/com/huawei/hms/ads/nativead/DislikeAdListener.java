// Stand-in for HMS Ads' listener of a user who dislikes a native ad.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
