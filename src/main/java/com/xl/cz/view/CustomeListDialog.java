/*
 * Bottom-anchored, screen-wide picker that shows a title and a non-cyclic wheel of strings, and
 * reports the chosen index when the user confirms. Construction only stores the title and list.
 * onCreate inflates and binds the layout and sizes the window, then runs initData, initView and
 * initEvent in that order, because the adapter must exist before the wheel receives it. The
 * wheel's selection listener keeps selectPostion current; the confirm view dismisses and passes
 * that index to OnDialogClickListener, while cancel and the outside area only dismiss.
 */
package com.xl.cz.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.xl.cz.R;
import com.xl.cz.adapter.CustomWheelAdapter;

import java.util.List;

public class CustomeListDialog extends AlertDialog {

    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.wv_list)
    WheelView wvList;

    private Context mContext;
    private OnDialogClickListener onDialogClickListener;
    private CustomWheelAdapter customWheelAdapter;
    /**
     * Holds the last index the wheel reported; it starts at 0, matching setCurrentItem(0), so
     * confirming without scrolling yields the first item.
     */
    private int selectPostion;
    private String tittle;
    private List<String> itemStrList;

    public CustomeListDialog(Context mContext, String tittle, List<String> itemStrList) {
        super(mContext, R.style.Dialog);
        this.mContext = mContext;
        this.tittle = tittle;
        this.itemStrList = itemStrList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_view_wheel, null);
        setContentView(view);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // Width comes from the display metrics in pixels, so the window spans the whole screen
        // horizontally; height is left as the layout params already had it.
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);
        // Together with the full width, bottom gravity makes the dialog sit as a strip along the
        // bottom edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        //初始化数据源
        initData();
        //初始化UI
        initView();
        //初始化事件
        initEvent();
    }

    /**
     * This uses txvTittle and customWheelAdapter, which are only set in onCreate, so call it only
     * after the dialog has been created; selectPostion keeps its earlier value.
     */
    public void setData(String tittle, List<String> itemStrList) {
        txvTittle.setText(tittle);
        this.itemStrList = itemStrList;
        customWheelAdapter.setData(itemStrList);
    }

    private void initData() {
        customWheelAdapter = new CustomWheelAdapter(itemStrList);
    }

    private void initView() {
        txvTittle.setText(tittle);
        wvList.setDividerType(WheelView.DividerType.WRAP);
        wvList.setAdapter(customWheelAdapter);
        //设置item行距
        wvList.setLineSpacingMultiplier(2.4f);
        wvList.setTextSize(14);
        wvList.setCyclic(false);
    }

    private void initEvent() {
        // selectPostion stays 0 until the wheel reports a selection through the listener below.
        wvList.setCurrentItem(0);
        wvList.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index is the wheel's position in itemStrList and is passed unchanged to
                // doConfirm.
                selectPostion = index;
            }
        });
    }

    /**
     * All three views dismiss the dialog, but only txv_sure reads selectPostion, and it calls the
     * listener without a null check, so setOnDialogClickListener must have been called before the
     * user can confirm.
     */
    @OnClick({R.id.txv_sure, R.id.txv_cancel, R.id.v_outside})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txv_sure:
                dismiss();
                onDialogClickListener.doConfirm(selectPostion);
                break;
            case R.id.txv_cancel:
                dismiss();
                break;
            case R.id.v_outside:
                dismiss();
                break;
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void doConfirm(int position);
    }
}
