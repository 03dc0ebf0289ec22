/*
 * Connects CarBrandActivity's two RecyclerView fields and its back button to the views under a
 * given root, and undoes that in unbind. Each lookup throws if its id is missing from the layout.
 * The back button's click reaches onViewClicked through a listener that drops repeated clicks
 * arriving in quick succession.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CarBrandActivity_ViewBinding implements Unbinder {
    private CarBrandActivity target;
    private View imgvBackView;

    @UiThread
    public CarBrandActivity_ViewBinding(final CarBrandActivity target, View source) {
        this.target = target;

        View view;
        target.rclvBrand = Utils.findRequiredViewAsType(source, R.id.rclv_brand, "field 'rclvBrand'", RecyclerView.class);
        target.rclvModel = Utils.findRequiredViewAsType(source, R.id.rclv_model, "field 'rclvModel'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
        imgvBackView = view;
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
        CarBrandActivity target = this.target;
        // Calling unbind a second time throws, because the first call cleared the target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rclvBrand = null;
        target.rclvModel = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
    }
}
