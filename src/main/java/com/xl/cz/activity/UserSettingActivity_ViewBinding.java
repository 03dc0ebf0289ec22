/*
 * Binds UserSettingActivity's title, header image, nick, remark, real and remarkT texts into the
 * activity's fields. Click listeners are placed on six views: the header image, the back image,
 * the nick, real and remark rows, and the exit text. Every listener calls the same
 * onViewClicked(View), so the activity must tell the sources apart by the view passed in. Only the
 * header image is both a field and a click source; the other five clickable views live only in
 * this object until unbind removes their listeners. unbind clears the six activity fields,
 * detaches all six listeners, and allows only one call.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written; nulled by unbind to block a second call.
     */
    private UserSettingActivity target;

    private View imgvBackView;
    /**
     * Same object as the activity's imgvHeader field, held separately because unbind nulls that
     * field before detaching listeners.
     */
    private View imgvHeaderView;
    /**
     * The three row views have no activity fields; clicks on them are the only way the activity
     * sees them.
     */
    private View rlNickView;
    private View rlRealView;
    private View rlRemarkView;
    private View txvExitView;

    @UiThread
    public UserSettingActivity_ViewBinding(UserSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
        this.target = target;

        View view;
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        // The header image is found once, then type-checked as an ImageView and given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.imgv_header, "field 'imgvHeader' and method 'onViewClicked'");
        target.imgvHeader = Utils.castView(view, R.id.imgv_header, "field 'imgvHeader'", ImageView.class);
        imgvHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four text views only show values; the clickable rows they sit with are bound
        // further down with their own ids.
        target.txvNick = Utils.findRequiredViewAsType(source, R.id.txv_nick, "field 'txvNick'", TextView.class);
        target.txvRemark = Utils.findRequiredViewAsType(source, R.id.txv_remark, "field 'txvRemark'", TextView.class);
        target.txvReal = Utils.findRequiredViewAsType(source, R.id.txv_real, "field 'txvReal'", TextView.class);
        target.txvRemarkT = Utils.findRequiredViewAsType(source, R.id.txv_remark_t, "field 'txvRemarkT'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
        imgvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like every click binding here, this lambda-like anonymous class captures the final
        // target, which is why listeners must be removed in unbind.
        view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onViewClicked'");
        rlNickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_real, "method 'onViewClicked'");
        rlRealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_remark, "method 'onViewClicked'");
        rlRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The exit text is bound last; if its id is missing, construction throws after the other
        // five listeners are in place.
        view = Utils.findRequiredView(source, R.id.txv_exit, "method 'onViewClicked'");
        txvExitView = view;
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
        UserSettingActivity target = this.target;
        // A second unbind finds target null and throws rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTittle = null;
        target.imgvHeader = null;
        target.txvNick = null;
        target.txvRemark = null;
        target.txvReal = null;
        target.txvRemarkT = null;

        // Detaching goes through the views stored here, since the matching activity fields no
        // longer exist or were just nulled.
        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
        imgvHeaderView.setOnClickListener(null);
        imgvHeaderView = null;
        rlNickView.setOnClickListener(null);
        rlNickView = null;
        rlRealView.setOnClickListener(null);
        rlRealView = null;
        rlRemarkView.setOnClickListener(null);
        rlRemarkView = null;
        txvExitView.setOnClickListener(null);
        txvExitView = null;
    }
}
