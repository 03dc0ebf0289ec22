/*
 * Binds CarListActivity's title text, wires its back button to onViewClicked, and clears both in
 * unbind.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CarListActivity_ViewBinding implements Unbinder {
    private CarListActivity target;

    private View imgvBackView;

    /**
     * This single-argument form looks views up from the window's decor view, so it only works
     * after the activity's content view has been set.
     */
    @UiThread
    public CarListActivity_ViewBinding(CarListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarListActivity_ViewBinding(final CarListActivity target, View source) {
        this.target = target;

        View view;
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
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
        CarListActivity target = this.target;
        // A second unbind throws because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTittle = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
    }
}
