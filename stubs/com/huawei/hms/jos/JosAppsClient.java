// Stand-in for HMS game service's init: it succeeds unless a test, acting as the service, has set a
// failure for the next init.
package com.huawei.hms.jos;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    private static final String TAG = "JosAppsClient";
    /** The status of the ApiException that fails the next init (7401: privacy agreement not accepted); 0 for none. */
    public static int nextInitFailure;
    /** The anti-addiction callback that the last init was handed. */
    public static AntiAddictionCallback antiAddictionCallback;

    public Task<Void> init(AppParams appParams) {
        Log.i(TAG, "init");
        antiAddictionCallback = appParams.antiAddictionCallback;
        int status = nextInitFailure;
        nextInitFailure = 0;
        return Task.answerLater(null, status == 0 ? null : new ApiException(status));
    }
}
