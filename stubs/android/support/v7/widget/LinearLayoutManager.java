package android.support.v7.widget;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Stand-in for the support library's LinearLayoutManager, written from this app's calls: the rows
 * run top to bottom in a framework ListView (the app asks for no other orientation or order).
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    @Override
    AbsListView createList(Context context) {
        ListView list = new ListView(context);
        list.setDivider(null);
        return list;
    }

    /** The adapter's row count. */
    public int getItemCount() {
        return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
    }

    /** The position of the last row on screen, -1 when none is. */
    public int findLastVisibleItemPosition() {
        return recyclerView == null || recyclerView.list == null ? -1 : recyclerView.list.getLastVisiblePosition();
    }
}
