/*
 * Binds and clears WhatsAppStatusActivity.rvListing. The constructor finds the RecyclerView by id
 * inside the given source view. unbind nulls both the field and the stored target, so a second
 * unbind call throws IllegalStateException.
 */
package com.branenex.video.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branenex.video.download.facebook.R;

public class WhatsAppStatusActivity_ViewBinding implements Unbinder {
  private WhatsAppStatusActivity target;

  public WhatsAppStatusActivity_ViewBinding(WhatsAppStatusActivity target, View source) {
    this.target = target;

    target.rvListing = Utils.findRequiredViewAsType(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WhatsAppStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListing = null;
  }
}
