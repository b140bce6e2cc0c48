/*
 * Robolectric tests that drive JSBridge's static calls the way the game's JavaScript would and
 * check what comes back. Answers to the game are counted from the GameEngine log, since runJS
 * there only logs the script; views and started intents are checked through Robolectric shadows.
 * Ad results are posted to the main looper, so tests call idle() before checking them. Each test
 * begins with a fresh MainActivity built in start().
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import adsutils.AdUtils;
import engine.GameEngine;

/** Each job of the game's JS through JSBridge, from MainActivity started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup runs create, start and resume, so onCreate has already handed the activity to
        // JSBridge and shown the splash.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper; delayed ones such as the next tip wait
        // for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many times the game heard callBackToJSOne(method, value). */
    private static long heard(String method, String value) {
        // Built as AdUtils would quote plain values; a value holding quotes or backslashes would
        // be escaped by JSONObject.quote and would not match.
        String script = "callBackToJSOne(\"" + method + "\",\"" + value + "\")";
        // Counts every matching log line, so an answer heard twice gives 2.
        return ShadowLog.getLogsForTag(GameEngine.TAG).stream().filter(log -> log.msg.equals(script)).count();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void startShowsTheSplashAndHandsTheActivityToJSBridge() {
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertEquals(activity, JSBridge.mMainActivity);
    }

    @Test
    public void loadingScreenCallsReachTheSplash() throws Exception {
        SplashDialog splash = MainActivity.mSplashDialog;
        TextView tips = splash.findViewById(R.id.splash_tips);
        TextView percent = splash.findViewById(R.id.splash_percent);
        JSBridge.bgColor("#112233");
        JSBridge.setFontColor("#FFAA00");
        JSBridge.setTips(new JSONArray("[\"first\",\"second\"]"));
        // The assert below expects 42% for 42.9: the fraction is dropped, not rounded.
        JSBridge.loading(42.9);
        idle();
        // Full alpha is added to the six-digit colour: #112233 reads back as 0xFF112233.
        assertEquals(0xFF112233, ((ColorDrawable) splash.findViewById(R.id.splash_root).getBackground()).getColor());
        assertEquals(0xFFFFAA00, tips.getCurrentTextColor());
        assertEquals(0xFFFFAA00, percent.getCurrentTextColor());
        assertEquals("first", tips.getText().toString());
        assertEquals("42%", percent.getText().toString());
        // Each tip stays 3000 ms in SplashDialog, so three seconds moves the text from the first
        // tip to the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("second", tips.getText().toString());
        // An empty array makes nextTip set an empty text and stop rescheduling.
        JSBridge.setTips(new JSONArray());
        JSBridge.showTextInfo(false);
        idle();
        assertEquals("", tips.getText().toString());
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.GONE, percent.getVisibility());
        JSBridge.hideSplash();
        idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void gameHearsWhetherItStartedFromTheGameCenter() {
        // The activity from start() had no intent data, so the stored flag is false.
        JSBridge.checkStartFromGameCenter1("");
        assertEquals(1, heard("checkStartFromGameCenter1", "false"));
        Intent fromCenter = new Intent(Intent.ACTION_VIEW, Uri.parse("game://fakegame.game.com"));
        // A second activity started with the center URI rewrites the shared flag to true.
        Robolectric.buildActivity(MainActivity.class, fromCenter).setup();
        JSBridge.checkStartFromGameCenter1("");
        assertEquals(1, heard("checkStartFromGameCenter1", "true"));
    }

    @Test
    public void privacyAndUserAgreementPagesOpen() {
        JSBridge.openPrivacy();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        JSBridge.openUserAgree();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_url), privacy.getDataString());
        assertEquals(activity.getString(R.string.user_agree_url), terms.getDataString());
    }

    @Test
    public void adsFailUntilTheSdkStartsWithAnId() {
        // The SDK keeps the id of the last init: an empty one serves no ads.
        JSBridge.initSDK("{\"posId\":\"\"}");
        JSBridge.fetchInterstitialAD();
        idle();
        // Code 4001 comes from VivoAdManager.answerLoad when init had an empty media id.
        assertEquals(1, heard("fetchInterstitialAD", "onAdFailed:4001 ad SDK not initialised"));
        JSBridge.initSDK("{\"posId\":\"YOUR_MEDIA_ID\"}");
        JSBridge.fetchInterstitialAD();
        idle();
        assertEquals(1, heard("fetchInterstitialAD", "onAdReady"));
        assertEquals(1, heard("fetchInterstitialAD", "onAdShow"));
    }

    @Test
    public void rewardVideoShowsAtMostOnceInThreeSeconds() {
        JSBridge.checkStartFromGameCenter1("");
        JSBridge.fetchVideoAD("{\"posId\":\"video\"}");
        idle();
        assertEquals(1, heard("fetchVideoAD", "onAdReady"));
        assertEquals(1, heard("fetchVideoAD", "onAdShow"));
        // A second fetch right after the first still loads and answers onAdReady, but is not
        // shown: onAdShow stays at 1 and a toast appears instead.
        JSBridge.fetchVideoAD("{\"posId\":\"video\"}");
        idle();
        assertEquals(2, heard("fetchVideoAD", "onAdReady"));
        assertEquals(1, heard("fetchVideoAD", "onAdShow"));
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        // No posId gives "root null" at once, with no idle before the check.
        JSBridge.fetchVideoAD("{}");
        assertEquals(1, heard("fetchVideoAD", "root null"));
    }

    @Test
    public void bannerShowsAtTheBottomThenGoes() {
        JSBridge.checkStartFromGameCenter1("");
        int before = content().getChildCount();
        JSBridge.fetchBannerAD("{\"isShow\":true}");
        idle();
        assertEquals(1, heard("fetchBannerAD", "onAdReady"));
        View banner = content().getChildAt(before);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The string "false" works like the boolean, and the earlier banner view leaves its
        // parent.
        JSBridge.fetchBannerAD("{\"isShow\":\"false\"}");
        idle();
        assertNull(banner.getParent());
    }

    @Test
    public void videoInterstitialLoadsAndShows() {
        JSBridge.checkStartFromGameCenter1("");
        JSBridge.bridgeInterstitialVideo("{}");
        idle();
        // This job answers in the JSBridge log, not through callBackToJSOne.
        assertTrue(ShadowLog.getLogsForTag("JSBridge").stream().anyMatch(log -> log.msg.startsWith("onAdShow")));
    }

    @Test
    public void floatIconShowsAtItsPlaceAndIsDestroyed() {
        JSBridge.checkStartFromGameCenter1("");
        int before = content().getChildCount();
        JSBridge.fetchIconAD("{\"posId\":\"icon\",\"x\":10,\"y\":20}");
        idle();
        assertEquals(1, heard("fetchIconAD", "onAdReady"));
        assertEquals(1, heard("fetchIconAD", "onAdShow"));
        View icon = content().getChildAt(before);
        // The icon's view is placed at the given x and y, here 10 and 20 pixels.
        assertEquals(10f, icon.getX(), 0f);
        assertEquals(20f, icon.getY(), 0f);
        JSBridge.destroyIconAD();
        // No idle here: destroyIconAD detaches the icon at once.
        assertNull(icon.getParent());
        // A missing x is answered "root null", and only under fetchIconAD, never under
        // fetchBannerAD.
        JSBridge.fetchIconAD("{\"posId\":\"icon\",\"y\":20}");
        assertEquals(1, heard("fetchIconAD", "root null"));
        assertEquals(0, heard("fetchBannerAD", "root null"));
    }

    @Test
    public void answerIsQuotedForTheGame() {
        AdUtils.callBackToJSOne("UserLogin", "say \"hi\"\n");
        // The quote in the value comes out as \" and the newline as \n, so the script stays one
        // valid JavaScript call.
        assertEquals("callBackToJSOne(\"UserLogin\",\"say \\\"hi\\\"\\n\")",
                ShadowLog.getLogsForTag(GameEngine.TAG).get(0).msg);
    }

    @Test
    public void userAgreementIsKeptAndLoginAnswers() {
        // Nothing is stored yet in a fresh test, so the agreement reads false.
        assertFalse(JSBridge.hasUserAgreement());
        JSBridge.saveUserAgreement();
        assertTrue(JSBridge.hasUserAgreement());
        JSBridge.UserLogin("{\"posId\":\"1\"}");
        JSBridge.UserLogin("{}");
        // A posId gives onSuccess, and {} gives "root null": one of each.
        assertEquals(1, heard("UserLogin", "onSuccess"));
        assertEquals(1, heard("UserLogin", "root null"));
    }

    @Test
    public void game2CenterOpensTheCenterOnlyWithAHost() {
        JSBridge.game2Center("{\"center_url\":\"https://center\"}");
        // Without a host no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        JSBridge.game2Center("{\"host\":\"h\",\"center_url\":\"https://center\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://center", intent.getDataString());
        // The extra carries the same URI MainActivity checks, so a start through it sets the game
        // center flag.
        assertEquals("game://fakegame.game.com", intent.getStringExtra("privilege_start_uri"));
    }

    @Test
    public void newDayClearsTheStoredReward() {
        // The stored isGet makes checkShowIcon answer true until a new day clears it.
        JSBridge.checkGet("{\"isGet\":\"true\"}");
        JSBridge.checkShowIcon("");
        assertEquals(1, heard("checkShowIcon", "true"));
        JSBridge.pullIsNewDay("{\"isNewDay\":true}");
        JSBridge.checkNewDay("");
        JSBridge.checkShowIcon("");
        assertEquals(1, heard("checkNewDay", "true"));
        assertEquals(1, heard("checkShowIcon", "false"));
    }
}
