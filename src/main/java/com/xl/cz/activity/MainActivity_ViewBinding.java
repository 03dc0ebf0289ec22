/*
 * Wires clicks on the rb_index and rb_mine views to MainActivity's onViewClicked and passes the
 * clicked view along. No view fields are assigned on the activity, so unbind only has to detach
 * the two listeners.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View rbIndexView;
    private View rbMineView;

    /**
     * Uses the window's decor view as the root; the content view must be set before this runs.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rb_index, "method 'onViewClicked'");
        rbIndexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onViewClicked'");
        rbMineView = view;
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
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second call throws, since the first call clears target.
        this.target = null;

        rbIndexView.setOnClickListener(null);
        rbIndexView = null;
        rbMineView.setOnClickListener(null);
        rbMineView = null;
    }
}
