/*
 * Exposes methods to JavaScript running in a WebView. Through the @JavascriptInterface methods the
 * page shows toasts, loads URLs into the WebView, starts streams in the host activity, opens dial,
 * browse and share intents, and saves strings into the preferences file named by
 * SaveSession.MyPREFERENCES. Most save methods write one key and commit; saveDateArray and
 * saveGuideArray also pass their data on to the activity. getRequestData sends its result back by
 * running a script through loadNewUrl. Several methods cast the context to JWPlayerViewExample or
 * LoginActivity, so they only work when that activity created the interface.
 */
package com.calvator.klowdtvbox;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONObject;

public class WebAppInterface {
    /**
     * Also cast to concrete activity types by the player and login bridge methods.
     */
    Context context;
    WebView webview;
    public static final String EmailKey = "email";
    public static final String PasswordKey = "pass";
    public static final String IPKey = "IP";


    //Json Keys
    public static final String DataKeyChannel = "datachannel";
    public static final String DataKey = "data";
    public static final String DataKeyArray = "dataArray";
    public static final String DataKeyDateArray = "DateArray";
    public static final String DataKeyGuideArray = "GuideArray";

    /**
     * Together with the keys above, these are names in the preferences file, written by the save
     * methods below.
     */
    public static final String DataKeyArrayRaw = "dataArrayRaw";
    /**
     * Reassigned by several methods each time they open the preferences.
     */
    SharedPreferences sharedpreferences;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context actContext, WebView webView) {
        // The context must be the hosting activity for the casts in the bridge methods to succeed.
        this.context = actContext;
        this.webview = webView;

    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void loadNewUrl(final String url) {
        // Bridge methods run off the UI thread, and the WebView must be driven from it.
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl(url);
            }
        });
    }


    /**
     * Forwards the URL and params with an empty third argument; a context that is not a
     * JWPlayerViewExample throws ClassCastException.
     */
    @JavascriptInterface
    public void playStream(String url, String params) {
        ((JWPlayerViewExample)context).playStream(url, params, "");

    }

    /**
     * Plays the URL saved by setJumpStreamURL; if none was saved, the empty default is passed on
     * unchanged.
     */
    @JavascriptInterface
    public void startJumpStream() {
        sharedpreferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        String myUrl = sharedpreferences.getString("jumpstream", "");
        System.out.println("PlayStream:::"+myUrl);

        ((JWPlayerViewExample)context).playStream(myUrl, "", "");

    }

    /**
     * Hands the URL to the activity's loadStream, which needs the context to be a
     * JWPlayerViewExample.
     */
    @JavascriptInterface
    public void loadSelectedURLShow(String url) {
        System.out.println("PlayStream:::"+url);
        ((JWPlayerViewExample)context).loadStream(url);

    }

    /**
     * Only valid when the interface was created from a LoginActivity.
     */
    @JavascriptInterface
    public void encPassword(String pass) {
        ((LoginActivity)context).getEncPassword(pass);
    }


    /**
     * Saves the payload under "data" through saveChannelData. The "login" flag only controls a log
     * line, and its empty default keeps equals from running on null.
     */
    @JavascriptInterface
    public void responseFormat(String data) {
        sharedpreferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        String log = sharedpreferences.getString("login", "");
        saveChannelData(data);
        if(log.equals("y")) {
            System.out.println("Log is YES:::");
        }
    }

    /**
     * Delegates to saveChannelArray, which stores under "datachannel".
     */
    @JavascriptInterface
    public void responseFormatChannelArray(String data) {

        saveChannelArray(data);

    }
/**
 * Stores the payload under "dataArray".
 */
@JavascriptInterface
public void responseFormatArray(String data) {

    saveChannelDataArray(data);

}
   /**
    * Stores the payload under "dataArrayRaw".
    */
   @JavascriptInterface
    public void responseFormatArrayRaw(String data) {

       saveChannelDataArrayRaw(data);

   }


    /**
     * Stores both values exactly as passed, under "useremail" and "userpassword", in a single
     * commit.
     */
    @JavascriptInterface
    public void saveLoginInfo(String email, String pass) {


        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();


        saveEditor.putString("useremail", email);
        saveEditor.putString("userpassword", pass);


        saveEditor.commit();

    }


    /**
     * The value saved here is read back by startJumpStream.
     */
    @JavascriptInterface
    public void setJumpStreamURL(String data) {

        System.out.println("Jump Stream:::"+data);
        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();

        saveEditor.putString("jumpstream", data);
        saveEditor.commit();

    }

    @JavascriptInterface
    public void savePromoCode(String data) {



        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();

        saveEditor.putString("promocode", data);
        saveEditor.commit();

    }


    /**
     * Writes "path", a different key from "pathName", which saveLastPath writes.
     */
    @JavascriptInterface
    public void saveLastPathName(String data) {



        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();

        saveEditor.putString("path", data);
        saveEditor.commit();

    }

    /**
     * Stores under "lastParams" and also prints the value to standard output.
     */
    @JavascriptInterface
    public void saveLastParams(String data) {


        System.out.println("Last Params:::"+data);
        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();

        saveEditor.putString("lastParams", data);
        saveEditor.commit();

    }


    /**
     * Writes "pathName", which is separate from the "path" key used by saveLastPathName.
     */
    @JavascriptInterface
    public void saveLastPath (String data) {



        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();

        saveEditor.putString("pathName", data);
        saveEditor.commit();

    }


    @JavascriptInterface
    public void saveLastImage (String data) {



        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();

        saveEditor.putString("lastImageURL", data);
        saveEditor.commit();

    }


    @JavascriptInterface
    public void savePromoText(String data) {



        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();

        saveEditor.putString("promotext", data);
        saveEditor.commit();

    }


    /**
     * Overwrites any previous value under "requestdata".
     */
    @JavascriptInterface
    public void saveRequestJSON(String data) {



        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();

        saveEditor.putString("requestdata", data);
        saveEditor.commit();

    }


    /**
     * Stores an empty string instead of removing the key, so getRequestData reads "" after a
     * delete just as it does when nothing was ever saved.
     */
    @JavascriptInterface
    public void deleteRequestJSON() {



        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();

        saveEditor.putString("requestdata", "");
        saveEditor.commit();

    }




    /**
     * Returns nothing directly. It posts a javascript: URL that calls the page's getRequestData
     * function with the stored text and false, so that function must exist in the loaded page.
     */
    @JavascriptInterface
    public void getRequestData() {



        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        String data = preferences.getString("requestdata", "");

     // Quote the stored text as a JS string literal so it cannot break out of the call
     loadNewUrl("javascript:getRequestData("+JSONObject.quote(data)+", false)");

    }

    /**
     * Picks an action by URL prefix: tel: opens the dialer, http: or https: opens a viewer, and
     * mailto: passes the address to send_email. Any other prefix does nothing. Exceptions,
     * including a null url or no matching activity, are caught and printed.
     */
    @JavascriptInterface
    public void sendInviteEmail(String url) {


        try {

            System.out.println("url called:::"+url);



            if (url.startsWith("tel:")) {

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                context.startActivity(intent);

            }

            //Check for Web URL
            else  if (url.startsWith("http:") || url.startsWith("https:")) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);

            }


            //Check for Email Address
            else  if (url.startsWith("mailto:")) {

                String email = MailTo.parse(url).getTo();
                send_email(email);

            }


        } catch (Exception ex ) {

            ex.printStackTrace();

        }


    }



    public void saveChannelData(String data)
    {


        sharedpreferences=context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(DataKey, data);
        editor.commit();
    }

    public void saveChannelDataArray(String data)
    {


        sharedpreferences=context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(DataKeyArray, data);
        editor.commit();

    }

    public void saveChannelDataArrayRaw(String data)
    {


        sharedpreferences=context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(DataKeyArrayRaw, data);
        editor.commit();

    }


    /**
     * Commits the data under "DateArray" before passing it to the activity's establishDates.
     */
    @JavascriptInterface
    public void saveDateArray(String data)
    {


        System.out.println("Save Date Array::::");

        sharedpreferences=context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(DataKeyDateArray, data);
        editor.commit();

        ((JWPlayerViewExample)context).establishDates(data);

    }


    /**
     * Also reachable through responseFormatChannelArray; both paths write the "datachannel" key.
     */
    @JavascriptInterface
    public void saveChannelArray(String data)
    {


        System.out.println("Save Channel Array::::");


        sharedpreferences=context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(DataKeyChannel, data);
        editor.commit();

    }


    /**
     * Commits the data under "GuideArray" and then passes it to the activity's establishGuide.
     */
    @JavascriptInterface
    public void saveGuideArray(String data)
    {


        sharedpreferences=context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(DataKeyGuideArray, data);
        editor.commit();

        ((JWPlayerViewExample)context).establishGuide(data);
    }

    /**
     * Builds a send intent with one recipient and an empty subject and body, then starts it from
     * the stored context.
     */
    public void send_email(String email){


        System.out.println("Email address::::"+email);

        Intent sendTo = new Intent(Intent.ACTION_SEND);
        sendTo.setType("plain/text");
        sendTo.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        sendTo.putExtra(Intent.EXTRA_SUBJECT, "");
        sendTo.putExtra(Intent.EXTRA_TEXT,"");
        context.startActivity(sendTo);

    }

    /**
     * Stores the payload under "classdata".
     */
    @JavascriptInterface
    public void saveClassJSON(String data) {
        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();

        saveEditor.putString("classdata", data);
        saveEditor.commit();
    }

    /**
     * Stores the payload under "riderdata".
     */
    @JavascriptInterface
    public void saveRiderJSON(String data) {
        SharedPreferences preferences = context.getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = preferences.edit();

        saveEditor.putString("riderdata", data);
        saveEditor.commit();
    }

    /**
     * Opens the system share flow with the given text as the message body.
     */
    @JavascriptInterface
    public void sendInviteText(String data) {
        Intent sendTo = new Intent(Intent.ACTION_SEND);
        sendTo.setType("text/plain");
        sendTo.putExtra(Intent.EXTRA_TEXT, data);
        context.startActivity(sendTo);
    }


}
