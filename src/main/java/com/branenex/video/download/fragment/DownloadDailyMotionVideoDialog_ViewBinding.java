/*
 * Connects each @BindView field of DownloadDailyMotionVideoDialog to the matching view under
 * source. It looks up each id and checks the view's type, and a missing or wrongly typed view
 * throws with the field's name. unbind nulls those fields and clears the target.
 */
package com.branenex.video.download.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.branenex.video.download.facebook.R;

public class DownloadDailyMotionVideoDialog_ViewBinding implements Unbinder {
  private DownloadDailyMotionVideoDialog target;

  public DownloadDailyMotionVideoDialog_ViewBinding(DownloadDailyMotionVideoDialog target, View source) {
    this.target = target;

    // Each lookup uses the id and type given in the field's @BindView annotation.
    target.cardDownload = Utils.findRequiredViewAsType(source, R.id.cardDownload, "field 'cardDownload'", CardView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.scene = Utils.findRequiredViewAsType(source, R.id.scene, "field 'scene'", ImageView.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txtSize, "field 'txtSize'", TextView.class);
    target.splash_screen_progress_bar = Utils.findRequiredViewAsType(source, R.id.splash_screen_progress_bar, "field " +
        "'splash_screen_progress_bar'", ProgressBar.class);
    target.txtTotalSize = Utils.findRequiredViewAsType(source, R.id.txtTotalSize, "field 'txtTotalSize'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadDailyMotionVideoDialog target = this.target;
    // Clearing target makes unbind single-use, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardDownload = null;
    target.layoutProgress = null;
    target.mAdView = null;
    target.scene = null;
    target.txtSize = null;
    target.splash_screen_progress_bar = null;
    target.txtTotalSize = null;
  }
}
