/*
 * Connects CarAreaActivity to its layout. The constructor looks up the title bar and the
 * all-cities list into the activity's fields. It routes taps on the back and search views to
 * onViewClicked, which tells them apart by view id. unbind undoes all of this and may run only
 * once.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CarAreaActivity_ViewBinding implements Unbinder {
    private CarAreaActivity target;
    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    private View imgvBackView;
    private View txvSerachView;

    @UiThread
    public CarAreaActivity_ViewBinding(final CarAreaActivity target, View source) {
        this.target = target;

        View view;
        target.rlTittle = Utils.findRequiredViewAsType(source, R.id.rl_tittle, "field 'rlTittle'", RelativeLayout.class);
        target.rclvCityAll = Utils.findRequiredViewAsType(source, R.id.rclv_city_all, "field 'rclvCityAll'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
        imgvBackView = view;
        // ButterKnife's debouncing listener drops a tap that arrives right after another, so a
        // double tap does not finish the screen or open the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_serach, "method 'onViewClicked'");
        txvSerachView = view;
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
        CarAreaActivity target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlTittle = null;
        target.rclvCityAll = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
        txvSerachView.setOnClickListener(null);
        txvSerachView = null;
    }
}
