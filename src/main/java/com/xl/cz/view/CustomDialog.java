/*
 * Confirmation dialog showing a title and a message with cancel and confirm buttons. The text is
 * captured in the constructor from resource ids or strings, then written into the views in
 * onCreate after ButterKnife binds them. The window is stretched to the device's width and height.
 * Either button closes the dialog and then reports the choice to the optional OnDialogListener.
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

public class CustomDialog extends Dialog {
    private Context mContext;

    private String tittle, content;

    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.txv_content)
    TextView txvContent;
    private OnDialogListener onDialogListener;

    public CustomDialog(@NonNull Context context, int tittle, int content) {
        super(context, R.style.Dialog);
        mContext = context;
        // Resolved immediately, so both ids must be valid string resources at construction time.
        this.tittle = mContext.getResources().getString(tittle);
        this.content = mContext.getResources().getString(content);
    }

    public CustomDialog(@NonNull Context context, String tittle, String content) {
        super(context, R.style.Dialog);
        mContext = context;
        this.tittle = tittle;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_custom, null);
        setContentView(view);
        // Must precede initView, because txvTittle and txvContent stay null until bind runs.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window covers the full device width and height as reported by AppUtils, with the
        // content centered by the gravity set above.
        params.width = AppUtils.deviceWidth(mContext);
        params.height = AppUtils.deviceHeight(mContext);
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        txvTittle.setText(tittle);
        txvContent.setText(content);
    }

    @OnClick({R.id.txv_cancle, R.id.txv_sure})
    public void onViewClicked(View view) {
        // Dismisses before notifying, so the listener runs with this dialog already closed.
        dismiss();
        switch (view.getId()) {
            case R.id.txv_cancle:
                if (onDialogListener != null)
                    onDialogListener.onCancle();
                break;
            case R.id.txv_sure:
                if (onDialogListener != null)
                    onDialogListener.onSubmit();
                break;
        }
    }

    /**
     * Optional; with none set, both buttons only close the dialog.
     */
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public interface OnDialogListener {
        void onSubmit();

        void onCancle();
    }
}
