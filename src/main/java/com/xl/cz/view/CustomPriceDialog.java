/*
 * Single-button dialog that shows a price string passed in as text. The layout is inflated and
 * bound in onCreate and the window is sized to the device's full width and height. Tapping confirm
 * closes the dialog and notifies an optional listener.
 */
package com.xl.cz.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xl.cz.R;
import com.xl.cz.util.AppUtils;

public class CustomPriceDialog extends Dialog {
    private Context mContext;

    private String price;

    @BindView(R.id.txv_price)
    TextView txvPrice;

    private OnDialogListener onDialogListener;

    public CustomPriceDialog(@NonNull Context context, String price) {
        super(context, R.style.Dialog);
        mContext = context;
        // Shown as given; no formatting or currency handling is applied.
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_price, null);
        setContentView(view);
        // Binding must happen before initView writes to txvPrice.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppUtils.deviceWidth(mContext);
        params.height = AppUtils.deviceHeight(mContext);
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        txvPrice.setText(price);
    }

    @OnClick(R.id.txv_sure)
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.txv_sure:
                dismiss();
                // Without a listener the tap only closes the dialog.
                if (onDialogListener != null)
                    onDialogListener.onSubmit();
                break;
        }
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public interface OnDialogListener {
        void onSubmit();

    }
}
