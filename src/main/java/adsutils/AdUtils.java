package adsutils;

import org.json.JSONObject;

import engine.GameEngine;

public class AdUtils {
    /** Answers the game: runs callBackToJSOne(method, value) in its JavaScript. */
    public static void callBackToJSOne(String method, String value) {
        GameEngine.runJS("callBackToJSOne(" + JSONObject.quote(method) + "," + JSONObject.quote(value) + ")");
    }
}
