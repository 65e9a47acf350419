/*
 * Reads and writes strings in the private "KlowdTVPrefs" preferences file, which WebAppInterface
 * also writes. Each save method stores one value under a fixed key and commits at once. Each
 * getter reads the matching key and returns an empty string when the key is missing. The keys "IP"
 * and "adID" are literals, while the stream URL and params use constants, so a save method and its
 * getter must stay on the same key.
 */
package com.calvator.klowdtvbox;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveSession {
    /**
     * Public so that other classes open the same preferences file through this name.
     */
    public static final String MyPREFERENCES = "KlowdTVPrefs";
    private static final String urlKey = "stream_url";
    private static final String paramKey = "stream_params";
    /**
     * Every call reopens the preferences through this context, so it must not be null.
     */
    Context context;
    /**
     * Each getter reassigns this field, while the save methods use a local variable instead.
     */
    SharedPreferences sharedpreferences;

    public SaveSession(Context context) {
        this.context = context;
    }

    public void saveIPAddress(String ip){
        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("IP", ip);
        // commit writes to disk before it returns; its boolean result is ignored.
        editor.commit();
    }
    public void saveIDFA(String adId){
        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("adID", adId);
        editor.commit();
    }
    public void saveStreamURL(String streamURL){
        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(urlKey, streamURL);
        editor.commit();
    }

    public void saveStreamParams(String streamParams){
        // The params are also printed to standard output.
        System.out.println("SaveStream::"+streamParams);
        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(paramKey, streamParams);
        editor.commit();
    }

    /**
     * Returns the value written by saveStreamURL and turns a missing key into an empty string, so
     * callers never get null. Only Error subclasses are caught; exceptions from getString
     * propagate.
     */
    public  String getFullURL(){
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String url = null;
        try {
            url = sharedpreferences.getString(urlKey, null);
        } catch (Error e) {
            return "";
        }
        if (url != null) {
            return url;
        } else {
            return "";
        }

    }

    /**
     * Same pattern as getFullURL, reading the "IP" key written by saveIPAddress.
     */
    public  String getExternalIP(){
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String url = null;
        try {
            url = sharedpreferences.getString("IP", null);
            System.out.println("Param::"+url);
        } catch (Error e) {
            return "";
        }
        if (url != null) {
            return url;
        } else {
            return "";
        }

    }
    /**
     * Reads the "adID" key written by saveIDFA and falls back to an empty string.
     */
    public  String getIDFA(){
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String url = null;
        try {
            url = sharedpreferences.getString("adID", null);
            System.out.println("Param::"+url);
        } catch (Error e) {
            return "";
        }
        if (url != null) {
            return url;
        } else {
            return "";
        }

    }


    /**
     * Reads the key written by saveStreamParams and falls back to an empty string.
     */
    public  String getParams(){
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String url = null;
        try {
            url = sharedpreferences.getString(paramKey, null);
            System.out.println("Param::"+url);
        } catch (Error e) {
            return "";
        }
        if (url != null) {
            return url;
        } else {
            return "";
        }

    }
}
