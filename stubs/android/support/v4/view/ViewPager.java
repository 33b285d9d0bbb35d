package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager, written from this app's calls: it shows one page
 * of its adapter at a time, making each page the first time it is shown and keeping it after.
 * setCurrentItem, a horizontal swipe or a tab switches the page and tells the listeners.
 */
public class ViewPager extends FrameLayout {

    /** The page listener; the app's overrides name the selected and state callbacks a and b. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** onPageSelected. */
        void a(int position);

        /** onPageScrollStateChanged. */
        void b(int state);
    }

    private final SparseArray<Object> pages = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private OnPageChangeListener listener;
    private final int touchSlop;
    private p adapter;
    private int current;
    private float downX, downY;
    private boolean swiping;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Drops the old adapter's pages and shows the new adapter's first page. */
    public void setAdapter(p adapter) {
        if (this.adapter != null) {
            for (int i = 0; i < pages.size(); i++) {
                this.adapter.a(this, pages.keyAt(i), pages.valueAt(i));
            }
        }
        pages.clear();
        this.adapter = adapter;
        current = 0;
        // Fragment pages are added into this view by its id.
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        if (adapter != null && adapter.b() > 0) {
            showCurrent();
        }
    }

    public p getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.b() || item == current) {
            return;
        }
        current = item;
        showCurrent();
        if (listener != null) {
            listener.a(item);
        }
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.a(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    private void showCurrent() {
        if (pages.get(current) == null) {
            pages.put(current, adapter.a(this, current));
        }
        updateVisibility();
    }

    /** Only the current page's view shows; a page view added later (a fragment's) is sorted too. */
    private void updateVisibility() {
        Object page = adapter == null ? null : pages.get(current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(page != null && adapter.a(child, page) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateVisibility();
    }

    /** Takes over a drag that is mostly horizontal, leaving taps and vertical scrolls to the page. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            swiping = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !swiping) {
            float dx = Math.abs(event.getX() - downX);
            swiping = dx > touchSlop && dx > 2 * Math.abs(event.getY() - downY);
        }
        return swiping;
    }

    /** A swipe to the left shows the next page, to the right the previous one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                setCurrentItem(current + (dx < 0 ? 1 : -1));
            }
            swiping = false;
        }
        return true;
    }
}
