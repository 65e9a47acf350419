/*
 * Builds an ad-request query string for a channel. A constructor fills a set of "&ads.key=" fields
 * from a numeric channel id, URL-encoded store and domain URLs and, in the second form, the
 * default WebView user agent, then calls setDeviceInfo. setDeviceInfo adds device make, model and
 * OS version and calls setAdID, which adds the ad id and IP values and saves getQueryURL() through
 * SaveSession, so every construction saves a query as a side effect. getQueryURL joins Params with
 * the fields in a fixed order. ISAds is static, so getAdsEnabled reflects whichever instance was
 * constructed last.
 */
package com.calvator.klowdtvbox;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.calvator.klowdtvbox.ads.AdvertisingIdClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Enumeration;

public class AdParams {

    private static String CHANNEL_NAME = "NewsNet";
    private static String CHANNEL_LANGUAGE = "eng";
    private static String CHANNEL_GENRE = "News";
    private static String CHANNEL_BUNDLE_NAME = "NewsNet";
    private static String CHANNEL_BUNDLE_ID = "com.example.tvapp";;
    private static String CHANNEL_APP_STORE_URL = "https://play.google.com/store/apps/details?id=com.example.tvapp";
    private static String DOMAIN_URL = "https://tvbox.example";
    private static final String ALLOWED_URI_CHARS = "&=";
    /**
     * Static and shared by all instances, and each constructor overwrites it.
     */
    private static Boolean ISAds  = false;

    /**
     * Prefix placed before the generated ad parameters. It stays empty in the first constructor
     * until setDeviceInfo(true) appends to it, and in the second constructor it holds the encoded
     * caller query.
     */
    private String Params = "";
    /**
     * Each field holds its own "&ads.name=" prefix plus its value, so generateQuery can
     * concatenate them with no separators.
     */
    private String width = "&ads.w=1920";
    private String height = "&ads.h=1080";
    private String userAgent = "&ads.ua=";
    private String domain = "&ads.page=";
    private String adID = "&ads.idfa=";
    private String userCookie = "&ads.user_id=";
    private String make = "&ads.make=";
    private String model = "&ads.model=";
    private String os = "&ads.os=";
    private String osVersion = "&ads.version=" ;
    private String ipv4 = "&ads.ip=" ;
    private String ipv6 = "&ads.ipv6=";
    private String appName = "&ads.app=";
    private String appBundle = "&ads.bundle=" ;
    private String appStore = "&ads.store=";
    private String token = "";
    private String queryString;
    private String channelLang = "&ads.c_lang=";
    private String genreChannel = "&ads.c_genre=";
    private String nameNetowrks = "&ads.c_producer=";
    private String VOD_LIVE = "&ads.c_live=";
    private Context context;

    /**
     * Throws NumberFormatException if channelId is not an integer. For channel "2", nameNetowrks
     * becomes "&ads.c_producer=LifeNet", genreChannel becomes "&ads.c_genre=Lifestyle" and
     * appBundle ends with CHANNEL_BUNDLE_ID. Unknown ids turn ads off and leave those fields at
     * their bare prefixes.
     */
    public AdParams(Context ctx, String channelId)
    {
        context = ctx;

        switch (Integer.parseInt(channelId)) {
            case 86:
                ISAds = true;

                nameNetowrks += "LifeNetPlus";
                genreChannel += "Lifestyle";
                channelLang += "eng";
                appBundle += CHANNEL_BUNDLE_ID;
                break;
            case 1:
                ISAds = true;
                nameNetowrks += "NewsNet";
                genreChannel += "News";
                channelLang += "eng";
                appBundle += CHANNEL_BUNDLE_ID;
                break;
            case 2:
                ISAds = true;
                nameNetowrks += "LifeNet";
                genreChannel += "Lifestyle";
                channelLang += "eng";
                appBundle += CHANNEL_BUNDLE_ID;
                break;
            case 3:
                ISAds = true;
                nameNetowrks += "NewsNetPlus";
                genreChannel += "News";
                channelLang += "eng";
                appBundle += CHANNEL_BUNDLE_ID;
                break;
            default:
                ISAds = false;
        }

        // Marks the content as live whatever the channel.
        VOD_LIVE += "1";
        // URLEncoder escapes ':' and '/' so the URLs can sit inside a query value. If UTF-8
        // encoding throws, the exception is ignored and appStore and domain stay at their
        // prefixes.
        try {
            String myStoreUrl = URLEncoder.encode(CHANNEL_APP_STORE_URL, "UTF-8");
            String myDomainUrl = URLEncoder.encode(DOMAIN_URL, "UTF-8");
            appStore += myStoreUrl;
            domain += myDomainUrl;
        } catch (UnsupportedEncodingException ex) {

        }
        // Passing true also copies the device fields into Params, after setAdID has already saved
        // the query.
        setDeviceInfo(true);
    }

    /**
     * Unlike the first constructor, any channel id turns ads on, and networksName supplies both
     * the producer and the app name. For channel 86 with networksName "X", nameNetowrks becomes
     * "&ads.c_producer=XLifeNetPlus".
     */
    public AdParams(Context ctx, String channelId, String networksName, String appPackageName, String query)
    {
        context = ctx;
        // Keeps '&' and '=' unencoded so the key/value structure of the passed query survives
        // while other characters are escaped.
        String encodedURL = Uri.encode(query, ALLOWED_URI_CHARS);

        switch (Integer.parseInt(channelId)) {
            case 86:
                ISAds = true;
                nameNetowrks += networksName;
                nameNetowrks +="LifeNetPlus";
                genreChannel += "Lifestyle";
                channelLang += "eng";
                appBundle += appPackageName;
                appName += networksName;
                break;
            case 1:
                ISAds = true;
                nameNetowrks += networksName;
                genreChannel += "News";
                channelLang += "eng";
                appBundle += appPackageName;
                appName += networksName;
                break;
            case 2:
                ISAds = true;
                nameNetowrks += networksName;
                genreChannel += "Lifestyle";
                channelLang += "eng";
                appBundle += appPackageName;
                appName += networksName;
                break;
            case 3:
                ISAds = true;
                nameNetowrks += networksName;
                genreChannel += "News";
                channelLang += "eng";
                appBundle += appPackageName;
                appName += networksName;
                break;
            default:
                ISAds = true;
        }

        VOD_LIVE += "1";
        String userAgentString = android.webkit.WebSettings.getDefaultUserAgent(context);
        System.out.println("User Agent:" +userAgentString );
        // Replaces an empty user agent with a fixed label so the ua parameter still carries a
        // value.
        if(userAgentString.equals("")){
            userAgentString = "Android TV";
        }
        try {
            String myStoreUrl = URLEncoder.encode(CHANNEL_APP_STORE_URL, "UTF-8");
            String myDomainUrl = URLEncoder.encode(DOMAIN_URL, "UTF-8");
            String agent = URLEncoder.encode(userAgentString, "UTF-8");
            appStore += myStoreUrl;
            domain += myDomainUrl;
            userAgent += agent;
        } catch (UnsupportedEncodingException ex) {

        }

        // Set before setDeviceInfo so that the query saved inside setAdID already starts with the
        // caller's query.
        Params = encodedURL;

        setDeviceInfo(false);
    }

    /**
     * setWidth, setHeight and setToken append to the current value, default included. The setters
     * below replace the whole field, prefix included, so a caller must pass its own "&ads.name="
     * part to keep that key in the query.
     */
    public void setWidth(String w) {
        width += w;
    }

    public void setHeight(String h) {
        height += h;
    }

    public void setToken(String t) {
        token += t;
    }

    public void setDomain(String t) {
        domain = t;
    }

    public void setAdID(String t) {
        adID = t;
    }

    public void setCookies(String t) {
        userCookie = t;
    }

    public void setMake(String t) {
        make = t;
    }

    public void setModel(String t) {
        model = t;
    }

    public void setOS(String t) {
        os = t;
    }
    public void setOSVersion(String t) {
        osVersion = t;
    }

    public void seIpv4(String t) {
        ipv4 = t;
    }

    public void seIpv6(String t) {
        ipv6 = t;
    }

    public void setAppName(String t) {
        appName = t;
    }

    public void setAppBundle(String t) {
        appBundle = t;
    }

    public void setAppStore(String t) {
        appStore = t;
    }

    public void setChannelLang(String t) {
        channelLang = t;
    }

    public void setGenreChannel(String t) {
        genreChannel = t;
    }

    public void setNameNetworks(String t) {
        nameNetowrks = t;
    }

    public void setVOD_LIVE(String t) {
        VOD_LIVE = t;
    }

    /**
     * Reads the static flag, so a later construction of another instance can change the result.
     */
    public Boolean getAdsEnabled()
    {
        return ISAds;
    }

    public String getQueryURL()
    {
        // Builds the query fresh on each call from the current field values.
        return generateQuery();
    }

    // Returns Params followed by every ad parameter, and leaves Params as it is
    private String generateQuery(){
        // The field order here fixes the order of parameters in the URL.
        String query = width + height + adID + make + model + os + osVersion +
                ipv4 + appName + appBundle + genreChannel + nameNetowrks + channelLang + appStore + VOD_LIVE + userAgent;

        return Params + query;
    }

    /**
     * Appends the encoded device values, then calls setAdID, and any failure there is only logged,
     * so construction still continues.
     */
    private void setDeviceInfo(Boolean UseOldParams) {

        String deviceManufacturer = "";
        String deviceModel = "";
        String deviceOS = "";

        try {

            // The encoded values are appended here, before setAdID saves the query.
            deviceManufacturer = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
            deviceModel = URLEncoder.encode(Build.MODEL, "UTF-8");
            deviceOS = URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8");

            make += deviceManufacturer;
            model += deviceModel;
            osVersion += deviceOS;

        } catch (UnsupportedEncodingException ex) {

        }


        // Appended outside the try, so os is set even if encoding fails.
        os += "Android";

        try {
            setAdID();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Appends the device fields into Params as well, so later getQueryURL calls list make,
        // model, osVersion and os both in Params and in the generated part. The query saved in
        // setAdID has them only once.
        if (UseOldParams)
        {
            Params += make + model + osVersion + os ;
        }
    }

    /**
     * Encodes the manufacturer from Build on each call and does not read the make field. Returns
     * an empty string if encoding fails.
     */
    public String getMake(){
        String deviceManufacturer = "";
        try {
            deviceManufacturer = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
        }

        return deviceManufacturer;
    }

    /**
     * Unlike the second constructor, applies no URL encoding and no fallback for an empty value.
     */
    public String getUserAgent(){
        String userAgent = android.webkit.WebSettings.getDefaultUserAgent(context);
        System.out.println("User Agent:" +userAgent );
        return userAgent;
    }

    /**
     * Removes parentheses from Build.MODEL and returns the result without URL encoding, so "Box
     * (2)" becomes "Box 2".
     */
    public String getModel(){
        String dModel = Build.MODEL;
        String Model = "";

        dModel = dModel.replace("(","");
        Model = dModel.replace(")","");

        try {
            String Model2 = URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException ex) {

        }
        return Model;
    }

    public String getStoreURL() {
    return CHANNEL_APP_STORE_URL;
    }

    public String getBundle(){
        return CHANNEL_BUNDLE_ID;
    }

    /**
     * Reads ANDROID_ID, not the "advertising_id" setting that setAdID uses. An empty id is
     * replaced with a fixed placeholder.
     */
    public String getAdID() {
        String deviceAdID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        System.out.println("AD ID " + deviceAdID);
        if(deviceAdID.equals("")){
            deviceAdID ="000-000-000-000";
        }
        return deviceAdID;
    }

    /**
     * Appends the ad id, the stored external IP and the first non-loopback IPv6 address, then
     * saves the current query through SaveSession. Calling it again appends them a second time.
     */
    public void setAdID() throws Exception{
        String deviceAdID = "";
        ContentResolver cResolver = context.getContentResolver();
        SaveSession saveSession = new SaveSession(context);

        // Reads the "advertising_id" key directly. A null result appends the text "null",
        // following Java string concatenation.
        deviceAdID= Settings.Secure.getString(cResolver, "advertising_id");
        ipv4 += saveSession.getExternalIP();
        // getLocalIpV6 returns null when no address is found, which likewise appends "null".
        ipv6 += getLocalIpV6();

        adID += deviceAdID;
        System.out.println(adID);
        // The saved query holds everything appended so far, so this must run after the constructor
        // and device fields are set.
        saveSession.saveStreamParams(getQueryURL());
        System.out.println("ADID::"+ getQueryURL());
    }

    //Getting the Google Advertising ID
    private String getIDFA() throws Exception{
        AdvertisingIdClient.AdInfo adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return adInfo.getId();
    }

    /**
     * Walks every network interface and address in enumeration order, printing each address seen.
     * Returns the first non-loopback IPv4 address as text, or null when none matches or the
     * enumeration throws.
     */
    private String getIpv4() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    System.out.println("ip1--:" + inetAddress);
                    System.out.println("ip2--:" + inetAddress.getHostAddress());

                    // for getting IPV4 format
                    if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address ) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("IP Address "+ex.toString());
        }

        return null;
    }

    /**
     * Works like getIpv4 but for IPv6. The result is the first non-loopback IPv6 address
     * enumerated, which can be a link-local one.
     */
    private String getLocalIpV6() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    System.out.println("ip1--:" + inetAddress);
                    System.out.println("ip2--:" + inetAddress.getHostAddress());

                    // for getting IPV6 format
                    if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address  ) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("IP Address "+ex.toString());
        }

        return null;
    }


}
