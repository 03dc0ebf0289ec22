/*
 * Binds WebLoadActivity's title and web container by id into its fields and routes clicks on the
 * back image to the activity's no-argument onViewClicked(). unbind nulls both fields, removes the
 * listener, and throws on a second call.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class WebLoadActivity_ViewBinding implements Unbinder {
    private WebLoadActivity target;

    /**
     * The back image has no activity field, so this reference exists only to let unbind remove its
     * listener.
     */
    private View imgvBackView;

    @UiThread
    public WebLoadActivity_ViewBinding(WebLoadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebLoadActivity_ViewBinding(final WebLoadActivity target, View source) {
        this.target = target;

        View view;
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        // The web container must be a LinearLayout or a subclass, or the type check throws during
        // construction.
        target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
        imgvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other screens, this handler takes no view, which works because only
                // one view is wired to it here.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebLoadActivity target = this.target;
        // Throws when target is already null, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTittle = null;
        target.llWeb = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
    }
}
