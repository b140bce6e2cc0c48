/*
 * Keeps at most one banner at a time at the bottom of the game's content view. createBannerAD
 * posts its work to JSBridge.m_Handler, where the current banner is taken down and, if show is
 * true, a new one is loaded. The SDK listener adds the ready view to the activity and reports each
 * ad event to the game's JavaScript through AdUtils.callBackToJSOne under the name fetchBannerAD.
 * bannerAd and bannerView carry the current banner from one call to the next, so removeBanner can
 * find it.
 */
package adsutils;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import demo.JSBridge;

/**
 * The banner at the bottom of the game. Views are touched on the main thread only.
 */
public class BannerAdImpl {
    private static final String TAG = "BannerAdImpl";
    private static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    /**
     * Created lazily in getInstance, which holds the class lock, so two threads asking at once
     * still share one object.
     */
    private static BannerAdImpl instance;
    private UnifiedVivoBannerAd bannerAd;
    private View bannerView;

    public static synchronized BannerAdImpl getInstance() {
        if (instance == null) {
            instance = new BannerAdImpl();
        }
        return instance;
    }

    /**
     * With show false this only removes the current banner; with show true it replaces it, so two
     * calls in a row never leave two banners on screen.
     */
    public void createBannerAD(final boolean show) {
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // A new banner replaces the one shown.
                removeBanner();
                if (show) {
                    loadBanner();
                }
            }
        });
    }

    private void loadBanner() {
        AdParams adParams = new AdParams.Builder(BANNER_POS_ID).build();
        bannerAd = new UnifiedVivoBannerAd(JSBridge.mMainActivity, adParams, new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                Log.d(TAG, "onAdReady");
                // Kept so that the next removeBanner can detach this view.
                bannerView = view;
                // Full width, its own height, pinned to the bottom by the gravity, over the game's
                // content.
                JSBridge.mMainActivity.addContentView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                AdUtils.callBackToJSOne("fetchBannerAD", "onAdReady");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed:" + vivoAdError.toString());
                // A code 4002 with message "empty pos id" reaches the game as "onAdFailed:4002
                // empty pos id".
                AdUtils.callBackToJSOne("fetchBannerAD", "onAdFailed:" + vivoAdError.getCode() + " " + vivoAdError.getMsg());
            }

            @Override
            public void onAdClick() {
                AdUtils.callBackToJSOne("fetchBannerAD", "onAdClick");
            }

            @Override
            public void onAdShow() {
                AdUtils.callBackToJSOne("fetchBannerAD", "onAdShow");
            }

            @Override
            public void onAdClose() {
                AdUtils.callBackToJSOne("fetchBannerAD", "onAdClose");
            }
        });
        // The result comes later through the listener; nothing is on screen when this returns.
        bannerAd.loadAd();
    }

    /**
     * With no banner yet, both checks fail and only the nulling runs; a view already detached is
     * skipped by the parent check.
     */
    private void removeBanner() {
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
        if (bannerAd != null) {
            // destroy runs before the field is cleared, since after that the old ad can no longer
            // be reached.
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
