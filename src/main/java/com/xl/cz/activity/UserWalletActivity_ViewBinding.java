/*
 * Binds UserWalletActivity's title, balance text, record list, no-data layout and
 * SmartRefreshLayout by id into its fields. Debouncing listeners on the back image and the menu
 * text forward clicks to onViewClicked(View). Neither clickable view has an activity field, so
 * both are held here for unbind. unbind nulls the five activity fields and detaches both
 * listeners, and it throws if run again.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xl.cz.R;

public class UserWalletActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; its null state is the only guard against double cleanup.
     */
    private UserWalletActivity target;

    private View imgvBackView;
    /**
     * The menu text is clickable only; the activity keeps no field for it.
     */
    private View txvMenuView;

    @UiThread
    public UserWalletActivity_ViewBinding(UserWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserWalletActivity_ViewBinding(final UserWalletActivity target, View source) {
        this.target = target;

        View view;
        // All five content views are plain fields with no listeners, so unbind just nulls them.
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        target.txvBlance = Utils.findRequiredViewAsType(source, R.id.txv_blance, "field 'txvBlance'", TextView.class);
        target.reclvRecord = Utils.findRequiredViewAsType(source, R.id.reclv_record, "field 'reclvRecord'", RecyclerView.class);
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
        // The refresh container must be a SmartRefreshLayout or a subclass for the required type
        // check to pass.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
        imgvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Clicks on the menu text share onViewClicked with the back image, so the handler must
        // branch on the view's id.
        view = Utils.findRequiredView(source, R.id.txv_menu, "method 'onViewClicked'");
        txvMenuView = view;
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
        UserWalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind throw IllegalStateException.
        this.target = null;

        target.txvTittle = null;
        target.txvBlance = null;
        target.reclvRecord = null;
        target.rlNodata = null;
        target.refreshLayout = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
        txvMenuView.setOnClickListener(null);
        txvMenuView = null;
    }
}
