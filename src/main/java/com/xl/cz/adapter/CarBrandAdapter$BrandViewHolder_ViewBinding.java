/*
 * Binds the three views of a car-brand row holder by id from the row view and clears them again.
 * Finding each view fails if the id is missing or the view has the wrong type. unbind nulls the
 * holder's view fields and its own reference to the holder.
 */
package com.xl.cz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CarBrandAdapter$BrandViewHolder_ViewBinding implements Unbinder {
  private CarBrandAdapter.BrandViewHolder target;

  @UiThread
  public CarBrandAdapter$BrandViewHolder_ViewBinding(CarBrandAdapter.BrandViewHolder target,
      View source) {
    this.target = target;

    target.imgvBrand = Utils.findRequiredViewAsType(source, R.id.imgv_brand, "field 'imgvBrand'", ImageView.class);
    target.txvBrand = Utils.findRequiredViewAsType(source, R.id.txv_brand, "field 'txvBrand'", TextView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandAdapter.BrandViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgvBrand = null;
    target.txvBrand = null;
    target.llBrand = null;
  }
}
