/*
 * Shows withdrawal records, typed as WalletRecordModel, in a RecyclerView with one row per record:
 * a remark, a formatted creation time and an amount whose sign decides its prefix and color.
 * setData replaces the list and redraws every row, and it treats null as an empty list. The rows
 * take no clicks, so the adapter only pushes data into views.
 */
package com.xl.cz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xl.cz.R;
import com.xl.cz.model.WalletRecordModel;
import com.xl.cz.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordWithDrawsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<WalletRecordModel> withdrawsRecordList;

    public RecordWithDrawsAdapter(Context mContext, List<WalletRecordModel> withdrawsRecordList) {
        this.mContext = mContext;
        this.withdrawsRecordList = withdrawsRecordList;
    }

    public void setData(List<WalletRecordModel> withdrawsRecordList) {

        // With null, an empty list is stored so the row count is 0; a null list passed to the
        // constructor is stored as it is.
        if (withdrawsRecordList == null) {
            this.withdrawsRecordList = new ArrayList<>();
        } else {
            this.withdrawsRecordList = withdrawsRecordList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return withdrawsRecordList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_record_withdraw, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        // Only amounts above zero get "+" and green, so 50 shows +50.00. Zero shows 0.00 and -20
        // shows -20.00, both in black. The color is set in both branches so a recycled holder
        // never keeps the last row's green.
        if (withdrawsRecordList.get(position).getTransactionAmount() > 0) {
            recordViewHolder.txvAmount.setText(String.format("+%.2f", withdrawsRecordList.get(position).getTransactionAmount()));
            recordViewHolder.txvAmount.setTextColor(Color.GREEN);
        } else {
            recordViewHolder.txvAmount.setText(String.format("%.2f", withdrawsRecordList.get(position).getTransactionAmount()));
            recordViewHolder.txvAmount.setTextColor(Color.BLACK);
        }
        recordViewHolder.txvRemark.setText(withdrawsRecordList.get(position).getTransactionInformation());
        // The time uses the same 24-hour pattern as the wallet list, applied to the record's
        // creation time.
        recordViewHolder.txvTime.setText(DateUtils.formatTime("yyyy-MM-dd HH:mm:ss", withdrawsRecordList.get(position).getGmtCreate()));
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_remark)
        TextView txvRemark;
        @BindView(R.id.txv_time)
        TextView txvTime;
        @BindView(R.id.txv_amount)
        TextView txvAmount;
        @BindView(R.id.ll_item)
        RelativeLayout llItem;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
