/*
 * Wires the fragment's submit view to its no-argument onViewClicked through a debounced listener
 * and detaches the listener on unbind. No view is stored on the fragment itself.
 */
package com.xl.cz.fragment.carupdate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class UpdateFinishFragment_ViewBinding implements Unbinder {
  private UpdateFinishFragment target;

  private View txvSubmitView;

  @UiThread
  public UpdateFinishFragment_ViewBinding(final UpdateFinishFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txv_submit, "method 'onViewClicked'");
    txvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is single-use: after the first unbind, target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's hold on the captured fragment.
    txvSubmitView.setOnClickListener(null);
    txvSubmitView = null;
  }
}
