// Stand-in for the vivo ad SDK, which cannot be had here: plain, it lets the app's code run.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
