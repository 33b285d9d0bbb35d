package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Stand-in for ActionBarDrawerToggle under its shrunk name, written from this app's calls:
 * b(View) is onDrawerOpened, a() syncState, a(listener) setToolbarNavigationClickListener.
 */
public class b_2 extends ActionBarDrawerToggle {
    public b_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        b(drawerView);
    }

    public void b(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    public void a() {
        syncState();
    }

    public void a(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }
}
