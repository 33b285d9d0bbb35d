/*
 * Connects a MusicallyVideo screen to its layout. The constructor fills the screen's rootLayout
 * and imgBack fields and gives five buttons one shared click dispatcher. unbind undoes both, so
 * the views no longer point back at the screen. The constructor runs once on an inflated layout,
 * and unbind may follow at most once.
 */
package com.branenex.video.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branenex.video.download.facebook.R;

/**
 * Binds the root layout and the blurred background image, and routes the five share and download
 * buttons to their handlers.
 */
public class MusicallyVideo_ViewBinding implements Unbinder {
  private MusicallyVideo target;

  private View[] clickViews;

  public MusicallyVideo_ViewBinding(final MusicallyVideo target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.image, "field 'imgBack'", ImageView.class);
    // findRequiredView throws when an id is missing, so a layout that lacks any of these five
    // buttons fails at binding rather than at the first tap. The array is kept so that unbind can
    // reach the same views.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.formate_whatsapp, "method 'onWhatsapp'"),
        Utils.findRequiredView(source, R.id.formate_insta, "method 'onInsta'"),
        Utils.findRequiredView(source, R.id.formate_facebook, "method 'onFacebook'"),
        Utils.findRequiredView(source, R.id.share_other, "method 'onShareLink'"),
        Utils.findRequiredView(source, R.id.download_other, "method 'onMoreClick'")};
    for (final View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          int id = v.getId();
          // Any id not matched by the first four goes to onMoreClick. Since only these five views
          // get this listener, that can only be download_other.
          if (id == R.id.formate_whatsapp) target.onWhatsapp(v);
          else if (id == R.id.formate_insta) target.onInsta(v);
          else if (id == R.id.formate_facebook) target.onFacebook(v);
          else if (id == R.id.share_other) target.onShareLink(v);
          else target.onMoreClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MusicallyVideo target = this.target;
    // A second unbind throws instead of doing nothing, and target is nulled before the fields so
    // the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.imgBack = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
