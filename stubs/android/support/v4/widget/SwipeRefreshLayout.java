package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the support library's SwipeRefreshLayout, written from this app's calls. A
 * FrameLayout around the list; pulling down while the list is at its top (a drag of 64dp or more)
 * starts refreshing and tells the listener. A spinner shows while refreshing.
 */
public class SwipeRefreshLayout extends FrameLayout {

    /** Called on a pull; a listener overrides onRefresh() or its shrunk name a(). */
    public interface OnRefreshListener {
        default void onRefresh() {
            a();
        }

        default void a() {
        }
    }

    /** The shrunk name of OnRefreshListener. */
    public interface b_2 extends OnRefreshListener {
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private ProgressBar spinner;
    private float startY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        spinner = new ProgressBar(getContext());
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (spinner != null) {
            spinner.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** isRefreshing. */
    public boolean b() {
        return isRefreshing();
    }

    private boolean listAtTop() {
        View list = getChildAt(0);
        return list == null || list == spinner || !list.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && listAtTop()
                && event.getY() - startY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && listAtTop()
                && event.getY() - startY >= 64 * getResources().getDisplayMetrics().density) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return true;
    }
}
