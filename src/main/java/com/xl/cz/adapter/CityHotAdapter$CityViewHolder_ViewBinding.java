/*
 * Connects a CityHotAdapter.CityViewHolder to its row by finding the city name TextView by id, and
 * unbind nulls it. The binding may be unbound once; a second call throws.
 */
package com.xl.cz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CityHotAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private CityHotAdapter.CityViewHolder target;

  @UiThread
  public CityHotAdapter$CityViewHolder_ViewBinding(CityHotAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so layout_item_city_hot must contain txv_city as a TextView.
    target.txvCity = Utils.findRequiredViewAsType(source, R.id.txv_city, "field 'txvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityHotAdapter.CityViewHolder target = this.target;
    // The first unbind leaves target null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvCity = null;
  }
}
