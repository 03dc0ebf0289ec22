/*
 * ButterKnife binding for CustomeListDialog: it fills the title TextView and WheelView fields. It
 * routes clicks on three views, sure, cancel and the outside area, to the dialog's single
 * onViewClicked, which receives the clicked view. Each clicked view is kept in a field so that
 * unbind can detach its listener. unbind nulls the dialog's fields and throws if called again.
 */
package com.xl.cz.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.xl.cz.R;

public class CustomeListDialog_ViewBinding implements Unbinder {
    private CustomeListDialog target;

    private View txvSureView;
    private View txvCancelView;
    private View vOutsideView;

    @UiThread
    public CustomeListDialog_ViewBinding(CustomeListDialog target) {
        // Views are found in the dialog's decor view, which holds the content only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomeListDialog_ViewBinding(final CustomeListDialog target, View source) {
        this.target = target;

        View view;
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        // Like the title above, a missing id or a wrong view type throws during construction, so
        // the dialog's layout must declare all five ids bound here.
        target.wvList = Utils.findRequiredViewAsType(source, R.id.wv_list, "field 'wvList'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.txv_sure, "method 'onViewClicked'");
        txvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_cancel, "method 'onViewClicked'");
        txvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Taps on the outside view reach the same handler, so onViewClicked must tell them from
        // sure and cancel by the view it receives.
        view = Utils.findRequiredView(source, R.id.v_outside, "method 'onViewClicked'");
        vOutsideView = view;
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
        CustomeListDialog target = this.target;
        // A second unbind throws here rather than failing on the view fields that the first call
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTittle = null;
        target.wvList = null;

        txvSureView.setOnClickListener(null);
        txvSureView = null;
        txvCancelView.setOnClickListener(null);
        txvCancelView = null;
        vOutsideView.setOnClickListener(null);
        vOutsideView = null;
    }
}
