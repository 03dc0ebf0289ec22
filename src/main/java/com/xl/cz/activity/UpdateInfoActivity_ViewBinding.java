/*
 * Connects UpdateInfoActivity to its layout by finding the title, the nick and sign inputs and the
 * menu text by id, then storing them on the activity. Debouncing click listeners on the menu text,
 * the back image and the menu image all call the activity's onViewClicked(View). Only the menu
 * text also has an activity field, so all three clicked views are kept on this object for unbind
 * to remove their listeners. unbind runs once; afterwards target and the four activity fields are
 * null.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
    private UpdateInfoActivity target;

    private View imgvBackView;
    /**
     * Holds the imgv_menu view so unbind can remove its listener; no activity field refers to this
     * view.
     */
    private View view2131230848;
    private View txvMenuView;

    @UiThread
    public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
        this.target = target;

        View view;
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        target.editNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'editNick'", EditText.class);
        target.editSign = Utils.findRequiredViewAsType(source, R.id.edit_sign, "field 'editSign'", EditText.class);
        // txv_menu and imgv_menu both call the same handler, so onViewClicked must branch on the
        // passed view to separate them.
        view = Utils.findRequiredView(source, R.id.txv_menu, "field 'txvMenu' and method 'onViewClicked'");
        target.txvMenu = Utils.castView(view, R.id.txv_menu, "field 'txvMenu'", TextView.class);
        txvMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
        imgvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound last; if imgv_menu is missing, the exception comes after the earlier listeners
        // were already attached.
        view = Utils.findRequiredView(source, R.id.imgv_menu, "method 'onViewClicked'");
        view2131230848 = view;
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
        // Clearing target before the fields makes any later unbind throw IllegalStateException.
        UpdateInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTittle = null;
        target.editNick = null;
        target.editSign = null;
        target.txvMenu = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
        // Detached through the field held here because the activity keeps no reference to this
        // view.
        view2131230848.setOnClickListener(null);
        view2131230848 = null;
        txvMenuView.setOnClickListener(null);
        txvMenuView = null;
    }
}
