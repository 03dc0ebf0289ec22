/*
 * Attaches UserAuthActivity to its inflated layout. Front and back card areas, the hint, the
 * submit text, the title, the front and back labels and two card images are found by id and
 * assigned to the activity. The front area, back area, submit text and back image get click
 * listeners that call onViewClicked(View). Lookups run in the order written, and the first missing
 * or mistyped id stops construction with an exception, leaving later fields unset. unbind clears
 * all nine activity fields and the four listeners, and it refuses a second call.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class UserAuthActivity_ViewBinding implements Unbinder {
    private UserAuthActivity target;

    private View imgvBackView;
    /**
     * rlBackView is the rl_back card area and has nothing to do with imgvBackView, which is the
     * imgv_back image.
     */
    private View rlFrontView;
    private View rlBackView;
    private View txvSubmitView;

    @UiThread
    public UserAuthActivity_ViewBinding(UserAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_front, "field 'rlFront' and method 'onViewClicked'");
        // castView checks that the view found by the lookup above is a RelativeLayout; the
        // listener is then attached to that same object.
        target.rlFront = Utils.castView(view, R.id.rl_front, "field 'rlFront'", RelativeLayout.class);
        rlFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // txv_hint is bound between the clickable areas but gets no listener, so it needs no entry
        // among the stored views.
        target.txvHint = Utils.findRequiredViewAsType(source, R.id.txv_hint, "field 'txvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txv_submit, "field 'txvSubmit' and method 'onViewClicked'");
        target.txvSubmit = Utils.castView(view, R.id.txv_submit, "field 'txvSubmit'", TextView.class);
        txvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining labels and card images are plain fields with no click handling, so unbind
        // only nulls them on the activity.
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        target.txvFront = Utils.findRequiredViewAsType(source, R.id.txv_front, "field 'txvFront'", TextView.class);
        target.txvBack = Utils.findRequiredViewAsType(source, R.id.txv_back, "field 'txvBack'", TextView.class);
        target.imgvCardFront = Utils.findRequiredViewAsType(source, R.id.imgv_card_front, "field 'imgvCardFront'", ImageView.class);
        target.imgvCardBack = Utils.findRequiredViewAsType(source, R.id.imgv_card_back, "field 'imgvCardBack'", ImageView.class);
        // The back image has no activity field, so imgvBackView is the only reference kept to it.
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
        UserAuthActivity target = this.target;
        // Throws if called again, because target is nulled on the next line during the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlFront = null;
        target.rlBack = null;
        target.txvHint = null;
        target.txvSubmit = null;
        target.txvTittle = null;
        target.txvFront = null;
        target.txvBack = null;
        target.imgvCardFront = null;
        target.imgvCardBack = null;

        // Every anonymous listener captures target; removing it keeps a surviving view from
        // holding the activity through it.
        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
        rlFrontView.setOnClickListener(null);
        rlFrontView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        txvSubmitView.setOnClickListener(null);
        txvSubmitView = null;
    }
}
