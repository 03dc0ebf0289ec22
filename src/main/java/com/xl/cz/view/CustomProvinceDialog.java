/*
 * Dialog for picking one province code from StringUtils.PROVINCECODE, laid out as an eight-column
 * grid of square check boxes. Both the dialog and its adapter hold the current choice. A tapped
 * cell updates the adapter's checkProvince for highlighting and, through OnItemClickListener, the
 * dialog's selectProvince. The confirm button closes the dialog and hands selectProvince to
 * OnDialogListener. setSelect seeds the initial choice, which initView passes to the adapter when
 * the dialog is first created.
 */
package com.xl.cz.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xl.cz.R;
import com.xl.cz.util.AppUtils;
import com.xl.cz.util.StringUtils;

public class CustomProvinceDialog extends Dialog {
    private Context mContext;


    private OnDialogListener onDialogListener;

    @BindView(R.id.rclv_province)
    RecyclerView rclvProvince;

    /**
     * Stays null until setSelect or a tap sets it; if neither happens, onSubmit receives null.
     */
    private String selectProvince;

    public CustomProvinceDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_province, null);
        setContentView(view);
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
        ProvinceAdapter provinceAdapter = new ProvinceAdapter(mContext, StringUtils.PROVINCECODE);
        // selectProvince is read for the adapter only here. To pre-check a cell, call setSelect
        // before the dialog is first shown; later calls change only the value submitted.
        provinceAdapter.setCheckedProvince(selectProvince);
        // This listener mirrors taps into selectProvince; without a listener the adapter would
        // also skip updating its own check state.
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                selectProvince = item;
            }
        });
        rclvProvince.setAdapter(provinceAdapter);
        // Eight columns match the width/8 cell size set in onBindViewHolder, so a row spans the
        // device width.
        rclvProvince.setLayoutManager(new GridLayoutManager(mContext, 8));
    }


    @OnClick(R.id.txv_sure)
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.txv_sure:
                if (onDialogListener != null)
                    onDialogListener.onSubmit(selectProvince);
                break;
        }
    }

    public void setSelect(String select) {
        this.selectProvince = select;
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public interface OnDialogListener {
        void onSubmit(String province);

    }

    /**
     * Grid adapter over a string array with a single selection held in checkProvince. Selection is
     * matched by string equality, so duplicate entries would all show checked.
     */
    static class ProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private String[] provinceStrList;

        private OnItemClickListener onItemClickListener;
        private String checkProvince;

        public ProvinceAdapter(Context mContext, String[] provinceStrList) {
            this.mContext = mContext;
            this.provinceStrList = provinceStrList;
        }

        public void setCheckedProvince(String checkProvince) {
            this.checkProvince = checkProvince;
            // Redraws every cell, because the old and new checked positions are not tracked.
            notifyDataSetChanged();
        }

        public void setData(String[] provinceStrList) {
            // Null becomes an empty array, so getItemCount returns 0 instead of dereferencing
            // null.
            if (provinceStrList == null)
                this.provinceStrList = new String[0];
            else
                this.provinceStrList = provinceStrList;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            return provinceStrList.length;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_province, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Each cell is forced square at one eighth of the device width; for example, 1080 px
            // gives 135 x 135.
            itemViewHolder.cbItem.getLayoutParams().width = AppUtils.deviceWidth(mContext) / 8;
            itemViewHolder.cbItem.getLayoutParams().height = AppUtils.deviceWidth(mContext) / 8;
            itemViewHolder.cbItem.setText(provinceStrList[position]);
            // Both branches are needed because recycled holders keep the previous row's checked
            // state.
            if (checkProvince != null && checkProvince.equals(provinceStrList[position])) {
                itemViewHolder.cbItem.setChecked(true);
            } else {
                itemViewHolder.cbItem.setChecked(false);
            }
            itemViewHolder.cbItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no item listener the tap updates nothing here, and the box's own toggle
                    // lasts only until its next rebind.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(provinceStrList[position]);
                        checkProvince = provinceStrList[position];
                        // The full rebind clears the previous check and re-checks the tapped cell.
                        // It also re-attaches listeners with fresh positions.
                        notifyDataSetChanged();
                    }
                }
            });
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_item)
            CheckBox cbItem;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // Fills cbItem from the row view; this must happen before onBindViewHolder touches
                // cbItem.
                ButterKnife.bind(this, itemView);

            }


        }

        public interface OnItemClickListener {
            void onItemClick(String item);
        }
    }

}
