/*
 * Reports events to the Google Analytics collect endpoint as GET request URLs. The constructor
 * fills the user agent and app fields and gets a client id from id(), which caches it in a static
 * field and in SharedPreferences, so every instance and later app runs share it. event() gathers
 * category, action, label and extra parameters into a map, send() appends them after a fixed set
 * of query fields, and postData() issues the request on a new thread.
 */
package com.calvator.klowdtvbox.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;



public class GATracker {

    /**
     * Ends with "?" so send() can append the query string directly; the analytics.url system
     * property replaces it when set.
     */
    private static String GOOGLE_URL = "https://www.google-analytics.com/collect?";
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    private static String uniqueID = null;

    private String tid = "";
    private Context context;

    String cid = "";
    String appName = "";
    String appVersion = "";
    String ua = "";
    String ul = ""; // Language
    int versionCode = 6;
    String versionName = "1.2";


    public GATracker(Context ctx, String tid) {

        this.tid = tid;

        appName = "OANN";
        // The numeric version code as text, e.g. 6 becomes "6", sent as av.
        appVersion = String.valueOf(versionCode);

        ua = android.os.Build.MODEL + " " +
                android.os.Build.DEVICE + " " +
                android.os.Build.VERSION.BASE_OS;

        cid = id(ctx);

        ul = "English";
    }

    private void send(final String t, Map<String, String> params) throws UnsupportedEncodingException{

                        // Fixed fields are joined unencoded, so cid and tid go in exactly as
                        // given.
                        String payload = "v=1&_v=j66&a=413897003&t="+t+"&_s=3&ul=en-us&de=UTF-8&je=0&cid=" +cid+"&tid="+tid+"&_gid="+cid+"&z=901335636&ua="+ua+"&av="+appVersion+"&an="+appName;

                        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, String> pair = it.next();
                            System.out.println("Key = " + pair.getKey() + ", Value = " + pair.getValue());
                            // Only values are encoded; keys go in as given. URLEncoder turns a
                            // space into +, so el "a b" becomes el=a+b, and the space replacement
                            // below leaves it alone.
                            payload += "&"+pair.getKey()+"="+URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8");
                        }
                        // Values from params are URL-encoded. Spaces in the fixed fields, such as
                        // the device string in ua, become %20.
                        payload = payload.replaceAll(" ", "%20");

                        postData(System.getProperty("analytics.url", GOOGLE_URL)+payload);

    }


    public void event(final String ec, final String ea, final String el, Map<String, String> additionalParams) throws UnsupportedEncodingException{

        Map<String, String> m = new HashMap<String, String>();
        m.put("ec", ec);
        m.put("ea", ea);
        m.put("el", el);
        // Added last, so an extra entry with key ec, ea or el replaces the argument; HashMap
        // iteration puts the parameters in no fixed order.
        m.putAll(additionalParams);

        send("event", m);

    }


    /**
     * Each hit gets its own thread and OkHttpClient, so the network call stays off the caller's
     * thread. The response is closed unread, and an IOException is only printed, so that hit is
     * dropped.
     */
    private void postData(final String postURL) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                OkHttpClient client = new OkHttpClient();

                HttpUrl httpUrl = HttpUrl.parse(postURL);
                HttpUrl.Builder httpBuilder = httpUrl.newBuilder();

                HttpUrl fullURL = httpBuilder.build();

                String urlstring = fullURL.toString();

                Request request = new Request.Builder()
                        .url(urlstring)
                        .build();

                Call call = client.newCall(request);
                try {
                    // execute() blocks this worker thread until the response arrives; closing it
                    // frees the connection.
                    call.execute().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //Print request
                System.out.println("HTTP Response::"+request);

            }
        });

        thread.start();
    }


    /**
     * Synchronized so two first calls cannot create two ids. It checks the static cache, then
     * preferences, where PREF_UNIQUE_ID names both the file and the key, and only then makes a
     * random UUID, saved with commit() so it is on disk before returning.
     */
    synchronized private static String id(Context context) {

        if (uniqueID == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences( PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueID = sharedPreferences.getString(PREF_UNIQUE_ID, null);

            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(PREF_UNIQUE_ID, uniqueID);
                editor.commit();
            }
        }

        return uniqueID;
    }

}
