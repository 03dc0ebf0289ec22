/*
 * Connects a CarInfoAdapter.ObtainedViewHolder to its row view. The constructor finds six child
 * views by id and assigns them to the holder's fields, and unbind nulls the same six fields. A
 * binding can be unbound only once, because target is nulled on the first call and checked on the
 * next.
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

public class CarInfoAdapter$ObtainedViewHolder_ViewBinding implements Unbinder {
  private CarInfoAdapter.ObtainedViewHolder target;

  @UiThread
  public CarInfoAdapter$ObtainedViewHolder_ViewBinding(CarInfoAdapter.ObtainedViewHolder target,
      View source) {
    this.target = target;

    // Every view is looked up as required: a missing id or a wrong widget class throws at
    // construction, naming the field. The layout must therefore contain all six ids.
    target.imgvCar = Utils.findRequiredViewAsType(source, R.id.imgv_car, "field 'imgvCar'", ImageView.class);
    target.txvPlate = Utils.findRequiredViewAsType(source, R.id.txv_plate, "field 'txvPlate'", TextView.class);
    target.txvTimeStart = Utils.findRequiredViewAsType(source, R.id.txv_time_start, "field 'txvTimeStart'", TextView.class);
    target.txvTimeEnd = Utils.findRequiredViewAsType(source, R.id.txv_time_end, "field 'txvTimeEnd'", TextView.class);
    target.imgvMore = Utils.findRequiredViewAsType(source, R.id.imgv_more, "field 'imgvMore'", ImageView.class);
    target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoAdapter.ObtainedViewHolder target = this.target;
    // A repeated unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgvCar = null;
    target.txvPlate = null;
    target.txvTimeStart = null;
    target.txvTimeEnd = null;
    target.imgvMore = null;
    target.rlCar = null;
  }
}
