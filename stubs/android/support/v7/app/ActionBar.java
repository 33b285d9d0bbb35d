package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar, written from this app's calls: it hands on to
 * the framework action bar that the activity's toolbar became.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled: the toolbar shows the up button. */
    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setDisplayShowHomeEnabled. */
    public void b(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }
}
