package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.o;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's AppCompatActivity, written from this app's calls: a
 * framework activity whose toolbar becomes the framework action bar (the theme has none of its
 * own) and whose fragments are the framework's.
 */
public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar set from the toolbar, or null when there is none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public o getSupportFragmentManager() {
        return new o(getFragmentManager());
    }
}
