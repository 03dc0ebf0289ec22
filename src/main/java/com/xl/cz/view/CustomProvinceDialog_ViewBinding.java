/*
 * ButterKnife binding for CustomProvinceDialog: it fills the province RecyclerView field and sends
 * clicks on the sure view to the dialog's onViewClicked. unbind detaches the click listener, nulls
 * the field, and throws if the binding is already cleared.
 */
package com.xl.cz.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CustomProvinceDialog_ViewBinding implements Unbinder {
    private CustomProvinceDialog target;

    private View txvSureView;

    @UiThread
    public CustomProvinceDialog_ViewBinding(CustomProvinceDialog target) {
        // Views are found in the dialog's decor view, which holds the content only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomProvinceDialog_ViewBinding(final CustomProvinceDialog target, View source) {
        this.target = target;

        View view;
        // Throws if rclv_province is missing from the layout or is not a RecyclerView.
        target.rclvProvince = Utils.findRequiredViewAsType(source, R.id.rclv_province, "field 'rclvProvince'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txv_sure, "method 'onViewClicked'");
        txvSureView = view;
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
        CustomProvinceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rclvProvince = null;

        // Removing the listener drops its reference to the dialog, so the view no longer keeps the
        // dialog reachable.
        txvSureView.setOnClickListener(null);
        txvSureView = null;
    }
}
