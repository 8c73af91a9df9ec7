// Stand-in for HMS Ads' media view: a layout's container that keeps the media content it is given
// as its content description.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(String mediaContent) {
        setContentDescription(mediaContent);
    }
}
