package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the support library's RecyclerView, written from this app's calls. The list is a
 * framework ListView (a GridView for a GridLayoutManager) inside this FrameLayout: its rows are the
 * views the Adapter creates and binds for their positions, and its scrolling is reported to the
 * OnScrollListeners as onScrolled(this, 0, dy).
 */
public class RecyclerView extends FrameLayout {

    /** Rows of a list, as this app's adapters create them; itemView and a are the same view. */
    public static abstract class ViewHolder {
        public final View itemView;
        public final View a;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.a = itemView;
        }

        /** The view type this holder was created for (getItemViewType). */
        public final int h() {
            return viewType;
        }
    }

    /** The shrunk name of ViewHolder. */
    public static abstract class x extends ViewHolder {
        public x(View itemView) {
            super(itemView);
        }
    }

    /**
     * The list calls the real names; each one hands on to its shrunk name, so an adapter may
     * override either: getItemCount / a(), getItemViewType / b(int), onCreateViewHolder /
     * b(ViewGroup, int), onBindViewHolder / a(holder, int).
     */
    public static abstract class Adapter<VH extends ViewHolder> {
        private final DataSetObservable observers = new DataSetObservable();

        public int getItemCount() {
            return a();
        }

        public int a() {
            return 0;
        }

        public int getItemViewType(int position) {
            return b(position);
        }

        public int b(int position) {
            return 0;
        }

        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return b(parent, viewType);
        }

        public VH b(ViewGroup parent, int viewType) {
            return null;
        }

        public void onBindViewHolder(VH holder, int position) {
            a(holder, position);
        }

        public void a(VH holder, int position) {
        }

        public void notifyDataSetChanged() {
            observers.notifyChanged();
        }

        /** notifyDataSetChanged. */
        public void e() {
            notifyDataSetChanged();
        }

        public void registerAdapterDataObserver(DataSetObserver observer) {
            observers.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(DataSetObserver observer) {
            observers.unregisterObserver(observer);
        }
    }

    /** The shrunk name of Adapter, whose subclasses bind and create x holders. */
    public static abstract class a_2 extends Adapter<ViewHolder> {
        @Override
        public void a(ViewHolder holder, int position) {
            a((x) holder, position);
        }

        public void a(x holder, int position) {
        }

        @Override
        public x b(ViewGroup parent, int viewType) {
            return null;
        }
    }

    /** Lays the rows out; it makes the framework list that shows them. */
    public static abstract class LayoutManager {
        RecyclerView recyclerView;

        abstract AbsListView createList(Context context);
    }

    public static abstract class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    AbsListView list;
    Adapter adapter;
    private Rows rows;
    private int lastOffset;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layoutManager.recyclerView = this;
        removeAllViews();
        list = layoutManager.createList(getContext());
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                // dy is estimated from the first shown row's height and top.
                View top = view.getChildAt(0);
                int offset = top == null ? 0 : first * top.getHeight() - top.getTop();
                int dy = offset - lastOffset;
                lastOffset = offset;
                for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScrolled(RecyclerView.this, 0, dy);
                }
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showRows();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        showRows();
    }

    private void showRows() {
        if (rows != null) {
            rows.adapter.unregisterAdapterDataObserver(rows.observer);
        }
        rows = null;
        if (list != null && adapter != null) {
            rows = new Rows(adapter);
            list.setAdapter(rows);
        }
    }

    /** addOnScrollListener. */
    public void a(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** The framework list keeps its own rows for reuse, so there is no separate cache to size. */
    public void setItemViewCacheSize(int size) {
    }

    /** Rows appear without animation. */
    public void setItemAnimator(aj animator) {
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Without a height limit (inside a scrolling parent) the list is as tall as all its rows.
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) {
            heightSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return list != null && list.canScrollVertically(direction);
    }

    /** Hands the framework list's questions on to the Adapter; each row's holder is kept by its view. */
    private static final class Rows extends BaseAdapter {
        /** The list needs a fixed number of kinds of rows; rows of further kinds are not reused. */
        private static final int TYPES = 8;
        final Adapter adapter;
        private final List<Integer> types = new ArrayList<>();
        private final Map<View, ViewHolder> holders = new HashMap<>();
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        Rows(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return TYPES;
        }

        @Override
        public int getItemViewType(int position) {
            Integer type = adapter.getItemViewType(position);
            if (!types.contains(type) && types.size() < TYPES) {
                types.add(type);
            }
            return types.indexOf(type);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = convertView == null ? null : holders.get(convertView);
            if (holder == null) {
                int type = adapter.getItemViewType(position);
                holder = adapter.onCreateViewHolder(parent, type);
                holder.viewType = type;
                holders.put(holder.itemView, holder);
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
