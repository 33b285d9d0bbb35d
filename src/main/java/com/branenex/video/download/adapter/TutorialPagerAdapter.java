/*
 * Serves tutorial pages to a pager, one per title, each showing titles[i] as text and images[i] as
 * a picture. The first a override inflates a page, fills it, adds it to the parent and returns the
 * page view as the page's key; the second a override removes that view again, and a(View, Object)
 * matches a view to its key by identity. b() returns titles.length.
 */
package com.branenex.video.download.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.p;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.g_2;
import com.branenex.video.download.facebook.R;

public class TutorialPagerAdapter extends p {

    Context context;
    String[] titles;
    String[] images;
    LayoutInflater inflater;

    public TutorialPagerAdapter(Context context, String[] titles, String[] images) {
        this.context = context;
        this.titles = titles;
        this.images = images;
    }

    @Override
    public Object a(ViewGroup parent, int position) {

        // The inflater is looked up again on every call and stored in the field.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.layout_share_video_item, parent,
                false);
        TextView textTut = itemView.findViewById(R.id.txtTut);
        // titles[position] is read outside the try, so titles must hold at least as many entries
        // as b() reports.
        textTut.setText(titles[position]);
        ImageView imgTut = itemView.findViewById(R.id.imgTut);
        // The image load is wrapped, so an images array shorter than titles only leaves that page
        // without a picture, since the index error is caught and dropped.
        try {

            com.a.a.g.e_2 options = new com.a.a.g.e_2()
                    .e()
                    .a(com.a.a.c.b_2.PREFER_ARGB_8888)
                    .b(com.a.a.c.b.i.a);

            com.a.a.c_2.b(context)
                    .a(images[position])
                    .a(new com.a.a.g.e_2()
                            .a(options)

                            .a(g_2.HIGH))
                    .a(com.a.a.c.d.c.c_2.c())
                    .a(imgTut);
        } catch (Exception e) {
        }

        // Add the page view to the ViewPager
        parent.addView(itemView);

        // The page view itself is returned, which is why the identity check in a(View, Object)
        // finds it.
        return itemView;
    }

    /**
     * The cast expects the root of layout_share_video_item to be a RelativeLayout and the parent
     * to be a ViewPager; otherwise a ClassCastException is thrown.
     */
    @Override
    public void a(ViewGroup parent, int position, Object object) {
        // Remove the page view from the ViewPager
        ((ViewPager) parent).removeView((RelativeLayout) object);

    }

    @Override
    public boolean a(View view, Object object) {
        Log.e("status", String.valueOf(view == object));
        // A page view matches only the exact object returned when it was created.
        return view == object;
    }

    @Override
    public int b() {
        Log.e("pages", titles.length + "");
        // The page count is the number of titles; images is not consulted.
        return titles.length;
    }
}
