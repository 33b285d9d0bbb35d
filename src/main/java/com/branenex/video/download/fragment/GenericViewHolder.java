/*
 * Wraps any view subtype V as a RecyclerView.x item holder by handing it to the parent
 * constructor.
 */
package com.branenex.video.download.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GenericViewHolder <V extends View> extends RecyclerView.x
{

    public GenericViewHolder (V itemView)
    {

        super(itemView);
    }
}
