/*
 * Shows a list of index strings, one row each, and reports the position of a tapped row to an
 * optional listener. The list is held by reference, not copied, and setData is how to swap it and
 * redraw. The holder's text view is filled by its ButterKnife binding class.
 */
package com.xl.cz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xl.cz.R;

import java.util.List;

public class CarIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> indexes;
    private OnIndexClickListener listener;

    public CarIndexAdapter(Context context, List<String> indexes) {
        this.context = context;
        this.indexes = indexes;
    }

    /**
     * Replaces the reference and redraws every row; later changes made to the passed list show
     * only after another notify call.
     */
    public void setData(List<String> indexes) {
        this.indexes = indexes;
        notifyDataSetChanged();
    }

    public void setOnIndexClickListener(OnIndexClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return indexes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_index, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CarViewHolder carViewHolder = (CarViewHolder) holder;
        carViewHolder.txvIndex.setText(indexes.get(position));
        // A fresh listener is set on each bind and captures the position at bind time, e.g. a row
        // bound at 3 reports 3 until it is bound again.
        carViewHolder.txvIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (listener != null) listener.onIndexClick(position);
            }
        });
    }

    class CarViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_index)
        TextView txvIndex;

        public CarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnIndexClickListener {
        public void onIndexClick(int position);
    }
}
