package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The start: runs UnityPlayerActivity with Robolectric as its Android host, as the phone and the game
 * would, and prints Logcat. The system property "calls" is the game's side: each call, such as
 * GetName:GameManager or ChangePlatform, is called by name on the activity with its string.
 * mvn -q test -Dtest=Launch -Dcalls=GetName:GameManager,ChangePlatform,ShowReward:coins
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(2));
        // The sign-in screen answers with the account its intent carries.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        looper.idle();
        for (String call : System.getProperty("calls", "").split(",")) {
            String[] nameAndString = call.split(":", 2);
            if (nameAndString.length == 2) {
                UnityPlayerActivity.class.getMethod(nameAndString[0], String.class).invoke(activity, nameAndString[1]);
            } else if (!call.isEmpty()) {
                UnityPlayerActivity.class.getMethod(call).invoke(activity);
            }
            looper.idle();
        }
        controller.pause().stop().destroy();
    }
}
