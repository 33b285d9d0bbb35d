package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's PagerAdapter, written from this app's calls: what a
 * ViewPager asks of the pages it shows.
 */
public abstract class p {

    /** getCount. */
    public abstract int b();

    /** isViewFromObject: whether a child view of the pager is the given page. */
    public abstract boolean a(View view, Object object);

    /** instantiateItem: makes the page at a position, its view going into the container. */
    public abstract Object a(ViewGroup container, int position);

    /** destroyItem. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** getPageTitle. */
    public CharSequence c(int position) {
        return null;
    }
}
