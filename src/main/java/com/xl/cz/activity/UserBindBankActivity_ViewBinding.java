/*
 * Binds UserBindBankActivity's title, menu text, name text and account entry by id, the last as a
 * BandCardEditText. Clicks on the menu text, the name text and the back image are forwarded to the
 * activity's onViewClicked(View). Each clickable view is also held here, so unbind can remove its
 * listener after clearing the activity's four fields. A second unbind throws, since the first call
 * nulls target.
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
import com.xl.cz.view.BandCardEditText;

public class UserBindBankActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private UserBindBankActivity target;

    private View imgvBackView;
    /**
     * Refers to the same view as the activity's txvName field, but is kept here because that field
     * is nulled before listeners are removed.
     */
    private View txvNameView;
    private View txvMenuView;

    @UiThread
    public UserBindBankActivity_ViewBinding(UserBindBankActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserBindBankActivity_ViewBinding(final UserBindBankActivity target, View source) {
        this.target = target;

        View view;
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txv_menu, "field 'txvMenu' and method 'onViewClicked'");
        target.txvMenu = Utils.castView(view, R.id.txv_menu, "field 'txvMenu'", TextView.class);
        txvMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // txvName is read-only text in appearance yet clickable; its clicks reach the same handler
        // as the menu and back views.
        view = Utils.findRequiredView(source, R.id.txv_name, "field 'txvName' and method 'onViewClicked'");
        target.txvName = Utils.castView(view, R.id.txv_name, "field 'txvName'", TextView.class);
        txvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout's edit_account view must be a BandCardEditText or a subclass, or the type
        // check throws.
        target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", BandCardEditText.class);
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
        imgvBackView = view;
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
        UserBindBankActivity target = this.target;
        // Guards against double unbinding: the second call sees null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTittle = null;
        target.txvMenu = null;
        target.txvName = null;
        target.editAccount = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
        // Listener removal order does not depend on binding order; each stored view is detached
        // independently.
        txvNameView.setOnClickListener(null);
        txvNameView = null;
        txvMenuView.setOnClickListener(null);
        txvMenuView = null;
    }
}
