/*
 * Displays wallet transaction records in a RecyclerView, one row per WalletRecordModel with its
 * remark, creation time and a signed, colored amount. setData swaps the backing list and forces a
 * full redraw, and it turns null into an empty list so the row count becomes zero. No click
 * handling is attached to the rows.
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

public class RecordWalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<WalletRecordModel> walletRecordModelList;

    public RecordWalletAdapter(Context mContext, List<WalletRecordModel> walletRecordModelList) {
        this.mContext = mContext;
        this.walletRecordModelList = walletRecordModelList;
    }

    public void setData(List<WalletRecordModel> walletRecordModelList) {

        // Null becomes an empty list, so getItemCount returns 0 instead of throwing; the
        // constructor stores its argument without this guard.
        if (walletRecordModelList == null) {
            this.walletRecordModelList = new ArrayList<>();
        } else {
            this.walletRecordModelList = walletRecordModelList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return walletRecordModelList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_record_wallet, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        // Positive amounts get a leading plus sign and green text, so 12.5 shows +12.50. Zero and
        // negatives use black, so 0 shows 0.00 and -3 shows -3.00, with the minus coming from the
        // number itself. Both branches set the color because a recycled holder keeps the previous
        // row's color.
        if (walletRecordModelList.get(position).getTransactionAmount() > 0) {
            recordViewHolder.txvAmount.setText(String.format("+%.2f", walletRecordModelList.get(position).getTransactionAmount()));
            recordViewHolder.txvAmount.setTextColor(Color.GREEN);
        } else {
            recordViewHolder.txvAmount.setText(String.format("%.2f", walletRecordModelList.get(position).getTransactionAmount()));
            recordViewHolder.txvAmount.setTextColor(Color.BLACK);
        }
        recordViewHolder.txvRemark.setText(walletRecordModelList.get(position).getTransactionInformation());
        // The creation time is handed to DateUtils with a 24-hour year-month-day pattern.
        recordViewHolder.txvTime.setText(DateUtils.formatTime("yyyy-MM-dd HH:mm:ss",walletRecordModelList.get(position).getGmtCreate()));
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
