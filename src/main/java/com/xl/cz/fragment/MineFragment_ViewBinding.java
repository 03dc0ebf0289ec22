/*
 * Connects MineFragment to its layout: three views are stored on the fragment, and nine views get
 * debounced listeners that all forward to onViewClicked(View). That method must therefore branch
 * on the clicked view. The header ImageView plays both roles: it is found once as a field and once
 * more as a click target. Each numbered field keeps one of the clickable views so unbind can
 * detach its listener. unbind clears everything and may run only once.
 */
package com.xl.cz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; nulling it is what makes a second unbind throw.
     */
    private MineFragment target;

    private View view2131230970;
    private View view2131230851;
    private View view2131230845;
    private View view2131231133;
    private View view2131231085;
    private View view2131231086;
    private View view2131231116;
    private View view2131231131;
    private View view2131231075;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw IllegalStateException with the quoted description when the id is
        // missing or the view has the wrong type, so the layout must contain every id used here.
        target.imgvHeader = Utils.findRequiredViewAsType(source, R.id.imgv_header, "field 'imgvHeader'", ImageView.class);
        target.txvUser = Utils.findRequiredViewAsType(source, R.id.txv_user, "field 'txvUser'", TextView.class);
        target.txvTel = Utils.findRequiredViewAsType(source, R.id.txv_tel, "field 'txvTel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
        view2131230970 = view;
        // A debounced listener ignores a click that arrives before the main thread runs the
        // re-enable posted by the previous click, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, e.g. txv_wallet, so the one handler can tell all nine
                // views apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgv_setting, "method 'onViewClicked'");
        view2131230851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Second lookup of imgv_header: the same view as the field above, now wired as a click
        // target.
        view = Utils.findRequiredView(source, R.id.imgv_header, "method 'onViewClicked'");
        view2131230845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_wallet, "method 'onViewClicked'");
        view2131231133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_check, "method 'onViewClicked'");
        view2131231085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_checked, "method 'onViewClicked'");
        view2131231086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_rent, "method 'onViewClicked'");
        view2131231116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_under, "method 'onViewClicked'");
        view2131231131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_call, "method 'onViewClicked'");
        view2131231075 = view;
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
        MineFragment target = this.target;
        // Throws on a second call, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the fragment's references into the old view tree.
        target.imgvHeader = null;
        target.txvUser = null;
        target.txvTel = null;

        // Each anonymous listener captures the fragment, so the listener is removed before the
        // stored view is dropped.
        view2131230970.setOnClickListener(null);
        view2131230970 = null;
        view2131230851.setOnClickListener(null);
        view2131230851 = null;
        view2131230845.setOnClickListener(null);
        view2131230845 = null;
        view2131231133.setOnClickListener(null);
        view2131231133 = null;
        view2131231085.setOnClickListener(null);
        view2131231085 = null;
        view2131231086.setOnClickListener(null);
        view2131231086 = null;
        view2131231116.setOnClickListener(null);
        view2131231116 = null;
        view2131231131.setOnClickListener(null);
        view2131231131 = null;
        view2131231075.setOnClickListener(null);
        view2131231075 = null;
    }
}
