/*
 * Fetches a JSON document from the grid URL, which the "epg.url" system property can override,
 * through the app-wide Volley queue, and reads its "ip" field. The value is compared with the IP
 * saved under IPKey in the KlowdTVPrefs preferences. When they match, the stored raw data array is
 * read and logged; otherwise the new IP is written with commit. The context field must be set
 * before loadEPG runs, since both the queue lookup and the preference reads use it.
 */
package com.calvator.klowdtvbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EPGRetriveData {
    private static final String URL_FOR_IP = "https://cdn.example/epg/usa/grid";
    /**
     * Reassigned from context inside the response callback.
     */
    SharedPreferences sharedpreferences;
    /**
     * Keys into the preferences file that other code reads as well.
     */
    public static final String MyPREFERENCES = "KlowdTVPrefs" ;
    public static final String EmailKey = "email";
    public static final String PasswordKey = "pass";
    public static final String PasswordOriginalKey = "passOriginal";
    public static final String DataKey = "data";
    public static final String DataKeyArray = "dataArray";
    public static final String DataKeyArrayRaw = "dataArrayRaw";
    public static final String IPKey = "IP";
    private static final String TAG = "LoginActivity";

    Context context;

    /**
     * Declared with a void return type, so it is an ordinary method, not a constructor; nothing
     * runs on construction.
     */
    public void EPGRetriveData(){
        loadEPG();
    }

    public void loadEPG(){
        // Request IP Server
        StringRequest postRequest = new StringRequest(Request.Method.GET, System.getProperty("epg.url", URL_FOR_IP),
                new com.android.volley.Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // getString throws JSONException if "ip" is missing, which is caught
                            // below and skips the preference update.
                            String ip = obj.getString("ip");
                            Log.d(TAG,"IP DEVICE: "+ip);
                            sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            String IP  = sharedpreferences.getString(IPKey, null);
                            String email  = sharedpreferences.getString(EmailKey, null);
                            String pass  = sharedpreferences.getString(PasswordKey, null);
                            Log.d(TAG,"IP DEVICE: "+ip+" "+IP+" "+email);
                            // IP is null on the first run, so equals returns false and the new
                            // address is stored.
                            if(ip.equals(IP)){
                                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                String dat  = sharedpreferences.getString(DataKeyArrayRaw, null);
                                Log.d(TAG,"Parse Login Data: "+dat);
                            } else {
                                Log.d(TAG,"Refresh Feeds IP DEVICE: "+ip+" "+IP);
                                editor.putString(IPKey, ip);
                                // commit writes synchronously and returns only after the value is
                                // saved.
                                editor.commit();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        )
        {
        };
        // Tagged "ip" so the request can be cancelled by that tag.
        AppSingleton.getInstance(context.getApplicationContext()).addToRequestQueue(postRequest,"ip");
    }
}
