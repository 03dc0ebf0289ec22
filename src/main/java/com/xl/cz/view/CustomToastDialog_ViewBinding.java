/*
 * Connects CustomToastDialog's annotated fields and click handler to the views in its layout, and
 * removes that wiring on unbind. The constructor looks up each view by id and fails if a required
 * view is missing or has the wrong type. Clicks on the confirm view go through a debouncing
 * listener to the dialog's onViewClicked. unbind clears the dialog's fields and that listener, and
 * works only once.
 */
package com.xl.cz.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CustomToastDialog_ViewBinding implements Unbinder {
  private CustomToastDialog target;

  private View view2131231124;

  @UiThread
  public CustomToastDialog_ViewBinding(CustomToastDialog target) {
    // The window's decor view is used as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomToastDialog_ViewBinding(final CustomToastDialog target, View source) {
    this.target = target;

    View view;
    target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_sure, "field 'txvSure' and method 'onViewClicked'");
    target.txvSure = Utils.castView(view, R.id.txv_sure, "field 'txvSure'", TextView.class);
    // The view is kept so unbind can detach the listener later.
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomToastDialog target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTittle = null;
    target.txvContent = null;
    target.txvSure = null;

    view2131231124.setOnClickListener(null);
    view2131231124 = null;
  }
}
