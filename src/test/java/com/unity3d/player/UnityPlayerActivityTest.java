/*
 * Drives UnityPlayerActivity under Robolectric against the stub HMS classes in this project, and
 * checks its effects mostly by counting log lines written under a tag, or by inspecting views,
 * dialogs, toasts and started activities. Each test starts the activity through start(), which
 * runs setup and then drains the main looper, so the service answers that the stubs post there
 * (init, update check, ad loads) have already arrived. Static fields carry state between calls:
 * the ad ids are reset before each test, while JosAppsClient.nextInitFailure and
 * AppUpdateClient.offered are consumed by the next init or update check. Steps that depend on time
 * use wait() to move the looper clock.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Holds the controller of the most recent start(), so tests can drive that activity's
     * lifecycle; a second start() overwrites it.
     */
    private ActivityController<UnityPlayerActivity> controller;

    /**
     * The ad ids are static on the activity, and some tests set one to "" so that the stub load
     * fails; resetting all three here keeps an empty id from leaking into later tests.
     */
    @Before
    public void adsHaveTheirIds() {
        UnityPlayerActivity.BannerADID = "YOUR_BANNER_AD_ID";
        UnityPlayerActivity.NativeADID = "YOUR_NATIVE_AD_ID";
        UnityPlayerActivity.VideoADID = "YOUR_REWARD_AD_ID";
    }

    private UnityPlayerActivity start() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Runs every task that is due now, without moving the clock, so posted answers run but delayed
     * ones such as the sign-in start do not.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by millis and runs each task that falls due on the way.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Matches by substring, so "resume" counts every message under the tag that contains that
     * word, and counts include everything logged since the test began.
     */
    private static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(message)).count();
    }

    /**
     * The frame under android.R.id.content holds the player and the overlays that the activity
     * adds.
     */
    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void startShowsThePlayerAndStartsTheServices() {
        // Robolectric hands this intent to the activity, so the "unity" extra can be read back
        // through getIntent().
        Intent intent = new Intent().putExtra("unity", "-force-gles");
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        UnityPlayerActivity activity = controller.get();
        idle();
        assertFalse(activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR));
        assertEquals("-force-gles", activity.getIntent().getStringExtra("unity"));
        assertSame(activity.mUnityPlayer, content(activity).getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        assertSame(activity, UnityPlayerActivity.act);
        assertNotNull(activity.client);
        // Each service starts exactly once during setup; a second init only comes from the sign-in
        // dialog in failedOrMissingSignInAsksToSignInAgain.
        assertEquals(1, logged("JosAppsClient", "init"));
        assertEquals(1, logged("AppUpdateClient", "checkAppUpdate"));
        assertEquals(1, logged("UMConfigure", "init"));
        assertEquals(1, logged("BannerView", "loadAd"));
    }

    @Test
    public void successfulInitStartsSignInTwoSecondsLater() {
        UnityPlayerActivity activity = start();
        // At 1900 ms no sign-in has started, and 100 ms later it has, so the delay is 2000 ms of
        // looper time; 3000 is the request code that onActivityResult treats as sign-in.
        wait(1900);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        wait(100);
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void initFailureAndAntiAddictionExitEndTheGame() {
        // The stub init fails with an ApiException of status 7401 and then resets the field to 0,
        // so the second start() below inits successfully.
        JosAppsClient.nextInitFailure = 7401;
        UnityPlayerActivity activity = start();
        // The toast is already up because start() drained the init failure, but the finish only
        // follows after a further 1000 ms.
        assertEquals("未同意隐私协议，游戏即将退出", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("JosAppsClient", "init"));
        assertFalse(activity.isFinishing());
        wait(1000);
        assertTrue(activity.isFinishing());

        UnityPlayerActivity playing = start();
        // The last init stored its callback statically in JosAppsClient, so onExit reaches the
        // second activity, not the first.
        JosAppsClient.antiAddictionCallback.onExit();
        assertTrue(playing.isFinishing());
    }

    @Test
    public void signedInAnswerAsksForTheGamePlayer() {
        UnityPlayerActivity activity = start();
        wait(2000);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The started intent itself is sent back as the data of the OK result.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        idle();
        assertEquals(1, logged("zzzz", "sign in success."));
        assertEquals(1, logged("PlayersClient", "getGamePlayer"));
    }

    @Test
    public void failedOrMissingSignInAsksToSignInAgain() {
        UnityPlayerActivity activity = start();
        // With request code 3000, null data only logs; an unknown code such as 42 only logs.
        // Neither case shows a dialog.
        activity.onActivityResult(3000, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(42, Activity.RESULT_OK, new Intent());
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, logged("zzzz", "signIn intent is null"));
        assertEquals(1, logged("zzzzz", "unknown requestCode"));

        // Non-null data with RESULT_CANCELED shows a dialog that can't be cancelled; its positive
        // button runs init and the update check again, which brings both counts to 2.
        activity.onActivityResult(3000, Activity.RESULT_CANCELED, new Intent());
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("根据国家新闻出版署规定，用户需要登陆和实名认证", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        Button login = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("登录游戏", login.getText());
        login.performClick();
        idle();
        assertEquals(2, logged("JosAppsClient", "init"));
        assertEquals(2, logged("AppUpdateClient", "checkAppUpdate"));
    }

    @Test
    public void updateOnOfferShowsTheForcedUpdateDialog() {
        ApkUpgradeInfo info = new ApkUpgradeInfo();
        // The stub hands this info to the next update check only and then clears the field; the
        // activity keeps the same object and asks for a forced dialog.
        AppUpdateClient.offered = info;
        UnityPlayerActivity activity = start();
        assertSame(info, activity.apkUpgradeInfo);
        assertEquals(1, logged("AppUpdateClient", "showUpdateDialog " + info + " force=true"));
        assertEquals(1, logged("zzz", "onUpdateInfo status: 1, rtnCode: -10000"));
    }

    @Test
    public void analyticsIsSetUpAndHearsResumeAndPause() {
        start();
        // The pause comes before the asserts so that the onPause line has been logged.
        controller.pause();
        assertEquals(1, logged("UMConfigure", "init YOUR_UMENG_APP_KEY channel=hw deviceType=1"));
        assertEquals(1, logged("MobclickAgent", "setPageCollectionMode LEGACY_MANUAL"));
        assertEquals(1, logged("UMConfigure", "setProcessEvent true"));
        assertEquals(1, logged("MobclickAgent", "onResume UnityPlayerActivity"));
        assertEquals(1, logged("MobclickAgent", "onPause UnityPlayerActivity"));
    }

    @Test
    public void bannerIsBuiltAtTheTopOfEachActivity() {
        UnityPlayerActivity activity = start();
        LinearLayout bar = activity.bannerLayout;
        assertSame(content(activity), bar.getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bar.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(152, params.height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        BannerView banner = (BannerView) bar.getChildAt(0);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) banner.getBackground()).getColor());
        // The size appears as "360x57" through BannerAdSize.toString, after the id and the
        // 60-second refresh.
        assertEquals(1, logged("BannerView", "loadAd YOUR_BANNER_AD_ID 360x57 refresh 60 s"));
        // After the first activity is destroyed, the new one builds its own bannerLayout, and
        // GameWin removes the loaded banner from it.
        controller.pause().stop().destroy();
        UnityPlayerActivity again = start();
        again.BtnClick("GameWin");
        assertEquals(0, again.bannerLayout.getChildCount());
    }

    @Test
    public void failedBannerIsNotTakenDown() {
        // An empty id makes the stub banner fail with code 3, and the failed banner is left in its
        // layout even after GameWin.
        UnityPlayerActivity.BannerADID = "";
        UnityPlayerActivity activity = start();
        activity.BtnClick("GameWin");
        assertEquals(1, activity.bannerLayout.getChildCount());
    }

    @Test
    public void unityHearsTheObjectItNamed() {
        UnityPlayerActivity activity = start();
        // GetName sets the object that later UnitySendMessage calls target; ChangePlatform sends
        // "hw", and ChangePA sends an empty argument.
        activity.GetName("GameManager");
        activity.ChangePlatform();
        activity.ChangePA();
        assertEquals(1, logged("UnityPlayer", "UnitySendMessage GameManager.PlatformChangeCallBack(hw)"));
        assertEquals(1, logged("UnityPlayer", "UnitySendMessage GameManager.PAChangeCallBack()"));
    }

    @Test
    public void adButtonsShowTheInterstitialAndTakeTheBannerDown() {
        UnityPlayerActivity activity = start();
        // CCTS, More and the first four NextRound calls show no interstitial; only the fifth
        // NextRound attaches it and empties the banner layout.
        activity.BtnClick("CCTS");
        activity.BtnClick("More");
        for (int i = 0; i < 4; i++) {
            activity.BtnClick("NextRound");
        }
        assertNull(activity.frameLayout);
        assertEquals(1, activity.bannerLayout.getChildCount());

        activity.BtnClick("NextRound");
        assertSame(content(activity), activity.frameLayout.getParent());
        assertEquals(0, activity.bannerLayout.getChildCount());
    }

    @Test
    public void interstitialShowsTheNativeAd() {
        UnityPlayerActivity activity = start();
        // After idle the stub loader has answered and the ad is bound; the stub builds each text
        // from the ad id, so the title is "Ad YOUR_NATIVE_AD_ID".
        activity.BtnClick("GameWin");
        idle();
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) activity.frameLayout.getLayoutParams()).gravity);
        NativeView ad = (NativeView) activity.adFrameLayout.getChildAt(0);
        assertEquals("Ad YOUR_NATIVE_AD_ID", ((TextView) ad.findViewById(R.id.ad_title)).getText());
        assertEquals("Media of YOUR_NATIVE_AD_ID", ad.findViewById(R.id.ad_media).getContentDescription());
        TextView source = ad.findViewById(R.id.ad_source);
        assertEquals(View.VISIBLE, source.getVisibility());
        assertEquals("Source of YOUR_NATIVE_AD_ID", source.getText());
        Button action = ad.findViewById(R.id.ad_call_to_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("Open YOUR_NATIVE_AD_ID", action.getText());

        // GameLose while the interstitial is up starts no second load; after a pause and resume,
        // GamePause does.
        activity.BtnClick("GameLose");
        assertEquals(1, logged("NativeAdLoader", "loadAd"));
        controller.pause().resume();
        activity.BtnClick("GamePause");
        assertEquals(2, logged("NativeAdLoader", "loadAd"));
    }

    @Test
    public void interstitialCanFailBeClosedOrBeDisliked() {
        // With an empty native id the stub loader fails with code 3, so no ad frame is made and
        // the banner stays.
        UnityPlayerActivity.NativeADID = "";
        UnityPlayerActivity activity = start();
        activity.BtnClick("GameWin");
        idle();
        assertNull(activity.adFrameLayout);
        assertEquals(1, logged("zzz", "onAdFailed: 3"));
        assertEquals(1, activity.bannerLayout.getChildCount());

        UnityPlayerActivity.NativeADID = "YOUR_NATIVE_AD_ID";
        activity.BtnClick("GameWin");
        idle();
        FrameLayout interstitial = activity.frameLayout;
        // The close button detaches the interstitial and destroys its ad, after which the banner
        // layout holds one child.
        interstitial.findViewById(R.id.close_btn).performClick();
        assertNull(interstitial.getParent());
        assertEquals(1, logged("NativeAd", "destroy"));
        assertEquals(1, activity.bannerLayout.getChildCount());

        activity.BtnClick("GameWin");
        idle();
        ((NativeView) activity.adFrameLayout.getChildAt(0)).getNativeAd().dislikeAdListener.onAdDisliked();
        assertEquals(0, activity.adFrameLayout.getChildCount());
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
    }

    @Test
    public void rewardedVideoSendsTheRewardToUnity() {
        UnityPlayerActivity activity = start();
        activity.GetName("GameManager");
        activity.ShowReward("coins");
        idle();
        // The reward message carries the string that was passed to ShowReward, and goes to the
        // object named by GetName.
        assertEquals(1, logged("UnityPlayer", "UnitySendMessage GameManager.RewardCallBack(coins)"));
    }

    @Test
    public void rewardedVideoThatFailsToLoadSaysSo() {
        // An empty video id makes the stub load fail: exactly one toast appears and Unity gets no
        // reward callback.
        UnityPlayerActivity.VideoADID = "";
        UnityPlayerActivity activity = start();
        activity.ShowReward("coins");
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("暂无广告资源", ShadowToast.getTextOfLatestToast());
        assertEquals(0, logged("UnityPlayer", "RewardCallBack"));
    }

    @Test
    public void playerFollowsTheActivityLifecycle() {
        UnityPlayerActivity activity = start();
        controller.pause();
        assertEquals(1, logged("UnityPlayer", "pause"));
        assertEquals(1, logged("BuoyClient", "hideFloatWindow"));
        controller.resume();
        // The resume count is 2 because start() had already resumed once; the pause count above is
        // 1.
        assertEquals(2, logged("UnityPlayer", "resume"));
        assertEquals(2, logged("BuoyClient", "showFloatWindow"));
        Intent intent = new Intent("next");
        controller.newIntent(intent);
        assertSame(intent, activity.getIntent());
        assertEquals(1, logged("UnityPlayer", "newIntent"));
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Only two of these three calls reach the player's lowMemory.
        assertEquals(2, logged("UnityPlayer", "lowMemory"));
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The same instance after the orientation change shows that Robolectric did not recreate
        // the activity, so it handled the change itself.
        assertSame(activity, controller.get());
        assertEquals(1, logged("UnityPlayer", "configurationChanged"));
        controller.windowFocusChanged(false);
        assertEquals(1, logged("UnityPlayer", "windowFocusChanged false"));
        controller.pause().stop().destroy();
        assertEquals(1, logged("UnityPlayer", "destroy"));
    }

    @Test
    public void inputGoesToThePlayer() {
        UnityPlayerActivity activity = start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        // Key down, key up, a multi-character key event, a touch and a hover each reach the player
        // once, five in all.
        assertEquals(5, logged("UnityPlayer", "injectEvent"));
    }

    @Test
    public void unloadMovesTheTaskToTheBack() {
        UnityPlayerActivity activity = start();
        // Quitting leaves the task in place; only unloading moves it to the back.
        activity.onUnityPlayerQuitted();
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
