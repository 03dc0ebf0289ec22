/*
 * Connects WithDrawsRecordActivity to its layout: the constructor looks up four views by id,
 * stores them in the activity's fields and wires the back button's clicks to onViewClicked. unbind
 * reverses all of it. Construction must happen on the UI thread after the views exist, and unbind
 * may run only once; after that the activity's fields are null.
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

public class WithDrawsRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so null afterwards marks the binding as used
     * up.
     */
    private WithDrawsRecordActivity target;

    private View imgvBackView;

    @UiThread
    public WithDrawsRecordActivity_ViewBinding(WithDrawsRecordActivity target) {
        // Searches from the window's decor view, so setContentView must already have run or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawsRecordActivity_ViewBinding(final WithDrawsRecordActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException, quoting the given description, if the id
        // is absent or the view has another type.
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        target.reclvRecord = Utils.findRequiredViewAsType(source, R.id.reclv_record, "field 'reclvRecord'", RecyclerView.class);
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
        WithDrawsRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the views are cleared, so a second unbind hits the check above and throws.
        this.target = null;

        target.txvTittle = null;
        target.reclvRecord = null;
        target.rlNodata = null;
        target.refreshLayout = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
    }
}
