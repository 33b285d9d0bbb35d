package com.g.a;

import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Stand-in for an adapter-wrapping library's base adapter, written from this app's calls: it hands
 * every call on to the wrapped adapter and passes the wrapped adapter's change notices on. The
 * shrunk names are overridden here, so a subclass overriding either name set is the one that runs.
 */
public class a_2 extends RecyclerView.a_2 {
    private final RecyclerView.Adapter adapter;

    public a_2(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int a() {
        return adapter.getItemCount();
    }

    @Override
    public int b(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        return (RecyclerView.x) adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void a(RecyclerView.x holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }
}
