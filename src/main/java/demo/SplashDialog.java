package demo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The loading screen shown over the game until JSBridge.hideSplash. Its methods touch views, so
 * they run on the main thread.
 */
public class SplashDialog extends Dialog {
    /** How long each tip stays before the next one. */
    private static final long TIP_MILLIS = 3000;
    private final View root;
    private final TextView tipsView;
    private final TextView percentView;
    private String[] tips = new String[0];
    private int tipIndex;
    private final Runnable nextTip = new Runnable() {
        @Override
        public void run() {
            if (tips.length == 0) {
                tipsView.setText("");
                return;
            }
            tipsView.setText(tips[tipIndex++ % tips.length]);
            JSBridge.m_Handler.postDelayed(this, TIP_MILLIS);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Material_NoActionBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        setCancelable(false);
        root = findViewById(R.id.splash_root);
        tipsView = findViewById(R.id.splash_tips);
        percentView = findViewById(R.id.splash_percent);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        JSBridge.m_Handler.removeCallbacks(nextTip);
        dismiss();
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        tipsView.setTextColor(color);
        percentView.setTextColor(color);
    }

    /** Shows the tips one after another, from the first, while the splash is up. */
    public void setTips(String[] tips) {
        this.tips = tips;
        tipIndex = 0;
        JSBridge.m_Handler.removeCallbacks(nextTip);
        if (isShowing()) {
            nextTip.run();
        }
    }

    public void setPercent(int percent) {
        percentView.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        tipsView.setVisibility(visibility);
        percentView.setVisibility(visibility);
    }
}
