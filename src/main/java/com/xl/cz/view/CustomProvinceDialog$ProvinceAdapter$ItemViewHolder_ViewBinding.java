/*
 * Binds and releases the CheckBox field of a province list row holder. The constructor looks up
 * cb_item in the row view and stores it on the holder, and unbind clears both the holder reference
 * and that field.
 */
package com.xl.cz.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xl.cz.R;

/**
 * View binding for {@link CustomProvinceDialog.ProvinceAdapter.ItemViewHolder}
 */
public class CustomProvinceDialog$ProvinceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private CustomProvinceDialog.ProvinceAdapter.ItemViewHolder target;

    @UiThread
    public CustomProvinceDialog$ProvinceAdapter$ItemViewHolder_ViewBinding(CustomProvinceDialog.ProvinceAdapter.ItemViewHolder target,
            View source) {
        this.target = target;
        // Throws if the row layout lacks cb_item or it is not a CheckBox, so a mismatched layout
        // fails as soon as a row is created.
        target.cbItem = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbItem'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomProvinceDialog.ProvinceAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            // A second unbind call lands here because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cbItem = null;
    }
}
