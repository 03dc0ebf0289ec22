/*
 * Binds CityListActivity's city list, its CustomQuickIndexBar field v_quick and its title layout.
 * Clicks on the back and search views both go to one onViewClicked method, which receives the
 * clicked view. Because the two clicks share that method, the activity has to tell them apart by
 * the view it receives, for example by its id.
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
import com.xl.cz.view.CustomQuickIndexBar;

public class CityListActivity_ViewBinding implements Unbinder {
    private CityListActivity target;

    private View imgvBackView;
    private View txvSerachView;

    /**
     * Looks views up from the window's decor view, so the content view must already be set.
     */
    @UiThread
    public CityListActivity_ViewBinding(CityListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityListActivity_ViewBinding(final CityListActivity target, View source) {
        this.target = target;

        View view;
        target.rclvCityAll = Utils.findRequiredViewAsType(source, R.id.rclv_city_all, "field 'rclvCityAll'", RecyclerView.class);
        target.v_quick = Utils.findRequiredViewAsType(source, R.id.v_quick, "field 'v_quick'", CustomQuickIndexBar.class);
        target.rlTittle = Utils.findRequiredViewAsType(source, R.id.rl_tittle, "field 'rlTittle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
        imgvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Reusing the local view variable is harmless because each listener captures target, not
        // view. The search view is kept in its own field so unbind can detach its listener.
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
        CityListActivity target = this.target;
        // A repeat call throws, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rclvCityAll = null;
        target.v_quick = null;
        target.rlTittle = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
        txvSerachView.setOnClickListener(null);
        txvSerachView = null;
    }
}
