// Stand-in for Umeng's analytics set-up: it logs what it is told.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Only logs calls; init starts no Umeng analytics.
 */
public class UMConfigure {
    private static final String TAG = "UMConfigure";
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init " + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i(TAG, "setProcessEvent " + enabled);
    }
}
