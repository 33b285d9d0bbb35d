package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's FragmentManager, written from this app's calls: it hands on
 * to the framework's fragment manager of the activity or fragment that made it.
 */
public class o {
    /** The framework manager it hands on to. */
    public final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction. */
    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    /** popBackStack. */
    public void b() {
        manager.popBackStack();
    }

    /** getBackStackEntryCount. */
    public int d() {
        return manager.getBackStackEntryCount();
    }
}
