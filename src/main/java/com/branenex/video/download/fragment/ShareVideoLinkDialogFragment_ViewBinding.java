/*
 * Wires ShareVideoLinkDialogFragment to a view. The constructor fills dotsLayout and txtLink, and
 * sends clicks on txtLink and btnShareLink through a DebouncingOnClickListener to txtLinkClick and
 * btnShareLink. unbind clears those fields and listeners and may be called only once; a second
 * call throws IllegalStateException.
 */
package com.branenex.video.download.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branenex.video.download.facebook.R;

public class ShareVideoLinkDialogFragment_ViewBinding implements Unbinder {
  private ShareVideoLinkDialogFragment target;

  private View viewTxtLink;

  private View viewBtnShareLink;

  public ShareVideoLinkDialogFragment_ViewBinding(final ShareVideoLinkDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.dotsLayout = Utils.a(source, R.id.layoutDots, "field 'dotsLayout'", LinearLayout.class);
    // txtLink is both a field and a click target, so the same view is also kept in viewTxtLink for
    // unbind to clear.
    view = Utils.findRequiredView(source, R.id.txtLink, "field 'txtLink' and method 'txtLinkClick'");
    target.txtLink = Utils.b(view, R.id.txtLink, "field 'txtLink'", TextView.class);
    viewTxtLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txtLinkClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareLink, "method 'btnShareLink'");
    viewBtnShareLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareLink(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareVideoLinkDialogFragment target = this.target;
    // target is set to null right after this check, so a repeated unbind fails at once instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotsLayout = null;
    target.txtLink = null;

    viewTxtLink.setOnClickListener(null);
    viewTxtLink = null;
    viewBtnShareLink.setOnClickListener(null);
    viewBtnShareLink = null;
  }
}
