/*
 * Connects CarObtainedFragment's rclvCar and rlNodata fields to views in its layout and nulls them
 * again on unbind.
 */
package com.xl.cz.fragment.carlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CarObtainedFragment_ViewBinding implements Unbinder {
  private CarObtainedFragment target;

  @UiThread
  public CarObtainedFragment_ViewBinding(CarObtainedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class, naming the quoted field in the error.
    target.rclvCar = Utils.findRequiredViewAsType(source, R.id.rclv_car, "field 'rclvCar'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarObtainedFragment target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclvCar = null;
    target.rlNodata = null;
  }
}
