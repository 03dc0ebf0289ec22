/*
 * Binds CarInfoActivity's nine view fields and its back button under a root view, and releases
 * them in unbind. Every lookup is required, so a layout missing any of these ids fails at bind
 * time with an exception, rather than later with a null field.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
    private CarInfoActivity target;
    private View imgvBackView;

    @UiThread
    public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
        this.target = target;

        View view;
        // The quoted third argument names the field in that exception's message, which is how a
        // missing id is traced back to the field that needs it.
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        target.imgvCar = Utils.findRequiredViewAsType(source, R.id.imgv_car, "field 'imgvCar'", ImageView.class);
        target.txvPlate = Utils.findRequiredViewAsType(source, R.id.txv_plate, "field 'txvPlate'", TextView.class);
        target.txvCarBrand = Utils.findRequiredViewAsType(source, R.id.txv_car_brand, "field 'txvCarBrand'", TextView.class);
        target.txvCity = Utils.findRequiredViewAsType(source, R.id.txv_city, "field 'txvCity'", TextView.class);
        target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
        target.txvRemark = Utils.findRequiredViewAsType(source, R.id.txv_remark, "field 'txvRemark'", TextView.class);
        target.txvTimeStart = Utils.findRequiredViewAsType(source, R.id.txv_time_start, "field 'txvTimeStart'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
        imgvBackView = view;
        // The back click is debounced, so a quick burst of taps reaches onViewClicked, and
        // therefore finish, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarInfoActivity target = this.target;
        // A second unbind throws. After the first, all nine fields and the back listener are
        // cleared, so the activity must not touch them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTittle = null;
        target.imgvCar = null;
        target.txvPlate = null;
        target.txvCarBrand = null;
        target.txvCity = null;
        target.txvAddress = null;
        target.txvName = null;
        target.txvRemark = null;
        target.txvTimeStart = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
    }
}
