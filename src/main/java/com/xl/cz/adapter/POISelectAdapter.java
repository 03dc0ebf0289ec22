/*
 * Lists map search results (PoiItem) in a RecyclerView, one row per item showing its title and
 * snippet, and hands the tapped item to a registered listener. setData replaces the held list and
 * forces a full redraw, and rows read from that list by position when they are bound. The first
 * row gets a different icon from all the others.
 */
package com.xl.cz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.xl.cz.R;

import java.util.List;

public class POISelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PoiItem> poiItemList;

    private OnPoiClickListener onPoiClickListener;

    public POISelectAdapter(Context mContext, List<PoiItem> poiItemList) {
        this.mContext = mContext;
        this.poiItemList = poiItemList;
    }

    /**
     * The list must not be null, since getItemCount calls size on it directly; it is stored
     * without copying, so the caller's later changes show up on the next rebind.
     */
    public void setData(List<PoiItem> poiItemList) {
        this.poiItemList = poiItemList;
        notifyDataSetChanged();
    }

    public void setOnPoiClickListener(OnPoiClickListener onPoiClickListener) {
        this.onPoiClickListener = onPoiClickListener;
    }

    @Override
    public int getItemCount() {
        return poiItemList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Only position 0 takes the select icon. The else branch is needed because holders are
        // recycled: a holder that once showed row 0 must be reset when it later shows, say, row 3.
        if (position == 0) {
            itemViewHolder.imgvPoi.setImageResource(R.drawable.ic_map_poi_select);
        } else {
            itemViewHolder.imgvPoi.setImageResource(R.drawable.ic_map_poi_defalut);
        }
        itemViewHolder.txvName.setText(poiItemList.get(position).getTitle());
        itemViewHolder.txvAddress.setText(poiItemList.get(position).getSnippet());
        itemViewHolder.rlPoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until setOnPoiClickListener has supplied a listener.
                if (onPoiClickListener != null) {
                    onPoiClickListener.onPoiClick(poiItemList.get(position));
                }
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgv_poi)
        ImageView imgvPoi;
        @BindView(R.id.txv_name)
        TextView txvName;
        @BindView(R.id.txv_address)
        TextView txvAddress;
        @BindView(R.id.rl_poi)
        RelativeLayout rlPoi;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPoiClickListener {
        void onPoiClick(PoiItem poiItem);
    }
}
