/*
 * Finds the no-data layout, the refresh layout and the RecyclerView by id and stores them on
 * CarCheckFragment; unbind nulls them again and throws if called a second time. No click handlers
 * are wired, so there are no listeners to detach.
 */
package com.xl.cz.fragment.carlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xl.cz.R;

public class CarCheckFragment_ViewBinding implements Unbinder {
    private CarCheckFragment target;

    @UiThread
    public CarCheckFragment_ViewBinding(CarCheckFragment target, View source) {
        this.target = target;

        // All three lookups are required: a missing id or a wrong type throws
        // IllegalStateException quoting the description.
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rclvCar = Utils.findRequiredViewAsType(source, R.id.rclv_car, "field 'rclvCar'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarCheckFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlNodata = null;
        target.refreshLayout = null;
        target.rclvCar = null;
    }
}
