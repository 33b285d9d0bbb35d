package android.support.v7.app;

import android.support.v4.app.o;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for AppCompatActivity under its shrunk name, written from this app's calls: the same
 * activity, with the shrunk names of the members the app calls.
 */
public class e_2 extends AppCompatActivity {

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar. */
    public ActionBar g() {
        return getSupportActionBar();
    }

    /** getSupportFragmentManager. */
    public o f() {
        return getSupportFragmentManager();
    }
}
