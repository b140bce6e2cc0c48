// Stand-in for the vivo union (sign-in) SDK, which cannot be had here: plain, it lets the app's code run.
package com.vivo.unionsdk.open;

import android.content.Context;

public class VivoUnionSDK {
    public static void initSdk(Context context, String appId, boolean debug) {
    }
}
