/*
 * Connects a CarInfoAdapter.CheckViewHolder to its row view. The constructor looks up four child
 * views by id and stores them in the holder's fields, and unbind sets them back to null. The
 * target field also records whether the fields have already been cleared.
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

public class CarInfoAdapter$CheckViewHolder_ViewBinding implements Unbinder {
  private CarInfoAdapter.CheckViewHolder target;

  @UiThread
  public CarInfoAdapter$CheckViewHolder_ViewBinding(CarInfoAdapter.CheckViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has a different class, it throws,
    // and the quoted field name appears in the message.
    target.imgvCar = Utils.findRequiredViewAsType(source, R.id.imgv_car, "field 'imgvCar'", ImageView.class);
    target.txvPlate = Utils.findRequiredViewAsType(source, R.id.txv_plate, "field 'txvPlate'", TextView.class);
    target.txvTimeStart = Utils.findRequiredViewAsType(source, R.id.txv_time_start, "field 'txvTimeStart'", TextView.class);
    target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoAdapter.CheckViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here and does not
    // touch the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgvCar = null;
    target.txvPlate = null;
    target.txvTimeStart = null;
    target.rlCar = null;
  }
}
