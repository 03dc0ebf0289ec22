/*
 * Looks up the four views of a POI row (icon, name, address and the clickable container) under the
 * row view and stores them in the holder's fields, then nulls them in unbind. ButterKnife.bind in
 * the holder's constructor creates this object.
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

public class POISelectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private POISelectAdapter.ItemViewHolder target;

  @UiThread
  public POISelectAdapter$ItemViewHolder_ViewBinding(POISelectAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class, and names the field in the message.
    target.imgvPoi = Utils.findRequiredViewAsType(source, R.id.imgv_poi, "field 'imgvPoi'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.rlPoi = Utils.findRequiredViewAsType(source, R.id.rl_poi, "field 'rlPoi'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    POISelectAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgvPoi = null;
    target.txvName = null;
    target.txvAddress = null;
    target.rlPoi = null;
  }
}
