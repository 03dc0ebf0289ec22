package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;
import com.xl.cz.view.PhoneEditTextView;

/**
 * Binds LoginActivity's ten view fields and wires nine clickable views to a single onViewClicked,
 * which receives the clicked view. Four of the clickable views, rbAcc, rbSms, txvAgree and
 * txvSend, are also fields: each is found once, cast for its field and given the listener, so the
 * field and the click source are the same object. unbind clears all ten fields and detaches all
 * nine listeners.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * One field per click target, kept only so unbind can remove each listener; views that are
     * also activity fields are still tracked here.
     */
    private View imgvCloseView;
    private View rbAccView;
    private View rbSmsView;
    private View txvAgreeView;
    private View txvFindView;
    private View txvLoginView;
    private View txvWxView;
    private View txvRegeditView;
    private View txvSendView;

    /**
     * Uses the window's decor view as the root, so setContentView must have run first.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.llAcc = Utils.findRequiredViewAsType(source, R.id.ll_acc, "field 'llAcc'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_acc, "field 'rbAcc' and method 'onViewClicked'");
        // castView throws if rb_acc is not a RadioButton; findRequiredView would already have
        // thrown if the id were missing.
        target.rbAcc = Utils.castView(view, R.id.rb_acc, "field 'rbAcc'", RadioButton.class);
        rbAccView = view;
        // The listener passes the clicked view through, so onViewClicked must check which of the
        // nine it got. This binding sets no checked-change listener, so taps on the radio buttons
        // also arrive here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rb_sms follows the same steps as rb_acc: one lookup, a RadioButton cast for the field,
        // and a listener on the same view.
        target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_sms, "field 'rbSms' and method 'onViewClicked'");
        target.rbSms = Utils.castView(view, R.id.rb_sms, "field 'rbSms'", RadioButton.class);
        rbSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_agree, "field 'txvAgree' and method 'onViewClicked'");
        target.txvAgree = Utils.castView(view, R.id.txv_agree, "field 'txvAgree'", TextView.class);
        txvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // editPhone and editAcc are typed as PhoneEditTextView, and the lookup throws if the
        // layout uses another type for either id.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", PhoneEditTextView.class);
        target.editVcode = Utils.findRequiredViewAsType(source, R.id.edit_vcode, "field 'editVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txv_send, "field 'txvSend' and method 'onViewClicked'");
        target.txvSend = Utils.castView(view, R.id.txv_send, "field 'txvSend'", TextView.class);
        txvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editAcc = Utils.findRequiredViewAsType(source, R.id.edit_acc, "field 'editAcc'", PhoneEditTextView.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        // From here on the views are click targets only; the activity holds no field for
        // imgv_close, txv_find, txv_login, txv_wx or txv_regedit.
        view = Utils.findRequiredView(source, R.id.imgv_close, "method 'onViewClicked'");
        imgvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_find, "method 'onViewClicked'");
        txvFindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_login, "method 'onViewClicked'");
        txvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_wx, "method 'onViewClicked'");
        txvWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_regedit, "method 'onViewClicked'");
        txvRegeditView = view;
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
        LoginActivity target = this.target;
        // A repeated unbind throws; target is nulled before anything else, so the check catches
        // the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's fields so it keeps no references to the views after unbind.
        target.llAcc = null;
        target.rbAcc = null;
        target.llSms = null;
        target.rbSms = null;
        target.txvAgree = null;
        target.editPhone = null;
        target.editVcode = null;
        target.txvSend = null;
        target.editAcc = null;
        target.editPwd = null;

        // Each tracked view drops its listener, which holds the activity through target, before
        // the tracking field itself is cleared.
        imgvCloseView.setOnClickListener(null);
        imgvCloseView = null;
        rbAccView.setOnClickListener(null);
        rbAccView = null;
        rbSmsView.setOnClickListener(null);
        rbSmsView = null;
        txvAgreeView.setOnClickListener(null);
        txvAgreeView = null;
        txvFindView.setOnClickListener(null);
        txvFindView = null;
        txvLoginView.setOnClickListener(null);
        txvLoginView = null;
        txvWxView.setOnClickListener(null);
        txvWxView = null;
        txvRegeditView.setOnClickListener(null);
        txvRegeditView = null;
        txvSendView.setOnClickListener(null);
        txvSendView = null;
    }
}
