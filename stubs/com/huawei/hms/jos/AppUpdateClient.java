// Stand-in for the app store's update check: it offers an update only when a test, acting as the
// store, has set one for the next check.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static final String TAG = "AppUpdateClient";
    private static final int NO_UPDATE = 0;
    private static final int UPDATE_ON_OFFER = 1;
    /** The update that the next check offers; null for none. */
    public static ApkUpgradeInfo offered;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Log.i(TAG, "checkAppUpdate");
        Intent answer = new Intent().putExtra("status", offered == null ? NO_UPDATE : UPDATE_ON_OFFER);
        if (offered != null) {
            answer.putExtra("updatesdk_update_info", offered);
            offered = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(answer));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean force) {
        Log.i(TAG, "showUpdateDialog " + info + " force=" + force);
    }
}
