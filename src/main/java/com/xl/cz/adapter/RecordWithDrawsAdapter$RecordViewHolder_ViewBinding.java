/*
 * Resolves the withdrawal row holder's remark, time and amount text views and its item container
 * from the row view by id, and nulls all four in unbind so the holder drops its view references.
 * ButterKnife.bind in the holder's constructor creates this object.
 */
package com.xl.cz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class RecordWithDrawsAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private RecordWithDrawsAdapter.RecordViewHolder target;

  @UiThread
  public RecordWithDrawsAdapter$RecordViewHolder_ViewBinding(
      RecordWithDrawsAdapter.RecordViewHolder target, View source) {
    this.target = target;

    target.txvRemark = Utils.findRequiredViewAsType(source, R.id.txv_remark, "field 'txvRemark'", TextView.class);
    target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
    target.txvAmount = Utils.findRequiredViewAsType(source, R.id.txv_amount, "field 'txvAmount'", TextView.class);
    // Each lookup throws IllegalStateException if the id is missing or the view has another class,
    // naming the field in the message.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordWithDrawsAdapter.RecordViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvRemark = null;
    target.txvTime = null;
    target.txvAmount = null;
    target.llItem = null;
  }
}
