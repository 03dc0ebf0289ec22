/*
 * Connects the city row holder's txvCity field to the R.id.txv_city view found under the row view,
 * and clears it again in unbind; ButterKnife.bind in the holder's constructor creates this object.
 */
package com.xl.cz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CitySerachAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private CitySerachAdapter.CityViewHolder target;

  @UiThread
  public CitySerachAdapter$CityViewHolder_ViewBinding(CitySerachAdapter.CityViewHolder target, View source) {
    this.target = target;

    target.txvCity = Utils.findRequiredViewAsType(source, R.id.txv_city, "field 'txvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySerachAdapter.CityViewHolder target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvCity = null;
  }
}
