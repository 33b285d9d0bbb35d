/*
 * Sets up the whole application and holds shared ad state. onCreate runs once per process and
 * initializes the image loader, the singleton instance, the push-notification handler, default
 * fonts, Facebook and AdMob ads, Google and Firebase analytics, and a 30-second cooldown timer.
 * Most other methods assume these fields are already set. showInterstitialAd tries the AdMob
 * interstitial first, then the Facebook one, and uses canShowInterstitial with adCooldownTimer to
 * space showings apart. NotificationOpenedHandler turns the JSON of an opened notification into an
 * activity launch.
 */
package com.branenex.video.download.util;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.i;
import com.facebook.ads.k;
import com.facebook.ads.n;
import com.facebook.ads.o;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.g;
import com.google.android.gms.analytics.h;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.branenex.video.download.MainActivity;
import com.branenex.video.download.facebook.R;
import com.onesignal.ab;
import com.onesignal.ac;
import com.onesignal.aj;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SBApp extends Application

{

    /** The Constant TAG. */
    public static String TAG = SBApp.class.getSimpleName ();

    /** The instance. */
    private static SBApp instance;

    private FirebaseAnalytics firebaseAnalytics;

    /** The Facebook interstitial ad. */
    i facebookInterstitial;
    com.google.android.gms.ads.c_2 adRequest;
    AdView bannerAd;
    o facebookNativeAdsManager;


    /** The admob interstitial ad. */
    g admobInterstitial;
    /**
     * Static and shared with the timer callback. It is false from a showing until adCooldownTimer
     * finishes, and true otherwise, including at startup.
     */
    public static boolean canShowInterstitial = true;

    private static h globalTracker;

    CountDownTimer adCooldownTimer;

    private static com.google.android.gms.analytics.d_2 googleAnalytics;

    /** The handler. */
    private static Handler handler = new Handler ();

    /**
     * Width is MATCH_PARENT, height is 0 and weight is 1, so inside a vertical LinearLayout the
     * height comes from the weight share.
     */
    LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);

    /**
     * Gets the single instance of SBApp.
     *
     * @return single instance of SBApp
     */
    public static synchronized SBApp getInstance ()
    {

        // Returns null until onCreate assigns instance. Code run from initImageLoader, which comes
        // first in onCreate, would also see null.
        return instance;
    }

    /**
     * Inits the image loader.
     */
    private void initImageLoader ()
    {

        // Configures and installs the com.f.a loader once. The 50 * 1024 * 1024 passed to b is
        // 52,428,800, and the LIFO value is chosen from com.f.a.b.a.b_2.
        com.f.a.b.d_2.a_2 config = new com.f.a.b.d_2.a_2 (this);
        config.a (3);
        config.a ();
        config.a (new com.f.a.a.a.b.c_2 ());
        config.b (50 * 1024 * 1024);
        config.a (com.f.a.b.a.b_2.LIFO);
        config.b ();
        com.f.a.b.c_2.a ().a (config.c ());
    }

    /**
     * Gets the manager (AdManager) for facebook Ads.
     *
     * @return the manager
     */
    public o getAdManager ()
    {
        // Logs the manager's a() value before returning. If called before onCreate, the field is
        // null and this throws.
        Log.e (TAG, "getAdManger: m-----------" + facebookNativeAdsManager.a ());
        return facebookNativeAdsManager;
    }

    /**
     * Show interstitial ad.
     */
    public void showInterstitialAd ()
    {
        Log.e (TAG, "showInterstitialAd: ");
        if (canShowInterstitial) {
            reloadInterstitialAd ();

            // The AdMob interstitial is checked first, and the Facebook one only if that check is
            // false. Whichever is shown clears canShowInterstitial and starts the 30000 ms
            // cooldown. For example, a call 10 s later does nothing, while one after 30 s may show
            // again.
            if (admobInterstitial.a ()) {
                admobInterstitial.b ();

                canShowInterstitial = false;

                adCooldownTimer.start ();
            } else if (facebookInterstitial.c ()) {
                facebookInterstitial.d ();

                canShowInterstitial = false;
                adCooldownTimer.start ();
            }
            // Runs whether or not anything was shown, but only if canShowInterstitial was true on
            // entry.
            loadFacebookInterstitial();
        }
    }

    /**
     * Load facebook interstitial ad.
     */
    public void loadFacebookInterstitial ()
    {

        facebookInterstitial.a ();
    }

    /**
     * Reload interstitial ad.
     */
    public void reloadInterstitialAd ()
    {

        Log.e (TAG, "reloadInterstitialAd: Reload Callded");

        // Reuses the single adRequest built in onCreate, so onCreate must have run first.
        admobInterstitial.a (adRequest);
    }

    /**
     * Gets the global tracker (for Analytics)
     *
     * @return the global tracker
     */
    synchronized public h getGlobalTracker ()
    {

        // Built once, on first call; synchronized so concurrent first calls share one tracker.
        // googleAnalytics is set in onCreate, so an earlier call throws NullPointerException.
        if (globalTracker == null) {
            globalTracker = googleAnalytics.a (R.xml.global_tracker);
        }
        return globalTracker;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Application#onCreate()
     */
    @Override
    public void onCreate ()
    {

        // super.onCreate runs first. instance is set only after initImageLoader, and adRequest,
        // googleAnalytics, firebaseAnalytics and both interstitials are all assigned further down.
        super.onCreate ();
        initImageLoader ();
        instance = this;

        //OneSignal Initialization
        aj.a(this)
                .a(new NotificationOpenedHandler())
                .a(true).a();

        CalligraphyConfig.initDefault (new CalligraphyConfig.Builder ()
                .setDefaultFontPath ("Metropolis-Regular.otf")
                .setFontAttrId (R.attr.fontPath)
                .build ());

        // Creates the Facebook ad objects. The native manager gets 10 as its third argument and is
        // then given n.b_2.e.
        facebookInterstitial = new i (this, getString (R.string.facebook_interstitial_ad_id));
        facebookNativeAdsManager = new o (this, getResources ().getString (R.string.facebook_native_ad), 10);
        facebookNativeAdsManager.a (n.b_2.e);

        // One adRequest is built and shared by the banner load here, the first interstitial load
        // and every later reloadInterstitialAd.
        adRequest = new com.google.android.gms.ads.c_2.a_2 ().a ();
        bannerAd = new AdView (this);
        bannerAd.setAdSize (com.google.android.gms.ads.d_2.g);
        bannerAd.setAdUnitId (getResources ().getString (R.string.admob_banner_id));
        bannerAd.a (adRequest);

        // getGlobalTracker depends on googleAnalytics being assigned here.
        googleAnalytics = com.google.android.gms.analytics.d_2.a (this);

        com.google.android.gms.ads.h.a (this, getResources ().getString (R.string.admob_app_id));

        firebaseAnalytics = FirebaseAnalytics.getInstance (this);

        // allow one interstitial per 30 seconds
        adCooldownTimer = new CountDownTimer (30000L, 1000)
        {
            @Override
            public void onTick (long millisUntilFinished)
            {
            }

            @Override
            public void onFinish ()
            {
                canShowInterstitial = true;
            }
        }.start ();

        // The ad unit id is set before the first load with adRequest, and the listener is attached
        // right after.
        admobInterstitial = new g (this);
        admobInterstitial.a (getResources ().getString (R.string.admob_interstitial_ad));
        admobInterstitial.a (adRequest);

        // Each override calls super, then logs a select_content event to Firebase. The event
        // carries a one-entry Bundle whose key and value are the same label, such as onAdOpened
        // for a().
        admobInterstitial.a (new com.google.android.gms.ads.a_2 ()
        {
            @Override
            public void a ()
            {

                super.a ();
                Bundle params = new Bundle ();
                params.putString ("onAdOpened", "onAdOpened");
                firebaseAnalytics.logEvent ("select_content", params);
            }

            @Override
            public void b ()
            {

                super.b ();
                Bundle params = new Bundle ();
                params.putString ("onAdLoaded", "onAdLoaded");
                firebaseAnalytics.logEvent ("select_content", params);
            }

            @Override
            public void e ()
            {

                super.e ();
                Bundle params = new Bundle ();
                params.putString ("onAdClicked", "onAdClicked");
                firebaseAnalytics.logEvent ("select_content", params);
            }

            @Override
            public void f ()
            {

                super.f ();
                Bundle params = new Bundle ();
                params.putString ("onAdImpression", "onAdImpression");
                firebaseAnalytics.logEvent ("select_content", params);
            }
        });

        // Every override except b logs its event name through NetworkUtil.log, and the error
        // variant of a also appends error.b().
        facebookInterstitial.a (new k ()
        {
            @Override
            public void a (com.facebook.ads.a_2 ad)
            {

                NetworkUtil.log (TAG, "onAdLoaded");
            }

            @Override
            public void a (com.facebook.ads.a_2 ad, com.facebook.ads.c_2 error)
            {

                NetworkUtil.log (TAG, "onError" + error.b ());
            }

            @Override
            public void b (com.facebook.ads.a_2 ad)
            {
            }

            @Override
            public void c (com.facebook.ads.a_2 ad)
            {

                NetworkUtil.log (TAG, "onLoggingImpression");
            }

            @Override
            public void d (com.facebook.ads.a_2 ad)
            {

                NetworkUtil.log (TAG, "onInterstitialDisplayed");
            }

            @Override
            public void e (com.facebook.ads.a_2 ad)
            {

                NetworkUtil.log (TAG, "onInterstitialDismissed");
            }
        });
        // First Facebook load, issued after the listener is attached so its callbacks are already
        // in place.
        facebookInterstitial.a ();
    }

    /**
     * Launches an activity for an opened notification from its JSON data, and does nothing when
     * the data is null. An isVideo of "1" opens MainActivity on that video; otherwise customKey
     * decides the target. If neither key is usable, nothing is started.
     */
    private class NotificationOpenedHandler implements aj.i {
        @Override
        public void a(ac result) {
            ab.a_2 actionType = result.b.a;
            JSONObject data = result.a.d.f;


            Log.e("OneSignalExample", "OneSignal App Notification in JSON Format: "+String.valueOf(data));

            if (data != null) {


                String customKey = null;
                String videoId = null;
                String videoTitle = null;
                String isVideo = null;

                // org.json getString throws JSONException on a missing key, and the keys are read
                // in this order. One missing key therefore leaves it and every later one null: a
                // payload with only customKey reaches the customKey branch with isVideo null.
                try {
                    customKey = data.getString("customKey");
                    Log.e(TAG, "notificationOpened:customKey "+data.getString("customKey"));
                    isVideo=data.getString("isVideo");
                    videoId=data.getString("videoId");
                    videoTitle=data.getString("videoTitle");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (isVideo!=null){

                    if (isVideo.equals("1")){
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the Application context rather than from an Activity.
                        Intent in = new Intent(getApplicationContext(), MainActivity.class);
                        in.putExtra("VIDEO_ID",videoId);
                        // The IMG extra is built from videoId, so a missing videoId puts the text
                        // null into it.
                        in.putExtra("IMG","https://img.youtube.com/vi/"+videoId+"/mqdefault.jpg");
                        in.putExtra("VIDEO_TITLE",videoTitle);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                        return;
                    }else {
                        // If isVideo is present but not "1" and customKey is null, nothing is
                        // launched.
                        if (customKey!=null) {
                            try {
                                Log.e(TAG, "notificationOpened: Inside");
                                Intent intent;

                                // The prefix checks are case-sensitive for all but the first
                                // letter: "url" and "Url" match, while "URL" falls through to
                                // MainActivity.
                                if (customKey.startsWith("url") || customKey.startsWith("Url")) {

                                    // The package id is everything after the last '-', so
                                    // "url-com.example.app" gives com.example.app. With no '-',
                                    // lastIndexOf returns -1 and the whole key is used.
                                    String packageId = customKey.substring(customKey.lastIndexOf("-") + 1, customKey.length());
                                    Uri playStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageId);
                                    intent = new Intent(Intent.ACTION_VIEW, playStoreUri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {

                                        startActivity(intent);
                                    } catch (ActivityNotFoundException anfe) {

                                        // If no app can handle the store page, a toast asks for
                                        // the Play Store instead of letting the exception escape.
                                        Toast.makeText(getApplicationContext(), "Please Install Google Play Store!", Toast.LENGTH_SHORT).show();
                                    }

                                } else if (customKey.startsWith("Web") || customKey.startsWith("web")) {
                                    try {
                                        // substring(4) drops the first four characters, so
                                        // "web_target" gives target before trim. A key of exactly
                                        // "web" throws here and the inner catch swallows it, so
                                        // nothing opens.
                                        String webUrl = customKey.substring(4, customKey.length());

                                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl.trim()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);

                                        startActivity(intent);
                                    } catch (Exception e) {
                                        // a malformed or unopenable link is ignored
                                    }


                                } else {

                                    // Any other customKey opens MainActivity.
                                    Intent in = new Intent(getApplicationContext(), MainActivity.class);
                                    in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(in);
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                                // Unexpected failures in the routing above fall back to opening
                                // MainActivity.
                                Intent in = new Intent(getApplicationContext(), MainActivity.class);
                                in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);

                            }

                        }

                    }


                }else  if (customKey!=null) {
                    // Same routing as in the isVideo branch above, used when isVideo is missing; a
                    // change to one copy needs the same change in the other.
                    try {
                        Log.e(TAG, "notificationOpened: Inside");
                        Intent intent;

                        if (customKey.startsWith("url") || customKey.startsWith("Url")) {

                            String packageId = customKey.substring(customKey.lastIndexOf("-") + 1, customKey.length());
                            Uri playStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageId);
                            intent = new Intent(Intent.ACTION_VIEW, playStoreUri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {

                                startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {

                                Toast.makeText(getApplicationContext(), "Please Install Google Play Store!", Toast.LENGTH_SHORT).show();
                            }

                        } else if (customKey.startsWith("Web") || customKey.startsWith("web")) {
                            try {
                                String webUrl = customKey.substring(4, customKey.length());

                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl.trim()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);

                                startActivity(intent);
                            } catch (Exception e) {
                                // a malformed or unopenable link is ignored
                            }


                        } else {

                            Intent in = new Intent(getApplicationContext(), MainActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        Intent in = new Intent(getApplicationContext(), MainActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);

                    }

                }

            }


        }


    }
}
