/*
 * Connects a CityAllAdapter.CityViewHolder to its row by looking up the city name and letter views
 * by id, and unbind clears both fields. Calling unbind a second time throws, because the target is
 * nulled on the first call.
 */
package com.xl.cz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CityAllAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private CityAllAdapter.CityViewHolder target;

  @UiThread
  public CityAllAdapter$CityViewHolder_ViewBinding(CityAllAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required; a missing id or a non-TextView throws, naming the field.
    target.txvCity = Utils.findRequiredViewAsType(source, R.id.txv_city, "field 'txvCity'", TextView.class);
    target.txvCode = Utils.findRequiredViewAsType(source, R.id.txv_code, "field 'txvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAllAdapter.CityViewHolder target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvCity = null;
    target.txvCode = null;
  }
}
