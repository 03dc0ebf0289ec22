/*
 * Connects CarStayObtainFragment's list view and empty-state view to the inflated layout, and
 * detaches them again. The constructor looks both up by id as required views, and unbind nulls
 * them and may be called only once.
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

public class CarStayObtainFragment_ViewBinding implements Unbinder {
  private CarStayObtainFragment target;

  @UiThread
  public CarStayObtainFragment_ViewBinding(CarStayObtainFragment target, View source) {
    this.target = target;

    target.rclvCar = Utils.findRequiredViewAsType(source, R.id.rclv_car, "field 'rclvCar'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStayObtainFragment target = this.target;
    // A second unbind finds target already nulled and fails at once rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclvCar = null;
    target.rlNodata = null;
  }
}
