/*
 * ButterKnife binding for CustomDialog: it fills the dialog's title and content TextView fields
 * and sends clicks on the cancel and sure views to the dialog's onViewClicked. The clicked view is
 * passed along, so that one handler can tell the two apart. The binding keeps both clicked views
 * so that unbind can detach their listeners and null the dialog's fields. unbind may run only
 * once.
 */
package com.xl.cz.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CustomDialog_ViewBinding implements Unbinder {
    private CustomDialog target;

    private View txvCancleView;
    private View txvSureView;

    @UiThread
    public CustomDialog_ViewBinding(CustomDialog target) {
        // Views are found in the dialog's decor view, which holds the content only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomDialog_ViewBinding(final CustomDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not a
        // TextView, so the dialog's layout must hold both ids.
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txv_cancle, "method 'onViewClicked'");
        txvCancleView = view;
        // The debouncing listener ignores a further click until the main thread has run after the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        CustomDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTittle = null;
        target.txvContent = null;

        txvCancleView.setOnClickListener(null);
        txvCancleView = null;
        txvSureView.setOnClickListener(null);
        txvSureView = null;
    }
}
