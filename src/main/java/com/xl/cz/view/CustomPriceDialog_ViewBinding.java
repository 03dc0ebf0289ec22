/*
 * ButterKnife binding for CustomPriceDialog: it fills the price TextView field and sends clicks on
 * the sure view to the dialog's onViewClicked. The sure view is kept so that unbind can remove its
 * listener. unbind also clears the field, and it throws if it is called a second time.
 */
package com.xl.cz.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CustomPriceDialog_ViewBinding implements Unbinder {
    private CustomPriceDialog target;

    private View txvSureView;

    @UiThread
    public CustomPriceDialog_ViewBinding(CustomPriceDialog target) {
        // Views are found in the dialog's decor view, which holds the content only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomPriceDialog_ViewBinding(final CustomPriceDialog target, View source) {
        this.target = target;

        View view;
        // Throws during construction if the layout under source lacks txv_price or if that view is
        // not a TextView.
        target.txvPrice = Utils.findRequiredViewAsType(source, R.id.txv_price, "field 'txvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txv_sure, "method 'onViewClicked'");
        txvSureView = view;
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
        CustomPriceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a repeated unbind stops at the check
        // above instead of reaching the nulled view field below.
        this.target = null;

        target.txvPrice = null;

        txvSureView.setOnClickListener(null);
        txvSureView = null;
    }
}
