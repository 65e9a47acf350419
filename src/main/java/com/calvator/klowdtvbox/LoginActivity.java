package com.calvator.klowdtvbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The sign-in screen and the launcher: the sign-in page talks to the app through WebAppInterface.
 */
public class LoginActivity extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(this, webView), "Android");
        webView.loadUrl(getString(R.string.login_url));
    }

    /**
     * Called by the page once the user signed in: keeps the password and opens the player.
     */
    public void getEncPassword(String pass) {
        SharedPreferences.Editor editor = getSharedPreferences(SaveSession.MyPREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putString(EPGRetriveData.PasswordKey, pass);
        editor.commit();

        startActivity(new Intent(this, JWPlayerViewExample.class));
    }
}
