/*
 * Connects UpdateInfoFragment to its form layout: seven input and display views are stored on the
 * fragment. Five views get debounced listeners that all call onViewClicked(View): the province
 * text, the city, address and brand rows, and the submit view. The province view is both a field
 * and a click target, so it is looked up once and reused. unbind nulls the fields, removes every
 * listener and works only once.
 */
package com.xl.cz.fragment.carupdate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class UpdateInfoFragment_ViewBinding implements Unbinder {
    private UpdateInfoFragment target;

    private View txvProvinceView;
    private View llCityView;
    private View llAddressView;
    private View llBrandView;
    private View txvSubmitView;

    @UiThread
    public UpdateInfoFragment_ViewBinding(final UpdateInfoFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both roles, and the description names both the field and the method so
        // an error message covers each.
        view = Utils.findRequiredView(source, R.id.txv_province, "field 'txvProvince' and method 'onViewClicked'");
        // castView throws IllegalStateException if the found view is not a TextView.
        target.txvProvince = Utils.castView(view, R.id.txv_province, "field 'txvProvince'", TextView.class);
        txvProvinceView = view;
        // Debounced: a tap that comes before the main thread re-enables clicks is ignored, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, e.g. ll_city, which onViewClicked uses to tell the five
                // apart.
                target.onViewClicked(p0);
            }
        });
        // Each remaining required lookup throws when its id is missing or the view's type differs.
        target.editPlate = Utils.findRequiredViewAsType(source, R.id.edit_plate, "field 'editPlate'", EditText.class);
        target.txvCarBrand = Utils.findRequiredViewAsType(source, R.id.txv_car_brand, "field 'txvCarBrand'", TextView.class);
        target.txvCarCity = Utils.findRequiredViewAsType(source, R.id.txv_car_city, "field 'txvCarCity'", TextView.class);
        target.txvCarAddress = Utils.findRequiredViewAsType(source, R.id.txv_car_address, "field 'txvCarAddress'", TextView.class);
        target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", EditText.class);
        target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
        llCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onViewClicked'");
        llBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_submit, "method 'onViewClicked'");
        txvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a second unbind throws at the check above.
        this.target = null;

        target.txvProvince = null;
        target.editPlate = null;
        target.txvCarBrand = null;
        target.txvCarCity = null;
        target.txvCarAddress = null;
        target.editUser = null;
        target.editRemark = null;

        // The listeners capture the fragment; removing them drops that reference from each view.
        txvProvinceView.setOnClickListener(null);
        txvProvinceView = null;
        llCityView.setOnClickListener(null);
        llCityView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        llBrandView.setOnClickListener(null);
        llBrandView = null;
        txvSubmitView.setOnClickListener(null);
        txvSubmitView = null;
    }
}
