/*
 * Binds the screen's phone, code and password inputs, its title and its send button. Clicks on
 * back, send and txv_find all go to one onViewClicked, which receives the clicked view. The send
 * button is both a field and a click target: it is found once, cast for the field, and the same
 * view gets the listener, so the field and the click source are one object.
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
import com.xl.cz.view.PhoneEditTextView;

public class FindPwdActivity_ViewBinding implements Unbinder {
    private FindPwdActivity target;

    private View imgvBackView;
    private View txvFindView;
    private View txvSendView;

    @UiThread
    public FindPwdActivity_ViewBinding(FindPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
        this.target = target;

        View view;
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", PhoneEditTextView.class);
        target.editVcode = Utils.findRequiredViewAsType(source, R.id.edit_vcode, "field 'editVcode'", EditText.class);
        // The message names both the field and the method, so if txv_send is missing the error
        // points at both uses.
        view = Utils.findRequiredView(source, R.id.txv_send, "field 'txvSend' and method 'onViewClicked'");
        // castView throws if the view found under txv_send is not a TextView, the type the field
        // needs.
        target.txvSend = Utils.castView(view, R.id.txv_send, "field 'txvSend'", TextView.class);
        txvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
        imgvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All three click targets call the same method with the tapped view, so the activity has
        // to branch on which one it received.
        view = Utils.findRequiredView(source, R.id.txv_find, "method 'onViewClicked'");
        txvFindView = view;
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
        FindPwdActivity target = this.target;
        // A second unbind throws; the first clears the five fields and detaches all three
        // listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editVcode = null;
        target.txvSend = null;
        target.editPwd = null;
        target.txvTittle = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
        txvFindView.setOnClickListener(null);
        txvFindView = null;
        txvSendView.setOnClickListener(null);
        txvSendView = null;
    }
}
