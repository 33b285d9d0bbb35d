package android.support.v7.widget;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * Stand-in for the support library's GridLayoutManager, written from this app's calls: the rows
 * fill a framework GridView of spanCount columns, one cell each.
 */
public class GridLayoutManager extends LinearLayoutManager {

    /** Tells how many columns the row at a position takes. */
    public static abstract class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    /** The shrunk name of SpanSizeLookup: a subclass overrides a(int). */
    public static abstract class c_2 extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return a(position);
        }

        public abstract int a(int position);
    }

    private final int spanCount;
    private c_2 spanSizeLookup = new c_2() {
        @Override
        public int a(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    @Override
    AbsListView createList(Context context) {
        GridView grid = new GridView(context);
        grid.setNumColumns(spanCount);
        return grid;
    }

    /** getSpanCount. */
    public int c() {
        return spanCount;
    }

    /** getSpanSizeLookup. The grid shows every row in one cell whatever the lookup says. */
    public c_2 b() {
        return spanSizeLookup;
    }

    public void setSpanSizeLookup(final SpanSizeLookup lookup) {
        spanSizeLookup = lookup instanceof c_2 ? (c_2) lookup : new c_2() {
            @Override
            public int a(int position) {
                return lookup.getSpanSize(position);
            }
        };
    }

    /** setSpanSizeLookup. */
    public void a(c_2 lookup) {
        setSpanSizeLookup(lookup);
    }
}
