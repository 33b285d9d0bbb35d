/*
 * Hosts a drawer screen that fills one container with SearchListingFragment lists and can open
 * PlayVideo straight away. onCreate reads the launch extras, sets the static mode to "0", asks for
 * storage and camera permissions, places the first list, sets up the toolbar and drawer toggle,
 * then requests categories from VideoService. The response callback adds one drawer item per
 * category and replaces the categories list. onNavigationItemSelected later searches that same
 * list to map a tapped id to a new list. onNewIntent reuses the running activity to start playback
 * for a new video id and title.
 */
package com.branenex.video.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.e_2;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.a.a.c.b.i;
import com.a.a.g_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.PlayVideo;
import com.branenex.video.download.fragment.SearchListingFragment;
import com.branenex.video.download.model.KeywordItem;
import com.branenex.video.download.model.SectionResponse;
import com.branenex.video.download.network.ApiConfig;
import com.branenex.video.download.network.ServiceFactory;
import com.branenex.video.download.network.VideoService;
import com.branenex.video.download.util.ApiConstants;

import e.b_2;
import e.d_2;
import e.l;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MovieActivity extends e_2
        implements NavigationView.OnNavigationItemSelectedListener {
    private static final String logTag = MovieActivity.class.getSimpleName();
    /**
     * Static, so every instance shares the value that onCreate last set ("0"); each list fragment
     * and the PlayVideo launch in onCreate receive it.
     */
    public static String mode;
    VideoService apiService;
    /**
     * Stays empty until the category response arrives, so before then no server-side drawer item
     * can match in onNavigationItemSelected.
     */
    ArrayList<KeywordItem> categories;
    boolean pending = false;
    private DrawerLayout drawerLayout;
    private boolean active = false;
    private String videoId, videoTitle, imageUrl, fullScreenFlag;

    private FirebaseAnalytics analytics;
    
    /**
     * Request code 1 is the only code onRequestPermissionsResult acts on, and only the first array
     * entry, the storage permission, is checked there.
     */
    private void requestStoragePermissions() {
        android.support.v4.app.ActivityCompat.requestPermissions(this,
                new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"},
                1);
    }

    /**
     * Each field is null when the launching intent lacks that extra; onCreate treats a null id or
     * title as a plain launch. The flag is also copied into ApiConstants so code outside this
     * activity can read it.
     */
    private void readIntentExtras() {
        videoId = getIntent().getStringExtra("VIDEO_ID");
        videoTitle = getIntent().getStringExtra("VIDEO_TITLE");
        imageUrl = getIntent().getStringExtra("IMG");
        fullScreenFlag = getIntent().getStringExtra("FULL_SCREEN_FLAG");
        ApiConstants.fullScreenFlag = getIntent().getStringExtra("FULL_SCREEN_FLAG");
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        FragmentTransaction transaction;

        // The two fixed list entries pass "1" as the third argument, while server categories and
        // onCreate pass "0".
        if (id == R.id.nav_lyrical) {
            transaction = f().a();
            SearchListingFragment listFragment = SearchListingFragment.newInstance("Lyrical Video Status", mode, "1");
            transaction.b(R.id.container, listFragment, "lyrical").c();
        } else if (id == R.id.nav_all) {
            transaction = f().a();
            SearchListingFragment listFragment = SearchListingFragment.newInstance("Video Status", mode, "1");
            transaction.b(R.id.container, listFragment, "all videos").c();
        } else if (id == R.id.nav_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsApp video status - The First Great Video Status App ");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share With"));

        } else if (id != R.id.nav_dev && id != R.id.nav_settings && id != R.id.nav_app && id != R.id.nav_rate) {

            // Items added from the server-side categories
            for (int i = 0; i < categories.size(); i++) {

                // Category ids were used as the menu item ids when the submenu was built, so a
                // tapped item's id locates its entry; if two categories share an id, each match
                // commits its own transaction.
                if (id == categories.get(i).getId()) {

                    transaction = f().a();
                    SearchListingFragment listFragment = SearchListingFragment.newInstance(categories.get(i).getKeyword(), mode, "0");
                    // Every category list is added under the same tag, whatever its keyword.
                    transaction.b(R.id.container, listFragment, "Marathi").c();

                }
            }
        }

        // Reached for every item, including share, and the method always returns true to mark the
        // selection as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.f(Gravity.START);
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Focus is read before dispatch so the check below depends on the field focused when the
        // touch arrived; it is read again after dispatch for the bounds test.
        View currentFocusedView = getCurrentFocus();
        boolean handled = super.dispatchTouchEvent(motionEvent);
        if (currentFocusedView instanceof EditText) {
            View ctrl = getCurrentFocus();
            int location[] = new int[2];
            ctrl.getLocationOnScreen(location);
            // Converts the raw screen point into the field's parent coordinates: for raw x 300,
            // field on screen at x 100 and getLeft 20, x_ctrl is 220, which is then compared with
            // getLeft and getRight.
            float x_ctrl = motionEvent.getRawX() + ctrl.getLeft() - location[0];
            float y_ctrl = motionEvent.getRawY() + ctrl.getTop() - location[1];
            // The keyboard is hidden only when the finger lifts outside the field.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (x_ctrl < ctrl.getLeft() || x_ctrl >= ctrl.getRight() || y_ctrl < ctrl.getTop() || y_ctrl > ctrl.getBottom()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
        return handled;
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Closing the drawer does not end the handling of this press: a list on the back stack is
        // still popped on the same press, but the activity finishes only if the drawer was closed.
        boolean drawerOpen = drawer.g(Gravity.START);
        if (drawerOpen) {
            drawer.f(Gravity.START);
        }
        // A non-empty back stack is popped even when the drawer was just handled; with an empty
        // stack and a closed drawer the activity finishes.
        if (f().d() > 0) {
            f().b();
        } else if (!drawerOpen) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.vl_activity_main2);
        readIntentExtras();

        // Reset on every creation, so any earlier value of the shared field is overwritten.
        mode = "0";

        categories = new ArrayList<>();

        // Asked on every creation, before any list is added; the answer arrives later in
        // onRequestPermissionsResult.
        requestStoragePermissions();

        // Both branches add the same "0" list under the "lyrical" tag; a launch carrying both id
        // and title also starts PlayVideo on top, passing mode as "flag".
        if (videoId != null && videoTitle != null) {

            SearchListingFragment listFragment = SearchListingFragment.newInstance("Lyrical Video Status", mode, "0");
            f()
                    .a()
                    .b(R.id.container, listFragment, "lyrical")
                    .c();
            startActivity(new Intent(MovieActivity.this, PlayVideo.class).putExtra("ID", videoId).putExtra("TITLE", videoTitle).putExtra("flag", mode));

        } else {
            SearchListingFragment listFragment = SearchListingFragment.newInstance("Lyrical Video Status", mode, "0");
            f()
                    .a()
                    .b(R.id.container, listFragment, "lyrical")
                    .c();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // When the intent has no "title" extra, the toolbar gets a null title.
        toolbar.setTitle(getIntent().getStringExtra("title"));

        a(toolbar);

        if (g() != null) {
            g().b(true);
            g().a(true);
        }

        analytics = FirebaseAnalytics.getInstance(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle
                toggle = new android.support.v7.app.ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.vl_navigation_drawer_open, R.string.vl_navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);

        NavigationView navigationView = findViewById(R.id.nav_view);
        final Menu menu = navigationView.getMenu();

        // The service is built once per creation from the shared base URL and is used only for the
        // category request below.
        apiService = ServiceFactory.createService(VideoService.class, ApiConfig.baseUrl);


        // The request is asynchronous, so the drawer first shows only its static items and gains
        // category entries when the callback runs.
        apiService.fetchLatestVideos().a(new d_2<SectionResponse>() {
            @Override
            public void a(b_2<SectionResponse> call, final l<SectionResponse> response) {
                if (response.b()) {
                    Log.e(logTag, "onResponse: " + response.toString());
                    // Replaces the empty list created earlier, which changes what
                    // onNavigationItemSelected searches from this point on.
                    categories = response.c().getItems();
                    int i = 0;

                    //Initializing the Sub Menu
                    Menu subMenu = menu.addSubMenu(response.c().getSubtitle());
                    // With an empty list the loop adds nothing, but the submenu header from the
                    // response subtitle has already been added.
                    if (categories.size() >= 1) {
                        while (i < categories.size()) {

                            // Adding the submenu items to the submenu; the third argument is the sort order
                            subMenu.add(R.id.gmain, categories.get(i).getId(), 0, categories.get(i).getTitle()).setIcon(R.drawable.ic_video);
                            i++;
                        }
                    }
                } else {
                    // On an unsuccessful response only a log entry is written, and categories
                    // keeps its earlier value.
                    Log.e(logTag, "onResponse: " + response.d());

                }
            }

            @Override
            public void a(b_2<SectionResponse> call, Throwable t) {
                // A failed call is only logged, leaving the drawer without category items.
                Log.e(logTag, "onFailure: " + call.toString());
            }
        });

        View headerLayout = navigationView.c(0);
        ImageView imgDrawerHeaderBg = headerLayout.findViewById(R.id.imgHeader);

        navigationView.setNavigationItemSelectedListener(this);
        // Checking the first item matches the lyrical list placed in the container during
        // creation.
        navigationView.getMenu().getItem(0).setChecked(true);

        com.a.a.g.e_2 options = new com.a.a.g.e_2()
                .e()
                .a(com.a.a.c.b_2.PREFER_ARGB_8888)
                .b(i.a);

        com.a.a.c_2.a(this)
                .a("https://images.pexels.com/photos/316093/pexels-photo-316093.jpeg?auto=compress&cs=tinysrgb&h=650&w=940")
                .a(new com.a.a.g.e_2().a(options)
                        .a(g_2.HIGH))
                .a(com.a.a.c.d.c.c_2.c())
                .a(imgDrawerHeaderBg);

    }

  
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vl_main2, menu);
        return true;
    }

    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Unlike the onCreate path, no "flag" extra is passed, the container is left unchanged,
        // and null id or title values are forwarded as they are.
        if (intent != null) {
            videoId = intent.getStringExtra("VIDEO_ID");
            videoTitle = intent.getStringExtra("VIDEO_TITLE");

            startActivity(new Intent(MovieActivity.this, PlayVideo.class).putExtra("ID", videoId).putExtra("TITLE", videoTitle));
        }
    }

   
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings item is consumed without any action; every other item goes to the
        // superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Only request code 1 is acted on. An empty result array, as when the request is cancelled, or
     * a first result that is not granted shows a short toast. The camera result is never checked.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The length check comes first so that an empty array never reaches the index
                // read, which would otherwise throw.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission denied ", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
