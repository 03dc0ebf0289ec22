/*
 * Binds WithDrawActivity's title, amount entry, account text, available-amount text, currency text
 * and menu image into its fields. Click listeners on the amount entry, the menu image, the back
 * image, the all-amount text and the bank row all call onViewClicked(View). The amount entry and
 * menu image are both fields and click sources, while the back image, all-amount text and bank row
 * are held only here. unbind nulls the six activity fields, detaches all five listeners, and
 * throws if called again.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
    private WithDrawActivity target;

    private View imgvBackView;
    private View txvAmountAllView;
    private View rlBankView;
    private View imgvMenuView;
    /**
     * Holds the same object as the activity's editAmount field, because unbind nulls that field
     * before removing listeners.
     */
    private View editAmountView;

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
        this.target = target;

        View view;
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        // The amount EditText also gets a click listener, so tapping the entry reaches
        // onViewClicked as well as focusing the field.
        view = Utils.findRequiredView(source, R.id.edit_amount, "field 'editAmount' and method 'onViewClicked'");
        target.editAmount = Utils.castView(view, R.id.edit_amount, "field 'editAmount'", EditText.class);
        editAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three texts only display values and get no listeners.
        target.txvAccount = Utils.findRequiredViewAsType(source, R.id.txv_account, "field 'txvAccount'", TextView.class);
        target.txvAmountCan = Utils.findRequiredViewAsType(source, R.id.txv_amount_can, "field 'txvAmountCan'", TextView.class);
        target.txvRmb = Utils.findRequiredViewAsType(source, R.id.txv_rmb, "field 'txvRmb'", TextView.class);
        // The menu image is found once, type-checked as an ImageView, and then given the shared
        // click handler.
        view = Utils.findRequiredView(source, R.id.imgv_menu, "field 'imgvMenu' and method 'onViewClicked'");
        target.imgvMenu = Utils.castView(view, R.id.imgv_menu, "field 'imgvMenu'", ImageView.class);
        imgvMenuView = view;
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
        // The all-amount text and the bank row have no activity fields; their clicks are the only
        // link to the activity.
        view = Utils.findRequiredView(source, R.id.txv_amount_all, "method 'onViewClicked'");
        txvAmountAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound last, so a missing rl_bank id throws after every other field and listener here is
        // set.
        view = Utils.findRequiredView(source, R.id.rl_bank, "method 'onViewClicked'");
        rlBankView = view;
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
        WithDrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind fails at the check above instead of repeating
        // cleanup.
        this.target = null;

        target.txvTittle = null;
        target.editAmount = null;
        target.txvAccount = null;
        target.txvAmountCan = null;
        target.txvRmb = null;
        target.imgvMenu = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
        txvAmountAllView.setOnClickListener(null);
        txvAmountAllView = null;
        rlBankView.setOnClickListener(null);
        rlBankView = null;
        imgvMenuView.setOnClickListener(null);
        imgvMenuView = null;
        // Removing this listener drops the captured target from the amount entry.
        editAmountView.setOnClickListener(null);
        editAmountView = null;
    }
}
