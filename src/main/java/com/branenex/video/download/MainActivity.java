/*
 * Runs the app's main screen, where users search for videos, pick video tabs, use the navigation
 * drawer and leave through an exit dialog. At creation it reads video details from the launching
 * intent and from a resolved deep link, and either source can start PlayVideo. The tabs come from
 * two pager adapters, one with fixed tabs and one with categories, and a drawer choice decides
 * which of them the tab strip shows. The list of other apps loads in the background into
 * moreAppsAdapter, and onBackPressed reads it later. The video fields and moreAppsAdapter are set
 * from asynchronous callbacks, so nothing may assume they are set by the end of onCreate.
 */
package com.branenex.video.download;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.j;
import android.support.v4.app.o;
import android.support.v4.app.s;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.aj;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.a.a.c.b.i;
import com.a.a.g_2;
import com.google.android.gms.analytics.h;
import com.branenex.video.download.adapter.AppListAdapter;
import com.branenex.video.download.adapter.DrawerAdapter;
import com.branenex.video.download.model.AppDataResponse;
import com.branenex.video.download.model.SearchParams;
import com.branenex.video.download.model.Uploader;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.PlayVideo;
import com.branenex.video.download.fragment.SearchListingFragment;
import com.branenex.video.download.fragment.YouParserFragment;
import com.branenex.video.download.network.ServiceFactory;
import com.branenex.video.download.network.VideoService;
import com.branenex.video.download.util.ApiConstants;
import com.branenex.video.download.util.AppPreferences;
import com.branenex.video.download.util.SBApp;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import e.l;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * View and helper fields stay null until onCreate assigns them, so listeners and callbacks that
 * use them depend on running after setup has finished.
 */
public class MainActivity extends android.support.v7.app.e_2 {
    private static final String TAG="MainActivity";
    private MaterialSearchView searchView;
    private ViewPager viewPager;
    private DrawerLayout drawerLayout;

    private android.support.v7.app.b_2 drawerToggle;
    private ListView drawerList;
    private View searchOverlay;
    private String videoId;
    private String videoTitle;
    private String videoImage;
    h tracker;
    SBApp app;
    /**
     * Filled only by the success callback in loadApps; null before the response arrives or if the
     * request fails.
     */
    ArrayList<Uploader> apps;
    /**
     * Stays null unless the app-list request succeeds, which is why onBackPressed checks it for
     * null before showing the more-apps dialog.
     */
    AppListAdapter moreAppsAdapter;
    VideoService apiService;

    Toolbar toolbar;
    ImageView navBackground;
    /**
     * Category names, one per tab of categoryViewPager. The same list object is passed to
     * CategoryPagerAdapter, so that adapter holds this list and not a copy.
     */
    ArrayList<String> categories;
    CategoryPagerAdapter categoryAdapter;
    SmartTabLayout tabLayout;
    /**
     * Assigned inside showSearchTutorial, not in onCreate directly; the tutorial callbacks read
     * it.
     */
    AppPreferences prefs;
    private VideoPagerAdapter videoPagerAdapter;
    /**
     * Any missing extra comes back as null, and onCreate uses that to decide whether to open
     * PlayVideo.
     */
    private void loadIntentExtras() {
        videoId = getIntent().getStringExtra("VIDEO_ID");

        videoTitle = getIntent().getStringExtra("VIDEO_TITLE");
        videoImage = getIntent().getStringExtra("IMG");
        // Resets the shared static ApiConstants.isFullScreen to "0" each time the activity is
        // created.
        ApiConstants.isFullScreen="0";
    }
    private ViewPager categoryViewPager;
    /**
     * The lookup is asynchronous: the success callback can run after onCreate returns, and when
     * link data is present it overwrites the three video fields and starts PlayVideo itself,
     * separate from the check in onCreate.
     */
    private void handleDynamicLink() {
        com.google.firebase.a.b_2.b()
                .a(getIntent())
                .a(this, new com.google.android.gms.f.e_2<com.google.firebase.a.c_2>() {
                    @Override
                    public void a(com.google.firebase.a.c_2 pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null) {
                            // The query parameters id, title and img supply the video; a missing
                            // one gives null, e.g. a link carrying only id=42 sends ID "42" with
                            // null TITLE and IMG.
                            Uri deepLink = pendingDynamicLinkData.a();

                            Log.e("deeplink",deepLink.toString());
                            Log.e("id",String.valueOf(deepLink.getQueryParameter("id")));
                            Log.e("title",String.valueOf(deepLink.getQueryParameter("title")));
                            videoId=deepLink.getQueryParameter("id");
                            videoTitle=deepLink.getQueryParameter("title");
                            videoImage=deepLink.getQueryParameter("img");
                            // PlayVideo takes the keys ID, TITLE and IMG, which differ from the
                            // VIDEO_ID and VIDEO_TITLE keys this activity reads; isFromFragment 3
                            // matches the value sent in onCreate.
                            Intent i=new Intent(MainActivity.this,PlayVideo.class).
                                    putExtra("ID",videoId).
                                    putExtra("TITLE",videoTitle).
                                    putExtra("IMG",videoImage).
                                    putExtra("IS_FULL_SCREEN","0").
                                    putExtra("isFromFragment",3);
                            startActivity(i);
                        }

                    }
                })
                .a(this, new com.google.android.gms.f.d_2() {
                    @Override
                    public void a(Exception e) {
                        // A failure is only logged, and the activity carries on with its normal
                        // tabs.
                        Log.e("link", "getDynamicLink:onFailure", e);
                    }
                });
    }

    /**
     * Builds nine drawer rows and a click listener keyed by row position, so the order of the add
     * calls must match the switch cases below; inserting a row shifts every later case.
     */
    private void setupDrawer(){
        ArrayList<SearchParams> drawerItems = new ArrayList<SearchParams>();
        drawerItems.add(new SearchParams( R.drawable.ic_home, "Language Wise Video Status"));
        drawerItems.add (new SearchParams( R.drawable.ic_category, "Category Wise Video Status"));
        // These three rows pass an extra third argument of 1, which the other rows leave out.
        drawerItems.add (new SearchParams( R.drawable.ic_whatsapp_logo, "Status Downloader For Whatsapp",1));
        drawerItems.add (new SearchParams( R.drawable.ic_facebook_outline, "Facebook Video Downloader",1));
        drawerItems.add (new SearchParams( R.drawable.ic_musically, "Video Downloader For Musical.ly",1));
        drawerItems.add (new SearchParams( R.drawable.ic_diskette, "Saved Video"));
        drawerItems.add (new SearchParams(R.drawable.ic_rate_24, "Rate App"));
        drawerItems.add (new SearchParams(R.drawable.ic_share_24, "Share App"));
        drawerItems.add (new SearchParams(R.drawable.ic_play_store_24, "More Apps"));

        DrawerAdapter adapter = new DrawerAdapter(this, drawerItems);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Positions 0 and 1 only rebind the tab strip: 0 hides categoryViewPager and binds
                // viewPager, 1 shows categoryViewPager and binds it. The visibility of viewPager
                // itself is never changed here.
                switch (position){
                    case 0:
                        categoryViewPager.setVisibility(View.GONE);
                        tabLayout.setViewPager(viewPager);

                        break;
                    case 1:
                        categoryViewPager.setVisibility(View.VISIBLE);
                        tabLayout.setViewPager(categoryViewPager);

                        break;
                    // Each screen launch also calls app.showInterstitialAd(). app is assigned
                    // later in onCreate than this listener is set, which is fine because clicks
                    // only arrive after onCreate has returned.
                    case 2: startActivity(new Intent(MainActivity.this, WhatsAppStatusActivity.class));
                        app.showInterstitialAd();
                        break;
                    case 3:
                        startActivity(new Intent(MainActivity.this, DownloadFBVideo.class));
                        app.showInterstitialAd();
                        break;
                    case 4:
                        startActivity(new Intent(MainActivity.this, MusicallyVideo.class));
                        app.showInterstitialAd();
                        break;
                    case 5: startActivity(new Intent(MainActivity.this, DownloadFBVideo.class));
                        app.showInterstitialAd();
                        break;
                    case 6: //Rate
                        try {
                            // A market: URI needs an installed store app. Without one,
                            // startActivity throws ActivityNotFoundException, and the toast is
                            // shown in place of a crash.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                        } catch (android.content.ActivityNotFoundException anfe) {
                            Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                        break;
                    // Shares the store link as plain text, built by appending getPackageName() to
                    // the details URL, through a system chooser.
                    case 7:Intent intent= new Intent(Intent.ACTION_SEND);
                        intent.setType("text/*");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Image using"));
                        break;
                    case 8:try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));

                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                        break;

                }
                // Runs after every case, including those that have already started another
                // activity.
                drawerLayout.f(Gravity.START);


            }
        });
        // The close icon in the drawer makes the same drawerLayout call that follows a row click.
        findViewById(R.id.imgCloseDrawer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.f(Gravity.START);

            }
        });
    }
    /**
     * Shows the app list in a three-column vertical grid. Cancel dismisses the dialog and finishes
     * the activity, so this dialog is the way out when the list is available. Rate opens the store
     * page and leaves the dialog open.
     */
    public void showMoreAppsDialog(Activity activity, AppListAdapter adapter){
        final Dialog dialog = new Dialog(activity,R. style.MyDialog);
        dialog. requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R. layout.more_app_pop_up);
        RecyclerView recyclerView = dialog.findViewById(R.id. rvListing);
        GridLayoutManager  mLayoutManager = new GridLayoutManager(MainActivity.this,3,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new aj());
        // Keeps up to 30 off-screen item views before the RecyclerView starts reusing them.
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setAdapter(adapter);
        Button tv_exit = dialog.findViewById(R.id. btnCancel);
        Button tv_rate = dialog.findViewById(R.id. btnRate);
        tv_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) { dialog.dismiss(); finish(); }
        });
        tv_rate.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View v) {
            try {
                startActivity(new Intent(Intent.
                        ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

            } catch (android.content.ActivityNotFoundException anfe) {  Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show(); }

       }
            });

        dialog.show();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy has to wrap the context here, before any layout is inflated, so that the
        // views it inflates use its font setup.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
/**
 * The search highlight is twice the icon's intrinsic size, placed 180 px in from the right edge
 * and 60 px down. For example, a 24x24 icon on a 1080 px wide display gives the rect
 * (900,60)-(948,108).
 */
public void showSearchTutorial(){

    Display display = getWindowManager().getDefaultDisplay();

    Drawable searchIcon = android.support.v4.a.a_2.a(this, R.drawable.ic_search_black_24dp);
    Drawable menuIcon = android.support.v4.a.a_2.a(this, R.drawable.menu_drawer_icon);
    Rect searchTarget = new Rect(0, 0, searchIcon.getIntrinsicWidth() * 2, searchIcon.getIntrinsicHeight() * 2);
    searchTarget.offset(display.getWidth() - 180, 60);
    Rect menuTarget = new Rect(menuIcon.getIntrinsicWidth() * 2, menuIcon.getIntrinsicHeight() * 2, 0, 0);
    menuTarget.offset(60, 60);
    // prefs is assigned only here, so anything that reads it depends on this method having run;
    // onCreate calls it before the drawer is set up.
    prefs=new AppPreferences(this);
// The tutorial is shown only while the stored count is 0. Both callbacks below call
// markSearchTutorialShown.
if(prefs.getTutorialCount()==0) {
    com.d.a.c_2 tutorialSequence = new com.d.a.c_2(this)
            .a(com.d.a.b_2.a(searchTarget, "Search Any Video", "You can search any video by typing keyword.").c(true).a(searchIcon)
                    .i(2)
            ).a(new com.d.a.c_2.a_2() {
                @Override
                public void a() {
prefs.markSearchTutorialShown();
                }

                @Override
                public void a(com.d.a.b_2 activeView) {
                    prefs.markSearchTutorialShown();

                }

                @Override
                public void a(com.d.a.b_2 view, boolean wasDismissed) {


                }
            });

    tutorialSequence.a();
}
}

    /**
     * True only when there is an active network that is connected or connecting; no active network
     * gives false. It does not check whether any server can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Exit confirmation: tv_exit dismisses the dialog and finishes the activity, while tv_rate
     * opens the store page and keeps the dialog showing.
     */
    public void showExitDialog(){
        final Dialog dialog = new Dialog(this,R. style.MyDialog);
        dialog. requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R. layout.dialog_exit_app_two);
        Button tv_rate = dialog.findViewById(R.id. rl_rate);
        Button tv_later = dialog.findViewById(R.id.tv_later);
        Button tv_exit = dialog.findViewById(R.id. tv_exit);
        tv_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        tv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        try {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {  Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show(); }
    }
});
        dialog.show();
    }
    /**
     * Requests the app list asynchronously with the argument "new_ac". On success, apps and
     * moreAppsAdapter are filled. An unsuccessful response is only logged, and a transport failure
     * leaves both fields as they were.
     */
    public  void loadApps(){
        apiService =
                ServiceFactory.createService(VideoService.class,"http://appservice.example/quiz/webservice/");
        apiService
                .fetchAppData( "new_ac")
                .a(new e.d_2<AppDataResponse>() {
                    @Override
                    public void a(e.b_2<AppDataResponse> call, l<AppDataResponse> response) {
                        if (response.b()) {
                            apps = response.c().getResults();
                            // this app itself is not offered in the list
                            for(int i=0;i<apps.size();i++){
                                if(apps.get(i).getPackageName().equals(getPackageName())){
                                    apps.remove(i);
                                }
                            }

                            // Built after the filtering loop, so the adapter receives the list
                            // without this app's own entry.
                            moreAppsAdapter=new AppListAdapter(MainActivity.this,apps);

                        } else {
                            Log.e("unSuccess", new com.google.a.e_2().a(response.d()));
                        }
                    }

                    // Nothing is set on failure, so moreAppsAdapter stays null and onBackPressed
                    // falls back to the exit dialog.
                    @Override
                    public void a(e.b_2<AppDataResponse> call, Throwable t) {



                    }
                });
    }


    /**
     * Back first checks searchView.c() and takes its branch if that is true. Otherwise it shows
     * the more-apps dialog only when the device is online, the adapter exists and
     * moreAppsAdapter.a() is at least 1; in any other case it shows the exit dialog.
     * super.onBackPressed is never called, so the activity ends only through the dialogs' finish
     * calls.
     */
    @Override
    public void onBackPressed() {
        if(searchView.c()){
            searchView.e();
        }else {
            if (isNetworkAvailable() && moreAppsAdapter != null && moreAppsAdapter.a() >= 1) {
                showMoreAppsDialog(this, moreAppsAdapter);
            } else
                showExitDialog();

        }


    }

    /**
     * The order of steps matters. loadIntentExtras must run before the check that opens PlayVideo.
     * categories must exist before the category names are added. drawerList must be found before setupDrawer
     * binds its adapter. The pagers and app are assigned later, which works only because the
     * drawer listener reads them on click, not at setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


// The link callback writes the same three video fields that loadIntentExtras sets a few lines
// later, so the values that remain are from whichever runs last.
handleDynamicLink();
        setContentView(R.layout.activity_main);
        loadIntentExtras();
        // The request starts during onCreate; onBackPressed copes with a result that has not
        // arrived yet.
        loadApps();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.a(R.menu.menu_main);
        a(toolbar);
        categories=new ArrayList<>();
        g().a(true);
        searchOverlay = findViewById(R.id.transparentSearchOverlay);
        searchView = findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);
        searchView.setHintTextColor(Color.LTGRAY);

        // a() hides searchOverlay and b() shows it, so the overlay is visible only between these
        // two callbacks.
        searchView.setOnSearchViewListener(new MaterialSearchView.c_2() {
            @Override
            public void a() {
                searchOverlay.setVisibility(View.GONE);
             }

            @Override
            public void b() {
                searchOverlay.setVisibility(View.VISIBLE);

            }
        });
        // A video id or a title on its own is enough to open PlayVideo at once. This activity is
        // not finished, so it stays beneath PlayVideo.
        if (videoId!=null||videoTitle!=null){
            Intent i=new Intent(MainActivity.this,PlayVideo.class).
                    putExtra("ID",videoId).
                    putExtra("TITLE",videoTitle).
                    putExtra("IMG",videoImage).
                    putExtra("IS_FULL_SCREEN","0").
                    putExtra("isFromFragment",3);
            startActivity(i);

        }
        // Tapping the overlay takes the same search-view branch that Back takes first.
        searchOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(searchView.c()){
                    searchView.e();
                }
            }
        });
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setEllipsize(true);

        // A submitted query opens SearchResultActivity at page "0", and text changes are ignored.
        // Both callbacks return false.
        searchView.setOnQueryTextListener(new MaterialSearchView.a_2() {
            @Override
            public boolean a(String query) {
                Intent i=new Intent(MainActivity.this,SearchResultActivity.class);
                i.putExtra("QUERY",query);
                i.putExtra("PAGE","0");
                startActivity(i);
                return false;
            }

            @Override
            public boolean b(String newText) {
                return false;
            }
        });

        // Runs before the drawer and pagers exist; it needs only the display, two drawables and
        // its own prefs.
        showSearchTutorial();

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.listViewDrawer);
        navBackground=findViewById(R.id.navBg);

        // Options for the drawer header image, preferring ARGB_8888 decoding. They are merged
        // below into a fresh options object that also sets HIGH priority.
        com.a.a.g.e_2 previewRequestOptions = new com.a.a.g.e_2()
                .e()
                .a(com.a.a.c.b_2.PREFER_ARGB_8888)
                .b(i.a);



        // Loads a fixed remote image into navBackground; nothing else on this screen depends on
        // it.
        com.a.a.c_2.a(this)
                .a("https://images.pexels.com/photos/950308/pexels-photo-950308.jpeg?auto=compress&cs=tinysrgb&h=650&w=940")
                .a(new com.a.a.g.e_2().a(previewRequestOptions)
                        .a(g_2.HIGH))
                .a(com.a.a.c.d.c.c_2.c())
                .a(navBackground);
        // Subclassed so that the overridden b(view) scrolls the drawer list back to its first row
        // after calling the superclass.
        drawerToggle=new android.support.v7.app.b_2(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void b(View view) {
                super.b(view);

                drawerList.smoothScrollToPosition(0);


            }
        };
        drawerToggle.a();

drawerToggle.a(new View.OnClickListener() {
   @Override
  public void onClick(View v) {
       if (drawerLayout.h(Gravity.START)) {

           drawerLayout.f(Gravity.START);
       } else {
       drawerLayout.e(Gravity.START);
   }

   }
});
        setupDrawer();
        drawerLayout.a(drawerToggle);

        app = (SBApp) getApplication();
        tracker =app.getGlobalTracker();
        tracker.a(getResources().getString(R.string.app_name));
        tracker.a(new com.google.android.gms.analytics.e_2.c_2().a());
videoPagerAdapter=new MainActivity.VideoPagerAdapter(f());
        // These 18 names become the category tabs in this order. Each is passed to
        // YouParserFragment.newInstance, and with " Video Status" appended it becomes the tab
        // title.
        categories.add("All");
        categories.add("Animated");
        categories.add("Birthday");
        categories.add("Breakup");
        categories.add("Female");
        categories.add("Friendship");
        categories.add("Good morning");
        categories.add("Hollywood");
        categories.add("Hyat murat");
        categories.add("Love");
        categories.add("Lyrical");
        categories.add("Propose");
        categories.add("Pyaar");
        categories.add("Romantic");
        categories.add("Sad");
        categories.add("Shayri");
        categories.add("Sorry");
        categories.add("Unplugged");
        categoryAdapter=new CategoryPagerAdapter(f(),categories);


        viewPager = findViewById(R.id.viewpager);
        categoryViewPager = findViewById(R.id.catViewPager);
        // Both pagers get adapters, but the tab strip starts bound to viewPager; drawer rows 0 and
        // 1 rebind it later.
        categoryViewPager.setAdapter(categoryAdapter);

        viewPager.setAdapter(videoPagerAdapter);
        tabLayout = findViewById(R.id.tabs);
        // Tabs are not stretched to fill the width evenly.
        tabLayout.setDistributeEvenly(false);

        tabLayout.setViewPager(viewPager);





        // The runtime check runs only on API 23 and above, because earlier versions grant manifest
        // permissions at install. Request code 1 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }



    }


    /**
     * searchView is already assigned because onCreate runs before the options menu is created;
     * item m1 is the item passed to it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem menuItem = menu.findItem(R.id.m1);
        searchView.setMenuItem(menuItem);

     return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Rate, share and more apps repeat drawer rows 6 to 8 and return true; any other id goes
        // to the superclass.
        switch (item.getItemId()){
       case R.id.mn_rate:
        //Rate
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

            } catch (android.content.ActivityNotFoundException anfe) {
                Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
         return true;

         case R.id.mn_share:Intent intent= new Intent(Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "Share Image using"));
            return true;
        case R.id.mn_more:try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));

        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
            return true;

    }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Repeats the drawerToggle.a() call from onCreate, now after any saved state has been
        // restored.
        drawerToggle.a();
    }
    /**
     * Only request code 1 is handled. An empty result, meaning the request was cancelled, or a
     * denial shows a toast, and nothing asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission denied ", Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            }
        }

    @Override
    protected void onResume() {
        super.onResume();
    }
 /**
  * Fixed 16-tab adapter: a(position) builds the fragment, b() returns the count and c(position)
  * returns the title. The three must agree, so adding a tab means adding a branch in a, a case in
  * c and raising 16.
  */
 public class VideoPagerAdapter extends s {


    public VideoPagerAdapter(o fm) {
        super(fm);


    }
     @Override
     public j a(int position) {
         if(position==0){

             // Tab 0 uses SearchListingFragment with three arguments; tabs 1 to 15 use
             // YouParserFragment with a term and "0".
             return SearchListingFragment.newInstance("Video Status For Whatsapp","0", "0");
         }else if(position==1){
             return YouParserFragment.newInstance("Love","0");
         }else if(position==2){
             return YouParserFragment.newInstance("Lyrical","0");
         }else if(position==3){
             return YouParserFragment.newInstance("Romantic", "0");
         }else if(position==4){
             return YouParserFragment.newInstance("Bengali All","0");
         }
 else if(position==5){
             return YouParserFragment.newInstance("Bhojpuri All","0");
         }
 else if(position==6){
             return YouParserFragment.newInstance("English All","0");
         }
 else if(position==7){
             return YouParserFragment.newInstance("Gujarati All","0");
         }
 else if(position==8){
             return YouParserFragment.newInstance("Hindi All","0");
         }
 else if(position==9){
             return YouParserFragment.newInstance("Kannada All","0");
         }
 else if(position==10){
             return YouParserFragment.newInstance("Malyalam All","0");
         }
 else if(position==11){
             return YouParserFragment.newInstance("Marathi All","0");
         }
 else if(position==12){
             return YouParserFragment.newInstance("Odiya All","0");
         }
else if(position==13){
             return YouParserFragment.newInstance("Punjabi All","0");
         }
 else if(position==14){
             return YouParserFragment.newInstance("Tamil All","0");
         }
 else if(position==15){
             return YouParserFragment.newInstance("Telugu All","0");
         }

         // Returned for any position outside 0 to 15.
         return null;
     }

@Override
         public int b() {
            return 16;
          }

   @Override
            public CharSequence c(int position) {
    // Titles do not always match the fragment terms; e.g. position 4 shows "Bengali Video" while
    // its fragment gets "Bengali All".
    switch (position) {
        case 0:
            return "Daily Updated Video Status";
        case 1:
            return "Love Video";
        case 2:
            return "Lyrical Video";
        case 3:
            return "Romantic Video";
        case 4:
            return "Bengali Video";
        case 5:
            return "Bhojpuri Video";
        case 6:
            return "English Video";
        case 7:
            return "Gujarati Video";
        case 8:
            return "Hindi Video";
        case 9:
            return "Kannada Video";
        case 10:
            return "Malyalam Video";
        case 11:
            return "Marathi Video";
        case 12:
            return "Odiya Video";
        case 13:
            return "Punjabi Video";
        case 14:
            return "Tamil Video";
        case 15:
            return "Telugu Video";
        default:
            return null;
    }



   }

}
    /**
     * Tabs come straight from the titles list: position n gets a YouParserFragment for
     * titles.get(n) and the title name plus " Video Status". For example, "Sad" at index 14 gives
     * "Sad Video Status".
     */
    public class CategoryPagerAdapter extends s {
        /**
         * The empty list created here is replaced in the constructor, so the adapter uses the
         * caller's list, and its count follows that list.
         */
        ArrayList<String> titles=new ArrayList<>();

        public CategoryPagerAdapter(o fm,ArrayList<String> titles) {
            super(fm);
this.titles=titles;
        }
        @Override
        public j a(int position) {

return YouParserFragment.newInstance(titles.get(position),"0");

        }
        @Override
        public int b() {
            // The count is read live from the shared list; onCreate fills the list before
            // attaching this adapter to categoryViewPager.
            return titles.size();
        }

        @Override
        public CharSequence c(int position) {

                return titles.get(position).toString()+" Video Status";



        }

    }
}
