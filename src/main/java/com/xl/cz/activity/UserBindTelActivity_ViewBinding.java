/*
 * Wires UserBindTelActivity's phone entry, send text, verification-code entry and title into the
 * activity's fields by id. Clicks on the send text, the back image and the login text are
 * forwarded to onViewClicked(View). Only txvSend is both a field and a click source; the back
 * image and login text are reachable only through the views stored here. unbind nulls the four
 * activity fields and detaches all three listeners, and it throws if called twice.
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

public class UserBindTelActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; the null check there depends on this field alone.
     */
    private UserBindTelActivity target;

    private View imgvBackView;
    /**
     * The login text has no field on the activity, so this is the only reference unbind can use to
     * detach its listener.
     */
    private View txvLoginView;
    private View txvSendView;

    @UiThread
    public UserBindTelActivity_ViewBinding(UserBindTelActivity target) {
        // Looks up views from the decor view, which holds the whole window hierarchy, so ids
        // anywhere in the activity layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserBindTelActivity_ViewBinding(final UserBindTelActivity target, View source) {
        this.target = target;

        View view;
        // The phone view must be a PhoneEditTextView or a subclass, or the required type check
        // throws.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", PhoneEditTextView.class);
        // A single lookup both fills txvSend and supplies the view the listener is set on.
        view = Utils.findRequiredView(source, R.id.txv_send, "field 'txvSend' and method 'onViewClicked'");
        target.txvSend = Utils.castView(view, R.id.txv_send, "field 'txvSend'", TextView.class);
        txvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editVcode = Utils.findRequiredViewAsType(source, R.id.edit_vcode, "field 'editVcode'", EditText.class);
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
        imgvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound last; a missing txv_login id fails after the earlier fields and listeners have
        // already been set.
        view = Utils.findRequiredView(source, R.id.txv_login, "method 'onViewClicked'");
        txvLoginView = view;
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
        UserBindTelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a failure later in unbind still leaves the binding marked as
        // cleared.
        this.target = null;

        target.editPhone = null;
        target.txvSend = null;
        target.editVcode = null;
        target.txvTittle = null;

        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
        txvLoginView.setOnClickListener(null);
        txvLoginView = null;
        txvSendView.setOnClickListener(null);
        txvSendView = null;
    }
}
