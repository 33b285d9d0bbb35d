package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for ButterKnife's DebouncingOnClickListener, written from this app's _ViewBinding
 * calls: a click runs doClick (or its shrunk name a), and a second click that arrives before the
 * main thread has finished the current round of messages is ignored.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private boolean enabled = true;

    @Override
    public final void onClick(View v) {
        if (!enabled) return;
        enabled = false;
        new Handler(Looper.getMainLooper()).post(() -> enabled = true);
        doClick(v);
    }

    public void doClick(View v) {
        a(v);
    }

    public void a(View v) {
    }
}
