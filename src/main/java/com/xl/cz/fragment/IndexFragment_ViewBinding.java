/*
 * Connects IndexFragment to its inflated layout: four TextViews are found by id and stored on the
 * fragment, and six views get debounced click listeners. All six listeners call the same
 * onViewClicked(View), which has to tell them apart by the clicked view. The source must be the
 * fragment's own root view, since every lookup is required. unbind clears the fragment's fields
 * and detaches each listener, and it works only once.
 */
package com.xl.cz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class IndexFragment_ViewBinding implements Unbinder {
    private IndexFragment target;

    /**
     * Kept only so unbind can remove the listener, which captures the fragment; leaving it
     * attached would keep the fragment reachable from the view.
     */
    private View rlBrandView;
    private View rlModelView;
    private View rlDisplaceView;
    private View rlYearView;
    private View txvBudgetView;
    private View txvSubmitView;

    @UiThread
    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, quoting the description, when the id
        // is missing or the view's type doesn't match.
        target.txvCarBrand = Utils.findRequiredViewAsType(source, R.id.txv_car_brand, "field 'txvCarBrand'", TextView.class);
        target.txvCarModel = Utils.findRequiredViewAsType(source, R.id.txv_car_model, "field 'txvCarModel'", TextView.class);
        target.txvCarDisplace = Utils.findRequiredViewAsType(source, R.id.txv_car_displace, "field 'txvCarDisplace'", TextView.class);
        target.txvCarYear = Utils.findRequiredViewAsType(source, R.id.txv_car_year, "field 'txvCarYear'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_brand, "method 'onViewClicked'");
        rlBrandView = view;
        // DebouncingOnClickListener drops a click that comes before the re-enable it posts to the
        // main thread has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, e.g. the rl_year row, so onViewClicked can see which of
                // the six was tapped.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_model, "method 'onViewClicked'");
        rlModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_displace, "method 'onViewClicked'");
        rlDisplaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_year, "method 'onViewClicked'");
        rlYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_budget, "method 'onViewClicked'");
        txvBudgetView = view;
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
        IndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a second call fails the check above instead of clearing twice.
        this.target = null;

        // Clears the fragment's view fields so nothing keeps the old view tree once the view is
        // destroyed.
        target.txvCarBrand = null;
        target.txvCarModel = null;
        target.txvCarDisplace = null;
        target.txvCarYear = null;

        rlBrandView.setOnClickListener(null);
        rlBrandView = null;
        rlModelView.setOnClickListener(null);
        rlModelView = null;
        rlDisplaceView.setOnClickListener(null);
        rlDisplaceView = null;
        rlYearView.setOnClickListener(null);
        rlYearView = null;
        txvBudgetView.setOnClickListener(null);
        txvBudgetView = null;
        txvSubmitView.setOnClickListener(null);
        txvSubmitView = null;
    }
}
