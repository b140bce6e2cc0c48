/*
 * Static bridge that a JavaScript game layer calls into the Android app through. It covers three
 * areas. Splash-screen updates are posted to the main thread. Ad loads report each lifecycle event
 * back to the script through AdUtils.callBackToJSOne under the calling method's name. Small
 * boolean flags are kept in SharedPreferences. Many entry points take a JSON string, read one or
 * two fields, and some reply "root null" when parsing fails. All state is static: the activity
 * reference from setActivty must be set before any method that uses mMainActivity runs. Ad objects
 * are held in fields so their callbacks can reach them.
 */
package demo;

import adsutils.AdUtils;
import adsutils.BannerAdImpl;
import adsutils.InterstitialAdImpl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    private static final String TAG = "JSBridge";
    /**
     * Used as both Context and Activity by nearly every method; it stays null until setActivty is
     * called.
     */
    public static MainActivity mMainActivity;
    private static UnifiedVivoRewardVideoAd mUnifiedVivoRewardVideoAd;
    /**
     * Time in milliseconds of the last reward video shown. It starts at 0, so the first ready ad
     * always passes the 3000 ms gap check.
     */
    private static long mRewardVideoTime;
    private static UnifiedVivoFloaticonAd unifiedVivoFloaticonAd;
    /**
     * Set from the JSON in fetchIconAD and read later in the icon's onAdReady, which has no other
     * access to the requested position.
     */
    private static int icon_x, icon_y;
    private static AdParams videoAdParams;
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread the
     * script call arrives on.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    private static UnifiedVivoInterstitialAd vivoInterstitialAd;
    /**
     * Shared by every interstitial load in bridgeInterstitialVideo; it only logs video events and
     * sends nothing back to the script.
     */
    private static MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart  开始播放视频广告");

        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause....");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay....");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError  视频播放错误:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "视频播放完成  onVideoCompletion");

        }

    };


    /**
     * Interstitial callbacks for bridgeInterstitialVideo. They only log, except onAdReady, which
     * shows the current vivoInterstitialAd as soon as it finishes loading.
     */
    private static UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {

        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady  广告加载成功");
            if (vivoInterstitialAd != null) {
                // Reads the static field at callback time, so it shows whichever interstitial was
                // created most recently.
                vivoInterstitialAd.showVideoAd(mMainActivity);
            }
        }


        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed  广告加载失败:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());

        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick  广告被点击");

        }


        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow  广告展示成功");
        }


        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose  广告被关闭");

        }
    };

    public static void setActivty(MainActivity mainActivity) {
        mMainActivity = mainActivity;

    }

    /**
     * 启动页的处理
     */
    public static void hideSplash() {
        // The splash methods below all dereference MainActivity.mSplashDialog inside the posted
        // Runnable, so it must exist when the Runnable runs, not just when the method is called.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String text) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB". A string it
                // cannot parse throws IllegalArgumentException on the main thread inside this
                // Runnable, not in the caller.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(text));
            }
        });
    }

    public static void setTips(final JSONArray jsonArray) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {


                    // The JSON array is copied into a String array of the same length. A
                    // JSONException on any element skips setTips entirely, leaving the old tips in
                    // place.
                    String[] stringArray = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        stringArray[i] = jsonArray.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(stringArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    public static void loading(final double per) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so a progress of 57.9 is shown as 57.
                MainActivity.mSplashDialog.setPercent((int) per);
            }
        });
    }

    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    public static void initSDK(String posId) {
        try {
            // The argument is a JSON object, not a bare id; the "posId" field is required, and
            // without it the init is skipped and only a stack trace is printed.
            JSONObject jsonObject = new JSONObject(posId);
            Log.e(TAG, jsonObject.toString());
            String posId2 = jsonObject.getString("posId");
            VivoAdManager.getInstance().init(mMainActivity.getApplication(), posId2);
            Log.e(TAG, "初始化SDK成功");
            VOpenLog.setEnableLog(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so hot splash is enabled even when the JSON parse or init
        // above failed.
        VivoAdManager.getInstance().enableHotSplash(mMainActivity.getApplication(), "YOUR_SPLASH_POS_ID", 1);
    }

    public static void fetchBannerAD(String isShow) {
        try {
            JSONObject jsonObject = new JSONObject(isShow);
            Log.d(TAG, "Banner：" + isShow);
            // Boolean.valueOf yields true only for "true" in any letter case. Any other text, such
            // as "1" or "yes", yields false.
            boolean show = Boolean.valueOf(jsonObject.getString("isShow"));
            BannerAdImpl.getInstance().createBannerAD(show);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void fetchVideoAD(String posId) {
        Log.e(TAG, posId);
        try {
            JSONObject jsonObject = new JSONObject(posId);
            String videoId = jsonObject.getString("posId");
            AdParams.Builder builder = new AdParams.Builder(videoId);
            // Each call replaces the static ad object. The listener below always reads the field,
            // not the instance it was built with.
            mUnifiedVivoRewardVideoAd = new UnifiedVivoRewardVideoAd(mMainActivity, builder.build(), new UnifiedVivoRewardVideoAdListener() {
                @Override
                public void onAdReady() {
                    Log.e(TAG, "新版激励视频广告onAdReady");
                    long currentTime = System.currentTimeMillis();
                    // Throttles showing to one ad per 3000 ms. With the last show at t=10000, a
                    // ready event at 12000 gives a 2000 ms gap, so a toast appears instead. A
                    // ready event at 14000 shows the ad and moves the mark to 14000.
                    if (currentTime - mRewardVideoTime > 3000) {
                        mRewardVideoTime = currentTime;
                        if (mUnifiedVivoRewardVideoAd != null) {
                            mUnifiedVivoRewardVideoAd.showAd(mMainActivity);
                        } else {
                            mUnifiedVivoRewardVideoAd.loadAd();
                            m_Handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mMainActivity, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        m_Handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mMainActivity, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // Sent on every ready event, whether the ad was shown or the toast appeared.
                    AdUtils.callBackToJSOne("fetchVideoAD", "onAdReady");
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    Log.e(TAG, "新版激励视频广告onAdFailed:" + vivoAdError.toString());
                    m_Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mMainActivity, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    });
                    AdUtils.callBackToJSOne("fetchVideoAD", "onAdFailed:" + vivoAdError.getCode() + " " + vivoAdError.getMsg());
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "新版激励视频广告onAdClick");
                    AdUtils.callBackToJSOne("fetchVideoAD", "onAdClick");
                }

                @Override
                public void onAdShow() {
                    Log.e(TAG, "新版激励视频广告onAdShow");
                    AdUtils.callBackToJSOne("fetchVideoAD", "onAdShow");
                }

                @Override
                public void onAdClose() {
                    Log.e(TAG, "新版激励视频广告onAdClose");
                    AdUtils.callBackToJSOne("fetchVideoAD", "onAdClose");
                }
            });
            // Video playback events are forwarded to the script under the same "fetchVideoAD" name
            // as the load events, so the second argument is what tells them apart.
            mUnifiedVivoRewardVideoAd.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                    Log.e(TAG, "新版激励视频广告onVideoStart");
                    AdUtils.callBackToJSOne("fetchVideoAD", "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.e(TAG, "新版激励视频广告onVideoPause....");
                    AdUtils.callBackToJSOne("fetchVideoAD", "onVideoPause");
                }

                @Override
                public void onVideoPlay() {
                    Log.e(TAG, "新版激励视频广告onVideoPlay....");
                    AdUtils.callBackToJSOne("fetchVideoAD", "onVideoPlay");
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    Log.e(TAG, "新版激励视频广告onVideoError:" + vivoAdError.toString());
                    AdUtils.callBackToJSOne("fetchVideoAD", "onVideoError:" + vivoAdError.toString());
                }

                @Override
                public void onVideoCompletion() {
                    Log.e(TAG, "新版激励视频广告onVideoCompletion");
                    AdUtils.callBackToJSOne("fetchVideoAD", "onVideoCompletion");
                }
            });
            // Loading starts only after both listeners are attached, so no early callback is
            // missed.
            mUnifiedVivoRewardVideoAd.loadAd();
        } catch (JSONException e) {
            // Reached when the argument is not valid JSON or lacks "posId". No ad object is
            // created in that case.
            AdUtils.callBackToJSOne("fetchVideoAD", "root null");
            e.printStackTrace();
        }


    }

    public static void fetchInterstitialAD() {
        InterstitialAdImpl.getInstance().fetchInterstitialAD();

    }

    public static void fetchIconAD(String posId) {
        Log.e(TAG, posId);
        try {
            JSONObject jsonObject = new JSONObject(posId);
            String iconID = jsonObject.getString("posId");
            // "x" and "y" must be present and integer-convertible; otherwise the catch below
            // reports "root null" and no icon is built.
            icon_x = jsonObject.getInt("x");
            icon_y = jsonObject.getInt("y");
            AdParams adParams = new AdParams.Builder(iconID).build();
            unifiedVivoFloaticonAd = new UnifiedVivoFloaticonAd(mMainActivity, adParams, new UnifiedVivoFloaticonListener() {
                @Override
                public void onAdShow() {
                    Log.e(TAG, "onAdShow");
                    AdUtils.callBackToJSOne("fetchIconAD", "onAdShow");
                }

                @Override
                public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                    Log.e(TAG, "onAdFailed:" + vivoAdError.toString());
                    AdUtils.callBackToJSOne("fetchIconAD", "onAdFailed");
                }

                @Override
                public void onAdReady() {
                    Log.e(TAG, "onAdReady");
                    // The icon is shown at the stored coordinates as soon as it loads, before the
                    // script is told it is ready.
                    unifiedVivoFloaticonAd.showAd(mMainActivity, icon_x, icon_y);
                    AdUtils.callBackToJSOne("fetchIconAD", "onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                    AdUtils.callBackToJSOne("fetchIconAD", "onAdClick");
                }

                @Override
                public void onAdClose() {
                    Log.e(TAG, "onAdClose");
                    AdUtils.callBackToJSOne("fetchIconAD", "onAdClose");
                }
            });

            unifiedVivoFloaticonAd.loadAd();
        } catch (JSONException e) {
            AdUtils.callBackToJSOne("fetchIconAD", "root null");
            e.printStackTrace();
        }

    }

    public static void destroyIconAD() {
        // Guards against being called before any fetchIconAD, or after one that failed before
        // assigning the field.
        if (unifiedVivoFloaticonAd != null) {
            unifiedVivoFloaticonAd.destroy();
        }
    }

    public static boolean hasUserAgreement() {
        // The file and key names match saveUserAgreement; a missing key reads as false, meaning
        // "not agreed".
        SharedPreferences preferences = mMainActivity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        boolean result = preferences.getBoolean("userAgreementResult", false);
        if (result) {
            return true;
        } else {
            return false;
        }
    }

    public static void saveUserAgreement() {
        SharedPreferences preferences = mMainActivity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("userAgreementResult", true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate hasUserAgreement call already sees true.
        editor.apply();
    }

    public static void closeAPP() {
        // Ends the process immediately; no activity lifecycle callbacks run first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //UserLogin(posId)==>客户端完成用户同意协议===》（posId是json对象）
    public static void UserLogin(String posId) {
        try {
            JSONObject jsonObject = new JSONObject(posId);
            // The field is only logged. Any valid JSON with a "posId" field produces "onSuccess",
            // and anything else produces "root null".
            String agree = jsonObject.getString("posId");
            Log.e(TAG, "用户同意协议：" + agree);
            AdUtils.callBackToJSOne("UserLogin", "onSuccess");
        } catch (JSONException e) {
            AdUtils.callBackToJSOne("UserLogin", "root null");
            e.printStackTrace();
        }


    }

    //game2Center==>调用游戏中心，参数为json格式，含host与center_url
    public static void game2Center(String param) {

        // 从游戏进入游戏中心
        try {
            JSONObject jsonObject = new JSONObject(param);
            // host必须存在，否则抛出JSONException
            jsonObject.getString("host");
            // Only JSONException is caught. If no app handles the parsed URI,
            // ActivityNotFoundException from startActivity reaches the caller.
            String center_url = jsonObject.getString("center_url");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(center_url));

            intent.putExtra("privilege_start_uri", "game://fakegame.game.com");
            mMainActivity.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public static void initVivoAdSDK() {
        // Initializes both the union SDK and the ad manager in one step. It is called on both
        // paths of checkStartFromGameCenter1, so those SDKs come up even when reading the flag
        // fails.
        VivoUnionSDK.initSdk(mMainActivity, "YOUR_VIVO_APP_ID", false);
        VivoAdManager.getInstance().init(mMainActivity.getApplication(), "YOUR_VIVO_MEDIA_ID"); // 媒体id初始化广告
        VivoAdManager.getInstance().repairNavigationBar(true);
        Log.e(TAG, "jsbridge初始化VIVO SDK");
    }

    public static void checkStartFromGameCenter1(String param) {
        try {

            SharedPreferences mSharedPreferences = mMainActivity.getSharedPreferences("fromGameCenter",
                    Context.MODE_PRIVATE);
            // A missing key reads as false. The param argument is not used.
            boolean isFromGameCenter = mSharedPreferences.getBoolean("fromGameCenter", false);
            Log.d(TAG, "isFromGameCenter ==》" + isFromGameCenter);
            if (isFromGameCenter) {
                Log.d(TAG, "给LAYA端返回的是true");
                // Both branches send String.valueOf of the flag, so the script receives "true" or
                // "false" regardless of which branch runs.
                AdUtils.callBackToJSOne("checkStartFromGameCenter1", String.valueOf(isFromGameCenter));
            } else {
                Log.d(TAG, "给LAYA端返回的是false");
                AdUtils.callBackToJSOne("checkStartFromGameCenter1", String.valueOf(isFromGameCenter));
            }
            initVivoAdSDK();
        } catch (Exception e) {
            initVivoAdSDK();
            // Sent after initVivoAdSDK, so the script's error reply arrives after the SDK init has
            // been attempted.
            AdUtils.callBackToJSOne("checkStartFromGameCenter1", "root null");
            e.printStackTrace();
        }

    }

//    checkGet==>存储是否领取了奖励====》参数为字符串

    public static void checkGet(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            String isGet = jsonObject.getString("isGet");
            // Normalizes any value Boolean.valueOf rejects to "false". "TRUE" stays "TRUE" and
            // stores true, while "yes" becomes "false" and stores false.
            if (!Boolean.valueOf(isGet)) {
                isGet = "false";
            }
            SharedPreferences.Editor editor = mMainActivity.getSharedPreferences("checkGet", Context.MODE_PRIVATE).edit();
            editor.putBoolean("checkGet", Boolean.valueOf(isGet));
            // commit writes synchronously, so a following checkShowIcon reads the new value.
            editor.commit();
            Log.d(TAG, "没有抽奖" + isGet);
        } catch (JSONException e) {
            AdUtils.callBackToJSOne("checkGet", "root null");
            e.printStackTrace();
        }

    }

    //    checkShowIcon==>查询是否领取了奖励
    public static void checkShowIcon(String param) {
        try {
            SharedPreferences mSharedPreferences = mMainActivity.getSharedPreferences("checkGet",
                    Context.MODE_PRIVATE);
            // Same file and key that checkGet writes and checkNewDay resets; a missing key reads
            // as false, so "not collected" is reported.
            boolean checkGet = mSharedPreferences.getBoolean("checkGet", false);
            Log.d(TAG, "抽奖：" + checkGet);
            AdUtils.callBackToJSOne("checkShowIcon", String.valueOf(checkGet));
        } catch (Exception e) {
            AdUtils.callBackToJSOne("checkShowIcon", "root null");
            e.printStackTrace();
        }

    }
//pullIsNewDay==>存储是否是新的一天的boolean==》参数为字符串

    public static void pullIsNewDay(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            String isNewDay = jsonObject.getString("isNewDay");
            SharedPreferences.Editor editor = mMainActivity.getSharedPreferences("isNewDay", Context.MODE_PRIVATE).edit();
            // Only the exact text "true", in any letter case, stores true; any other value stores
            // false.
            editor.putBoolean("isNewDay", Boolean.valueOf(isNewDay));
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //    checkNewDay==>查询是否是新的一天


    public static void checkNewDay(String param) {
        // The stored flag is not cleared here. It stays true until pullIsNewDay stores false, so
        // repeated calls keep resetting checkGet.
        SharedPreferences mSharedPreferences = mMainActivity.getSharedPreferences("isNewDay",
                Context.MODE_PRIVATE);
        boolean isNewDay = mSharedPreferences.getBoolean("isNewDay", false);
        Log.d(TAG, "是否是新的一天：" + isNewDay);
        // The reply is sent before the reset below, and it reports only the new-day flag.
        AdUtils.callBackToJSOne("checkNewDay", String.valueOf(isNewDay));
        if (isNewDay) {
            //存储今天没有领取的状态
            SharedPreferences.Editor editor = mMainActivity.getSharedPreferences("checkGet", Context.MODE_PRIVATE).edit();
            // On a new day the collected flag is set to false, so a later checkShowIcon reports
            // "false".
            editor.putBoolean("checkGet", false);
            editor.commit();
        }
    }

    public static void bridgeInterstitialVideo(String param) {
        try {
            // 仅校验参数是否为合法json
            new JSONObject(param);
            String adId = "YOUR_INTERSTITIAL_POS_ID";
            AdParams.Builder videoBuilder = new AdParams.Builder(adId);
            videoBuilder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
            videoAdParams = videoBuilder.build();
            // Stored statically so adListener.onAdReady can show this instance once loadVideoAd
            // completes.
            vivoInterstitialAd = new UnifiedVivoInterstitialAd(mMainActivity, adListener, videoAdParams);
            vivoInterstitialAd.setMediaListener(mediaListener);
            vivoInterstitialAd.loadVideoAd();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public static void canShow(String param) {

    }

    //    openPrivacy==>跳转隐私协议
    //    openUserAgree==>跳转服务条款
    public static void openPrivacy() {
        // Both methods hand straight off to the activity and need mMainActivity to be set.
        mMainActivity.jumpToPrivacy();
    }

    public static void openUserAgree() {
        mMainActivity.jumpToUserAgree();
    }


}
