/*
 * Hosts the Unity player view and connects it to a mobile services SDK for game sign-in, update
 * checks, and banner, native interstitial and rewarded ads, plus analytics. onCreate builds the
 * player, then starts services init; a successful init schedules sign-in, whose result returns
 * through onActivityResult to handleSignInResult. It also starts the update check and analytics,
 * and puts up the first banner. Unity drives the rest through public methods: GetName sets the
 * callback target, BtnClick shows a native interstitial through loadAd and takes the banner down,
 * and ShowReward loads and shows a rewarded ad that reports back with UnitySendMessage. The flag
 * bannerNeeded and whether globalNativeAd is null decide when a banner or an interstitial is built
 * again, and lifecycle and input callbacks are forwarded to the Unity player.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.Serializable;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Holds the most recently created instance in a static field; loadBannerAd uses it as the view
     * context and the sign-in failure dialog uses it as its context, so both attach to whichever
     * activity set it last.
     */
    public static UnityPlayerActivity act;
    public String swich;
    public String gameObjectName;
    /**
     * Set to this in onCreate and used as context and for runOnUiThread; it is null until onCreate
     * has run.
     */
    public UnityPlayerActivity mActivity;
    /**
     * Created in onCreate; the sign-in success listener calls getGamePlayer on it. huaweiInit
     * declares a local variable with the same name that shadows it.
     */
    public PlayersClient client;
    public ApkUpgradeInfo apkUpgradeInfo;
    /**
     * Fallback for the status and failcause extras read from the update intent, so -10000 in the
     * update log means that extra was absent.
     */
    public final int UPD_DEFAULT_VALUE = -10000;
    protected UnityPlayer mUnityPlayer;
    public String TAG = "zzz";
    /**
     * Kept per instance, so the count starts again at 0 whenever a new activity is created.
     */
    public int nextRoundCount = 0;
    /**
     * Starts true; it means init has not succeeded yet, and the init failure listener reads it to
     * decide whether to try again.
     */
    boolean initPending = true;
    /**
     * Starts true so the loadBannerAd call at the end of onCreate builds the first banner. The
     * BtnClick runnables read it to decide whether a banner is currently up and should be removed.
     */
    private boolean bannerNeeded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A window feature must be requested before content is set; doing it first keeps the title
        // bar off the window that will hold the Unity view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The "unity" extra goes through updateUnityCommandLineArguments and is written back onto
        // the intent before the player is constructed, so a subclass override can change it in
        // time.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The activity is passed both as context and as the lifecycle listener, which is why
        // onUnityPlayerUnloaded and onUnityPlayerQuitted are implemented below.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Both references must be set before huaweiInit, huaweiCheckUpd and loadBannerAd run,
        // because those use mActivity and act as their context.
        act = UnityPlayerActivity.this;
        mActivity = UnityPlayerActivity.this;

        client = Games.getPlayersClient(this);
        // Init and the update check are started one after the other but finish asynchronously;
        // sign-in happens only after init succeeds.
        huaweiInit();
        huaweiCheckUpd();


        // Channel "hw" and manual page mode are set here; the MobclickAgent.onResume and onPause
        // calls in the lifecycle methods pair with this setup.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "hw", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);

        // bannerNeeded is still true at this point, so this call builds the first banner during
        // onCreate.
        loadBannerAd();
    }

    public void GetName(String name) {
        Log.e("zzzzzz", "GetName");
        // gameObjectName names the Unity object that receives every UnitySendMessage call in this
        // class, so Unity must call GetName before anything that calls back.
        gameObjectName = name;
    }

    /**
     * Replies at once with the fixed string "hw" to PlatformChangeCallBack on the object named by
     * GetName.
     */
    public void ChangePlatform() {
        Log.e("zzzzzz", "ChangePlatform");
        UnityPlayer.UnitySendMessage(gameObjectName, "PlatformChangeCallBack", "hw");
    }

    /**
     * Sends an empty string to PAChangeCallBack and changes no state.
     */
    public void ChangePA() {
        Log.e("zzzzzz", "ChangePA");
        UnityPlayer.UnitySendMessage(gameObjectName, "PAChangeCallBack", "");

    }

    /**
     * Unity passes an event name. "CCTS" and "More" only log. "GameWin", "GameLose", "GamePause"
     * and any unlisted name show the interstitial at once, and "NextRound" does so only when its
     * counter reaches 5. Each path moves to the UI thread because loadAd inflates views and adds
     * content views.
     */
    public void BtnClick(final String btn) {
        Log.e("zzzzzz", "BtnClick---" + btn);
        // Switching on a String throws NullPointerException when btn is null, so a null name
        // reaches no case.
        switch (btn) {
            case "CCTS":
                Log.e("zzzzz", "CCTS");
                break;
            case "More":
                Log.e("zzzzz", "More");
                break;
            case "GameWin":
                Log.e("zzzzz", "BtnClickPauseBtn");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // loadAd does nothing while a native ad is still held, so repeating these
                        // events while one is on screen does not stack containers.
                        loadAd();
                        Log.e(TAG, "run: " + "ison" + bannerNeeded + "bannerView:" + bannerView);
                        // The banner is taken down only while bannerNeeded is false, which is the
                        // state loadBannerAd leaves behind once it has built a banner.
                        if (!bannerNeeded && bannerView != null) {
                            Log.e(TAG, "run: " + bannerLayout);
                            bannerLayout.removeView(bannerView);
                            bannerView.destroy();
                        }

                    }
                });
                break;
            case "GameLose":
                Log.e("zzzzz", "GameLose");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                        Log.e(TAG, "run: " + "ison" + bannerNeeded + "bannerView:" + bannerView);
                        if (!bannerNeeded && bannerView != null) {
                            Log.e(TAG, "run: " + bannerLayout);
                            bannerLayout.removeView(bannerView);
                            bannerView.destroy();
                        }

                    }
                });
                break;
            case "GamePause":
                Log.e("zzzzz", "BtnClickReturnHome");

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                        Log.e(TAG, "run: " + "ison" + bannerNeeded + "bannerView:" + bannerView);
                        if (!bannerNeeded && bannerView != null) {
                            Log.e(TAG, "run: " + bannerLayout);
                            bannerLayout.removeView(bannerView);
                            bannerView.destroy();
                        }

                    }
                });
                break;
            case "NextRound":
                Log.e("zzzzz", "NextRound");
                // nextRoundCount counts NextRound calls across rounds. The interstitial is shown on
                // every fifth call: calls 1 to 4 only raise it, call 5 resets it to 0 and shows the ad.
                if (++nextRoundCount == 5) {
                    nextRoundCount = 0;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadAd();
                            Log.e(TAG, "run: " + "ison" + bannerNeeded + "bannerView:" + bannerView);
                            if (!bannerNeeded && bannerView != null) {
                                Log.e(TAG, "run: " + bannerLayout);
                                bannerLayout.removeView(bannerView);
                                bannerView.destroy();
                            }

                        }
                    });
                }
                break;
            // Any name not matched above takes the same path as GameWin, so a new event name from
            // Unity shows the interstitial by default.
            default:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                        Log.e(TAG, "run: " + "ison" + bannerNeeded + "bannerView:" + bannerView);
                        if (!bannerNeeded && bannerView != null) {
                            Log.e(TAG, "run: " + bannerLayout);
                            bannerLayout.removeView(bannerView);
                            bannerView.destroy();
                        }

                    }
                });
                break;
        }
    }

    /**
     * rewardMessage travels unchanged to RewardCallBack once the user earns the reward; the load
     * and show are started on the UI thread.
     */
    public void ShowReward(String rewardMessage) {
        Log.e("zzzzzz", "ShowReward");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardAd(rewardMessage);
            }
        });
    }

    /**
     * Initialises the game app with the default game auth params and an anti-addiction callback
     * whose onExit finishes the activity. On success it clears initPending and calls huaweiLogin
     * after a 2000 ms delay; the failure handling below decides between exiting and retrying.
     */
    final void huaweiInit() {

        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        AppParams appParams = new AppParams(authParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                UnityPlayerActivity.this.finish();
            }
        });
        // This local client is the app client used only for init, not the PlayersClient field.
        JosAppsClient client = JosApps.getJosAppsClient(UnityPlayerActivity.this);
        client.init(appParams)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.e("TAG", "onSuccess: init");
                        initPending = false;
                        // A Handler built with no argument binds to the looper of the thread
                        // running this listener.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                huaweiLogin();
                            }
                        }, 2000);//延迟2s后登录
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            int statusCode = ((ApiException) e).getStatusCode();
                            // On status 7401 the toast is shown and the activity finishes 1000 ms
                            // later, with no retry.
                            if (statusCode == 7401) {
                                Toast.makeText(mActivity, "未同意隐私协议，游戏即将退出", Toast.LENGTH_SHORT).show();
                                Handler handler = new Handler();
                                // After the delay the finish is posted through runOnUiThread, so
                                // it runs on the UI thread whichever thread the handler belongs
                                // to.
                                handler.postDelayed(() -> runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                         UnityPlayerActivity.this.finish();
                                    }
                                }), 1000);
                                return;
                            }
                            // initPending is cleared only by the success listener, so every other
                            // ApiException failure starts another init attempt.
                            // Failures that are not ApiException end here with no retry.
                            if (initPending) {
                                // The retry starts at once with new params and a new listener
                                // pair, and only from a failure, so attempts follow one another
                                // rather than running side by side.
                                huaweiInit();
                            }

                        }
                    }
                });


    }

    /**
     * Asks the update client whether a newer version exists. onUpdateInfo reads the status,
     * failcause, failreason and update-info extras, and only when the info is an ApkUpgradeInfo
     * does it store it and show the update dialog. The other callbacks only log. The closing "init
     * success" log is written as soon as the check is requested, before any result arrives.
     */
    private void huaweiCheckUpd() {
        // 检查应用更新
        JosApps.getAppUpdateClient(mActivity).checkAppUpdate(mActivity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    int status = intent.getIntExtra("status", UPD_DEFAULT_VALUE);
                    int rtnCode = intent.getIntExtra("failcause", UPD_DEFAULT_VALUE);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    if (info instanceof ApkUpgradeInfo) {
                        Log.i(TAG, "There is a new update");
                        apkUpgradeInfo = (ApkUpgradeInfo) info;
                        // 弹框通知用户有新版本可用
                        JosApps.getAppUpdateClient(mActivity).showUpdateDialog(mActivity, apkUpgradeInfo, true);
                        Log.i(TAG, "checkUpdatePop success");
                    }
                    // Logged for every non-null intent, whether or not an update was found; a null
                    // intent is dropped without a log.
                    Log.i(TAG, "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                Log.i(TAG, "onMarketInstallInfo");
            }


            @Override
            public void onMarketStoreError(int responseCode) {
                Log.i(TAG, "onMarketStoreError, errCode = " + responseCode);

            }


            @Override
            public void onUpdateStoreError(int responseCode) {
                Log.i(TAG, "onUpdateStoreError, errCode = " + responseCode);
            }
        });

        Log.i(TAG, "初始化成功 | init success");

    }


    /**
     * Builds game sign-in params and launches the sign-in intent with request code 3000;
     * onActivityResult matches that same code to route the result to handleSignInResult.
     */
    private void huaweiLogin() {
        Log.e(TAG, "huaweiLogin 开始");
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        HuaweiIdAuthService service = HuaweiIdAuthManager.getService(mActivity, authParams);
        startActivityForResult(service.getSignInIntent(), 3000);
        Log.e(TAG, "huaweiLogin 完成");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("登录结果", "requestCode = " + requestCode);
        // Only request code 3000 is handled. resultCode is not checked, so the outcome comes only
        // from parsing data.
        if (3000 == requestCode) {
            handleSignInResult(data);
        } else {
            Log.e("zzzzz", "unknown requestCode in onActivityResult");
        }
    }

    /**
     * A null data intent returns after a log, with no dialog, so the user is not prompted again on
     * that path. A parse failure shows a dialog whose only button restarts init and the update
     * check, and a successful init schedules sign-in again, so this loop repeats until sign-in
     * succeeds.
     */
    private void handleSignInResult(Intent data) {
        if (data == null) {
            Log.e("zzzz", "signIn intent is null");
            return;
        }

        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            //success
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                //Obtain the playerInfo.
                Log.e("zzzz", "sign in success.");
                Log.e("zzzz", authHuaweiId + "");
                // Only requests the current player; the returned task has no listener attached
                // here.
                client.getGamePlayer();

            }
        }).addOnFailureListener(new OnFailureListener() {
            //fail
            @Override
            public void onFailure(Exception exception) {
                //Sign in failed.
                Log.e("zzzzz", "parseAuthResultFromIntent failed");

                // setCancelable(false) leaves the button as the only way to close the dialog. act
                // is the static instance, so the dialog attaches to the latest activity.
                new AlertDialog.Builder(UnityPlayerActivity.act).setCancelable(false).setMessage("根据国家新闻出版署规定，用户需要登陆和实名认证").setPositiveButton("登录游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        // After an earlier successful init, initPending is already false, so if
                        // this new attempt fails with any code other than 7401 it is not retried.
                        huaweiInit();
                        huaweiCheckUpd();
                    }
                }).show();
            }
        });

    }

    /**
     * frameLayout is the inflated interstitial container added over the player, and adFrameLayout
     * is the slot inside it that holds the NativeView. loadAd and showNativeAd replace both.
     */
    public FrameLayout frameLayout;
    public FrameLayout adFrameLayout;
    /**
     * Non-null means an interstitial ad is held. loadAd skips while it is set, and the close
     * button, onResume and showNativeAd release it.
     */
    private NativeAd globalNativeAd;
    public static String NativeADID = "YOUR_NATIVE_AD_ID";

    /**
     * Runs only while no native ad is held. It detaches the previous container if it is still
     * attached, inflates a new one, builds a loader that sends a loaded ad to showNativeAd and
     * rebuilds the banner on failure, starts the load, and adds the still-empty container at once.
     * globalNativeAd stays null until an ad arrives, so a second call before then replaces the
     * container and starts a second load.
     */
    private void loadAd() {
        Log.e(TAG, "loadAd: " + globalNativeAd);
        if (globalNativeAd == null) {
            if (frameLayout != null && frameLayout.getParent() != null) {
                ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
            }
            frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.activity_native_interstitial, null);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;


            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, NativeADID);
            builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {

                @Override

                public void onNativeAdLoaded(NativeAd nativeAd) {

                    // 调用显示原生广告的函数

                    Log.e(TAG, "onNativeAdLoaded: ");

                    // The ad is placed in the slot before the dislike listener is attached.
                    showNativeAd(nativeAd);

                    nativeAd.setDislikeAdListener(new DislikeAdListener() {
                        @Override
                        public void onAdDisliked() {
                            // Clears the slot, destroys the ad and hides the container but leaves
                            // globalNativeAd set, so loadAd keeps skipping until onResume or
                            // showNativeAd replaces that reference.
                            adFrameLayout.removeAllViews();
                            nativeAd.destroy();
                            frameLayout.setVisibility(View.GONE);
                            Log.e(TAG, "onAdDisliked: ");
                        }
                    });
                }

            }).setAdListener(new AdListener() {
                @Override
                public void onAdFailed(int errorCode) {
                    Log.e(TAG, "onAdFailed: "+errorCode);
                    // The banner was taken down for this interstitial, so it is built again.
                    bannerNeeded = true;
                    loadBannerAd();
                }
            });

            NativeAdLoader nativeAdLoader = builder.build();

            nativeAdLoader.loadAd(new AdParam.Builder().build());
            // WRAP_CONTENT with CENTER gravity places the container in the middle of the screen
            // over the Unity view.
            addContentView(frameLayout, layoutParams);
        }

    }

    /**
     * Destroys any previously held ad, stores the new one, finds the slot in the current
     * frameLayout, inflates and fills a NativeView through initNativeView, and replaces the slot's
     * contents with it. It relies on frameLayout being the container from the latest loadAd.
     */
    private void showNativeAd(NativeAd nativeAd) {

        // 销毁旧的NativeAd实例

        if (globalNativeAd != null) {

            globalNativeAd.destroy();

            globalNativeAd = null;

        }

        // 初始化新的NativeAd实例

        globalNativeAd = nativeAd;

        adFrameLayout = frameLayout.findViewById(R.id.frame_layout_ad);

        // 加载ad_native.xml布局

        NativeView nativeView = (NativeView) getLayoutInflater().inflate(R.layout.ad_native, null);

        // 初始化NativeView

        initNativeView(globalNativeAd, nativeView);

        // 将新的NativeView添加到adFrameLayout中显示

        adFrameLayout.removeAllViews();

        adFrameLayout.addView(nativeView);


    }


    public static String BannerADID = "YOUR_BANNER_AD_ID";
    private static BannerView bannerView;
    LinearLayout bannerLayout;

    /**
     * Builds a banner only while bannerNeeded is true. It detaches the previous strip, adds a new
     * full-width horizontal LinearLayout 152 pixels tall at the top over the player, destroys the
     * old static banner, creates a 360x57 banner with a 60 s refresh and a transparent background,
     * and starts the load. Its listener sets bannerNeeded back to true on failure or close.
     */
    private void loadBannerAd() {
        Log.e(TAG, "loadBannerAd: " + bannerNeeded);

        if (bannerNeeded) {

            // Once false, this activity skips building a banner until a failed load, a closed
            // banner or the end of the native interstitial sets it back to true.
            bannerNeeded = false;
            if (bannerLayout != null) {
                ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
            }
            bannerLayout = new LinearLayout(act);
            bannerLayout.setOrientation(
                    LinearLayout.HORIZONTAL
            );
            // FrameLayout.LayoutParams takes pixels, so the strip is 152 px high whatever the
            // screen density.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 152);
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            act.addContentView(bannerLayout, layoutParams);
            // 移除旧的横幅广告
            if (bannerView != null) {
                bannerLayout.removeView(bannerView);
                bannerView.destroy();
            }

            // act is the context here, so the banner belongs to the most recently created
            // activity.
            bannerView = new BannerView(act);
            bannerView.setAdId(BannerADID);
            // 设置广告尺寸
            BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_360_57;
            bannerView.setBannerAdSize(bannerAdSize);
            // 设置刷新间隔，单位秒
            bannerView.setBannerRefresh(60);
            bannerView.setBackgroundColor(Color.TRANSPARENT);
            bannerLayout.addView(bannerView);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("zzz", "onAdLoaded");
                    // 当广告加载成功时调用。
                }

                @Override
                public void onAdFailed(int errorCode) {
                    Log.e("zzz", "当广告加载失败时调用。: " + errorCode);

                    // 当广告加载失败时调用。
                    bannerNeeded = true;
                }

                @Override
                public void onAdOpened() {
                    Log.e("zzz", "onAdOpened");
                }

                @Override
                public void onAdClicked() {
                    Log.e("zzz", "onAdClicked");
                    // 当用户单击广告时调用。
                }

                @Override
                public void onAdLeave() {
                    Log.e("zzz", "onAdLeave");
                }

                @Override
                public void onAdClosed() {
                    Log.e("zzz", "onAdClosed");
                    // 当广告关闭时调用。
                    bannerNeeded = true;
                }
            });
            AdParam adParam = new AdParam.Builder().build();
            bannerView.loadAd(adParam);

        }
    }

    /**
     * Registers the title, media, source and call-to-action views from the ad_native layout and
     * fills them from the ad. Source and call-to-action are set INVISIBLE, which keeps their
     * space, when the ad has none. The close button releases the ad and restores the banner, and
     * setNativeAd comes last, after every view is registered.
     */
    private void initNativeView(NativeAd nativeAd, NativeView nativeView) {
        // 注册标题视图
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));

        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        // 注册媒体视图
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        // 注册广告来源视图
        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        // 注册行为按钮视图
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
        // 获取媒体内容并呈现内容
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // 获取广告来源并呈现来源内容
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // 控制广告来源视图的可视性
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        // 获取行为按钮并呈现内容
        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // 控制行为按钮视图的可视性
        nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() == null
                ? View.INVISIBLE : View.VISIBLE);
        // 获取广告中媒体资源内容
        nativeAd.getVideoOperator();

        Button button = nativeView.findViewById(R.id.close_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing the ad and removing the container makes the next loadAd build a new
                // interstitial. Setting bannerNeeded before loadBannerAd forces the banner to be
                // rebuilt.
                if (globalNativeAd != null) {

                    globalNativeAd.destroy();
                    globalNativeAd = null;

                }
                adFrameLayout.removeAllViews();
                ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);

                bannerNeeded = true;
                loadBannerAd();
            }
        });
        Log.e(TAG, "initNativeView: " + nativeAd.getTitle());
        Log.e(TAG, "initNativeView1: " + nativeAd.getMediaContent());
        Log.e(TAG, "ad_source: " + nativeAd.getDescription());
        Log.e(TAG, "initNativeView1: " + nativeAd.getAdSource());
        // 将NativeAd注册到NativeView中
        nativeView.setNativeAd(nativeAd);
    }

    private RewardAd rewardAd;
    public static String VideoADID = "YOUR_REWARD_AD_ID";

    /**
     * On a successful load it calls rewardAdShow with the same message; on failure it shows a
     * toast and logs, and nothing is sent to Unity. Each call makes its own listener, which
     * carries the message for that call.
     */
    private void loadRewardAd(String rewardMessage) {

        // One RewardAd is created on the first call and then reused. Each call loads it again.
        if (rewardAd == null) {
            Log.e("=======", "进入: ");
            rewardAd = new RewardAd(this, VideoADID);
        }
        Log.e("============", "l11111");
        RewardAdLoadListener listener = new RewardAdLoadListener() {
            // 激励广告加载成功。
            @Override
            public void onRewardedLoaded() {
                rewardAdShow(rewardMessage);
            }

            // 激励广告加载失败。
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Toast.makeText(UnityPlayerActivity.this, "暂无广告资源", Toast.LENGTH_SHORT).show();
                Log.e("============", "onRewardAdFailedToLoad: " + errorCode);
            }
        };
        // 调用loadAd将AdParam对象和listener传入。
        rewardAd.loadAd(new AdParam.Builder().build(), listener);
    }

    /**
     * Shows the ad only if it reports loaded; otherwise nothing happens. RewardCallBack is sent
     * only from onRewarded, so an ad closed before the reward produces no callback. For example,
     * ShowReward("coins") leads to RewardCallBack with "coins".
     */
    private void rewardAdShow(String result) {
        if (rewardAd.isLoaded()) {
            // 展示激励广告。
            rewardAd.show(mActivity, new RewardAdStatusListener() {
                // 激励广告展示失败。
                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.e("================", "激励广告展示失败" + errorCode);
                }

                // 广告激励正常发放。
                @Override
                public void onRewarded(Reward reward) {
                    UnityPlayer.UnitySendMessage(UnityPlayerActivity.this.gameObjectName, "RewardCallBack", result);
                    Log.e(TAG, "onRewarded: ");
                }

                // 激励广告开启。
                @Override
                public void onRewardAdOpened() {

                }

                // 激励广告关闭。
                @Override
                public void onRewardAdClosed() {
                    Log.e(TAG, "onRewardAdClosed: ");
                }
            });
        }
    }

    /**
     * When the player unloads, the task moves to the background instead of the activity finishing.
     */
    @Override
    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    /**
     * setIntent makes later getIntent calls return the new intent, which is then handed to the
     * player.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override
    protected void onDestroy() {

        mUnityPlayer.destroy();
        // bannerView is static, so the banner built on this activity is released with it.
        if (bannerView != null && bannerView.getContext() == this) {
            bannerView.destroy();
            bannerView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // super runs first, then the player pauses, the floating window hides and the analytics
        // pause is recorded.
        super.onPause();
        mUnityPlayer.pause();
        Games.getBuoyClient(this).hideFloatWindow();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // Resumes the player, shows the floating window and records the analytics resume before
        // any held native ad is released.
        super.onResume();
        mUnityPlayer.resume();
        Games.getBuoyClient(this).showFloatWindow();
        MobclickAgent.onResume(this);
        // Releasing the ad here lets the next loadAd request a new native ad. The emptied
        // container stays attached until then.
        if (globalNativeAd != null) {
            adFrameLayout.removeAllViews();
            globalNativeAd.destroy();
            globalNativeAd = null;

        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical trim level is passed on as low memory; other levels go only to super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multi-key events go straight to the player. Others take the normal dispatch route, where
        // onKeyDown and onKeyUp below can forward them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns the player's result, so a key the player does not consume is reported as
        // unhandled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch and generic motion events that reach the activity are injected into the player,
        // and its result is returned.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Hook that returns the command line unchanged, including null. A subclass can override it to
     * change the "unity" extra before the player is created.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }
}
