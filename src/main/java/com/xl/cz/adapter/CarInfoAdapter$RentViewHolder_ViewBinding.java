/*
 * Connects a CarInfoAdapter.RentViewHolder to its row view. The constructor finds eight child
 * views by id (image, plate, start time, order count, total, more icon, location and the row
 * container) and writes them into the holder, and unbind nulls each of them. The target field is
 * the only state, and it allows exactly one unbind.
 */
package com.xl.cz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CarInfoAdapter$RentViewHolder_ViewBinding implements Unbinder {
  private CarInfoAdapter.RentViewHolder target;

  @UiThread
  public CarInfoAdapter$RentViewHolder_ViewBinding(CarInfoAdapter.RentViewHolder target,
      View source) {
    this.target = target;

    // All eight lookups are required, so the inflated rent layout must provide every id with the
    // matching widget class, or construction throws an exception naming the field.
    target.imgvCar = Utils.findRequiredViewAsType(source, R.id.imgv_car, "field 'imgvCar'", ImageView.class);
    target.txvPlate = Utils.findRequiredViewAsType(source, R.id.txv_plate, "field 'txvPlate'", TextView.class);
    target.txvTimeStart = Utils.findRequiredViewAsType(source, R.id.txv_time_start, "field 'txvTimeStart'", TextView.class);
    target.txvOrdernum = Utils.findRequiredViewAsType(source, R.id.txv_ordernum, "field 'txvOrdernum'", TextView.class);
    target.txvTotal = Utils.findRequiredViewAsType(source, R.id.txv_total, "field 'txvTotal'", TextView.class);
    target.imgvMore = Utils.findRequiredViewAsType(source, R.id.imgv_more, "field 'imgvMore'", ImageView.class);
    target.txvLocation = Utils.findRequiredViewAsType(source, R.id.txv_location, "field 'txvLocation'", TextView.class);
    target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoAdapter.RentViewHolder target = this.target;
    // Once unbind has run, target is null, so calling it again throws here instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgvCar = null;
    target.txvPlate = null;
    target.txvTimeStart = null;
    target.txvOrdernum = null;
    target.txvTotal = null;
    target.imgvMore = null;
    target.txvLocation = null;
    target.rlCar = null;
  }
}
