package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the design library's NavigationView, written from this app's calls. It shows its
 * header layout above one row per item of its menu (a submenu's title, then its items); tapping an
 * item tells the listener. Layouts use no custom attributes, so the menu resource is named in
 * android:entries and the header layout in android:layout. Items added to the menu in code show
 * the next time the view is made visible (the drawer opening).
 */
public class NavigationView extends ScrollView {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout headers;
    private final LinearLayout rows;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sorted by attribute id, as obtainStyledAttributes needs.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries, android.R.attr.layout});
        int menuRes = a.getResourceId(0, 0);
        int headerRes = a.getResourceId(1, 0);
        a.recycle();
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        headers = new LinearLayout(context);
        headers.setOrientation(LinearLayout.VERTICAL);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        body.addView(headers);
        body.addView(rows);
        addView(body);
        if (headerRes != 0) {
            LayoutInflater.from(context).inflate(headerRes, headers, true);
        }
        PopupMenu holder = new PopupMenu(context, this);
        if (menuRes != 0) {
            holder.inflate(menuRes);
        }
        menu = holder.getMenu();
        showItems();
    }

    public Menu getMenu() {
        return menu;
    }

    /** getHeaderView. */
    public View c(int index) {
        return headers.getChildAt(index);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            showItems();
        }
    }

    private void showItems() {
        rows.removeAllViews();
        addRows(menu);
    }

    private void addRows(Menu items) {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            rows.addView(row);
            if (item.hasSubMenu()) {
                row.setTypeface(Typeface.DEFAULT_BOLD);
                addRows(item.getSubMenu());
                continue;
            }
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad);
            if (item.isChecked()) {
                row.setBackgroundColor(0x22000000);
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returning true marks the item as the selected one.
                    if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) {
                        item.setChecked(true);
                        showItems();
                    }
                }
            });
        }
    }
}
