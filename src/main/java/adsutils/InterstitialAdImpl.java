/*
 * Loads an image interstitial each time the game asks and shows it as soon as the SDK reports it
 * ready. Each ad event goes back to the game's JavaScript through AdUtils.callBackToJSOne under
 * the name fetchInterstitialAD. fetchInterstitialAD builds a fresh ad on every call and stores it
 * in interstitialAd, and the listener's onAdReady reads that field to show it.
 */
package adsutils;

import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import demo.JSBridge;

/**
 * The image interstitial, shown as soon as it is loaded.
 */
public class InterstitialAdImpl {
    private static final String TAG = "InterstitialAdImpl";
    private static final String INTERSTITIAL_POS_ID = "YOUR_IMAGE_INTERSTITIAL_POS_ID";
    private static InterstitialAdImpl instance;
    /**
     * Holds the latest ad built; onAdReady calls showAd on whatever this holds when it fires.
     */
    private UnifiedVivoInterstitialAd interstitialAd;

    public static synchronized InterstitialAdImpl getInstance() {
        if (instance == null) {
            instance = new InterstitialAdImpl();
        }
        return instance;
    }

    /**
     * Unlike the banner, this does not post to JSBridge.m_Handler; it builds and loads on the
     * calling thread.
     */
    public void fetchInterstitialAD() {
        AdParams adParams = new AdParams.Builder(INTERSTITIAL_POS_ID).build();
        interstitialAd = new UnifiedVivoInterstitialAd(JSBridge.mMainActivity, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                AdUtils.callBackToJSOne("fetchInterstitialAD", "onAdReady");
                // Showing from inside onAdReady means the game always hears onAdReady before
                // onAdShow.
                interstitialAd.showAd();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed:" + vivoAdError.toString());
                AdUtils.callBackToJSOne("fetchInterstitialAD", "onAdFailed:" + vivoAdError.getCode() + " " + vivoAdError.getMsg());
            }

            @Override
            public void onAdClick() {
                AdUtils.callBackToJSOne("fetchInterstitialAD", "onAdClick");
            }

            @Override
            public void onAdShow() {
                AdUtils.callBackToJSOne("fetchInterstitialAD", "onAdShow");
            }

            @Override
            public void onAdClose() {
                AdUtils.callBackToJSOne("fetchInterstitialAD", "onAdClose");
            }
        }, adParams);
        interstitialAd.loadAd();
    }
}
