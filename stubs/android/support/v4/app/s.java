package android.support.v4.app;

import android.app.Fragment;
import android.support.v4.view.p;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter, written from this app's calls: each
 * page is the fragment a(position) gives, added through the fragment manager into the pager's
 * own view, tagged with the pager's id and the position, so that two pagers on one manager keep
 * their pages apart and a restored page is found again instead of made twice.
 */
public abstract class s extends p {
    private final o fragmentManager;

    public s(o fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** getItem: the fragment for a page. */
    public abstract j a(int position);

    @Override
    public Object a(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = a(position);
            fragmentManager.manager.beginTransaction()
                    .add(container.getId(), fragment, tag)
                    .commitAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        fragmentManager.manager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
    }

    @Override
    public boolean a(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
