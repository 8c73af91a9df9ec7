// Stand-in for HMS ID sign-in: no accounts and no sign-in screen. The sign-in intent already carries
// the signed-in account, as that screen's answer would; an answer without one is a failed sign-in.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    private static final String TAG = "HuaweiIdAuthManager";
    private static final String ACCOUNT = "account";
    private static final int SIGN_IN_FAILED = 1;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return () -> new Intent("com.huawei.hms.account.SIGN_IN").putExtra(ACCOUNT, "player");
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent intent) {
        String account = intent.getStringExtra(ACCOUNT);
        Log.i(TAG, "parseAuthResultFromIntent " + account);
        return account == null
                ? Task.answerLater(null, new ApiException(SIGN_IN_FAILED))
                : Task.answerLater(new AuthHuaweiId(account), null);
    }
}
