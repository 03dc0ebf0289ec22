/*
 * Shows a centred modal message with a title, body text and one confirm button, with the window
 * sized to the full device width and height from AppUtils. The constructors only store strings,
 * resolving resource ids in one case. onCreate then inflates and binds the layout, sizes the
 * window and fills the views through initView, so nothing is displayed before the dialog is first
 * created. Tapping the confirm view dismisses the dialog and then notifies the optional
 * OnDialogListener.
 */
package com.xl.cz.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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

public class CustomToastDialog extends Dialog {

    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.txv_content)
    TextView txvContent;
    @BindView(R.id.txv_sure)
    TextView txvSure;
    private String tittle;
    private String content;
    private String button;
    private Context mContext;

    private OnDialogListener onDialogListener;

    /**
     * Both ids are resolved to strings right away, so they must exist in this context's resources
     * at construction time; button stays null, so the default label is used.
     */
    public CustomToastDialog(@NonNull Context context, int tittle, int content) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.tittle = mContext.getResources().getString(tittle);
        this.content = mContext.getResources().getString(content);
    }

    public CustomToastDialog(@NonNull Context context, String tittle, String content) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.tittle = tittle;
        this.content = content;
    }

    /**
     * button replaces the confirm label; null or an empty string falls back to the default label.
     */
    public CustomToastDialog(@NonNull Context context, String tittle, String content, String button) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.tittle = tittle;
        this.content = content;
        this.button = button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_toast, null);
        setContentView(view);
        // Binding must come after setContentView because the bound fields are looked up in the
        // inflated layout, and initView at the end relies on them being non-null.
        ButterKnife.bind(this);
        //获得窗口对象
        Window dialogWindow = getWindow();
        //设置Dialog内容居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = AppUtils.deviceWidth(mContext);
        //设置窗口高度为充满全屏
        lp.height = AppUtils.deviceHeight(mContext);
        //将属性设置给窗口
        dialogWindow.setAttributes(lp);
        initView();
    }

    private void initView() {
        txvTittle.setText(tittle);
        txvContent.setText(content);
        // TextUtils.isEmpty treats null and "" alike, so both constructors without a button
        // argument get the fixed default label.
        txvSure.setText(TextUtils.isEmpty(button) ? "确定" : button);
    }

    /**
     * This is reached through the click listener the binding installs; the dialog is dismissed
     * before onSubmit runs, so the callback sees it already closing.
     */
    @OnClick({R.id.txv_sure})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.txv_sure:
                dismiss();
                if (onDialogListener != null) {
                    onDialogListener.onSubmit();
                }
                break;
        }
    }

    /**
     * This may be set before or after showing; if it stays null, tapping confirm only dismisses.
     */
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public interface OnDialogListener {
        void onSubmit();
    }

}
