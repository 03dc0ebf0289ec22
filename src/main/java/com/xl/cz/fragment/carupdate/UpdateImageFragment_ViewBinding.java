/*
 * Connects UpdateImageFragment to its layout: three ImageView and TextView pairs are stored on the
 * fragment. Three row views plus the submit view get debounced listeners that all call
 * onViewClicked(View) with the tapped view. unbind nulls the six fields, removes the four
 * listeners and can run only once.
 */
package com.xl.cz.fragment.carupdate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class UpdateImageFragment_ViewBinding implements Unbinder {
    private UpdateImageFragment target;

    /**
     * The four clickable views are kept only so unbind can clear their listeners, which hold the
     * fragment.
     */
    private View rlXszView;
    private View rlJqxView;
    private View rlCarView;
    private View txvSubmitView;

    @UiThread
    public UpdateImageFragment_ViewBinding(final UpdateImageFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id or a mismatched type throws IllegalStateException with
        // the quoted description, before any listener has been set.
        target.imgvXsz = Utils.findRequiredViewAsType(source, R.id.imgv_xsz, "field 'imgvXsz'", ImageView.class);
        target.txvXsz = Utils.findRequiredViewAsType(source, R.id.txv_xsz, "field 'txvXsz'", TextView.class);
        target.imgvJqx = Utils.findRequiredViewAsType(source, R.id.imgv_jqx, "field 'imgvJqx'", ImageView.class);
        target.txvJqx = Utils.findRequiredViewAsType(source, R.id.txv_jqx, "field 'txvJqx'", TextView.class);
        target.imgvCar = Utils.findRequiredViewAsType(source, R.id.imgv_car, "field 'imgvCar'", ImageView.class);
        target.txvCar = Utils.findRequiredViewAsType(source, R.id.txv_car, "field 'txvCar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_xsz, "method 'onViewClicked'");
        rlXszView = view;
        // Debounced, so a second tap that arrives before the main thread re-enables clicks is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0, e.g. the rl_jqx row, lets the single handler branch on which row was
                // tapped.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jqx, "method 'onViewClicked'");
        rlJqxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_car, "method 'onViewClicked'");
        rlCarView = view;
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
        UpdateImageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated unbind throws at the check above.
        this.target = null;

        // Drops the fragment's references to views of the destroyed layout.
        target.imgvXsz = null;
        target.txvXsz = null;
        target.imgvJqx = null;
        target.txvJqx = null;
        target.imgvCar = null;
        target.txvCar = null;

        rlXszView.setOnClickListener(null);
        rlXszView = null;
        rlJqxView.setOnClickListener(null);
        rlJqxView = null;
        rlCarView.setOnClickListener(null);
        rlCarView = null;
        txvSubmitView.setOnClickListener(null);
        txvSubmitView = null;
    }
}
