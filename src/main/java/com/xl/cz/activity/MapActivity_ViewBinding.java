/*
 * Finds MapActivity's views inside a root view and assigns them to the activity's fields: the map,
 * the title, the city text, the address input and the address list. Clicks on the city text and
 * the back image are routed to the activity's onViewClicked(View). unbind undoes this by clearing
 * the activity's fields and detaching both listeners, and it may run only once per instance. Every
 * lookup is required, so the layout must already be inflated and contain each id, or construction
 * throws before later fields are set.
 */
package com.xl.cz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.xl.cz.R;

public class MapActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound, non-null from construction until the first unbind, which nulls it to
     * mark the binding as spent.
     */
    private MapActivity target;

    /**
     * The back image has no field on the activity, so this reference is the only way unbind can
     * reach it to remove its listener.
     */
    private View imgvBackView;
    private View txvCityView;

    @UiThread
    public MapActivity_ViewBinding(MapActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.txvTittle = Utils.findRequiredViewAsType(source, R.id.txv_tittle, "field 'txvTittle'", TextView.class);
        // One lookup serves both the field and the listener; the description string names this
        // field and method in the exception raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.txv_city, "field 'txvCity' and method 'onViewClicked'");
        target.txvCity = Utils.castView(view, R.id.txv_city, "field 'txvCity'", TextView.class);
        txvCityView = view;
        // The debouncing flag is shared by all DebouncingOnClickListener instances, so a second
        // click on any bound view is dropped until the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
        target.rclvAddress = Utils.findRequiredViewAsType(source, R.id.rclv_address, "field 'rclvAddress'", RecyclerView.class);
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
        // Target is read and then cleared before anything else, so a repeated unbind throws
        // IllegalStateException instead of touching views twice.
        MapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.txvTittle = null;
        target.txvCity = null;
        target.editAddress = null;
        target.rclvAddress = null;

        // Listeners are removed through the stored views because the matching activity fields were
        // nulled just above.
        imgvBackView.setOnClickListener(null);
        imgvBackView = null;
        txvCityView.setOnClickListener(null);
        txvCityView = null;
    }
}
