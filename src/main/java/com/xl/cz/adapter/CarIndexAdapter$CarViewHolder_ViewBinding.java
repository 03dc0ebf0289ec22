/*
 * Looks up the row's index text view into the holder's field and clears it again on unbind; the
 * holder's constructor runs it through ButterKnife.bind.
 */
package com.xl.cz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xl.cz.R;

public class CarIndexAdapter$CarViewHolder_ViewBinding implements Unbinder {
    private CarIndexAdapter.CarViewHolder target;

    @UiThread
    public CarIndexAdapter$CarViewHolder_ViewBinding(CarIndexAdapter.CarViewHolder target, View source) {
        this.target = target;

        target.txvIndex = Utils.findRequiredViewAsType(source, R.id.txv_index, "field 'txvIndex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarIndexAdapter.CarViewHolder target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txvIndex = null;
    }
}
