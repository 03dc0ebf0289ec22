/*
 * Shows CityInfoModel entries in a RecyclerView, one tappable city name per row, and passes the
 * tapped model to a registered listener. The list is held by reference: setData swaps it and
 * redraws every row, and onBindViewHolder reads it by position each time a row appears. Click
 * handlers are attached again on every bind, and taps are ignored until setOnCityClickListener has
 * been called.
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
import com.xl.cz.model.CityInfoModel;

import java.util.List;

public class CitySerachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CityInfoModel> cityInfoModelList;

    private OnCityClickListener onCityClickListener;

    public CitySerachAdapter(Context mContext, List<CityInfoModel> cityInfoModelList) {
        this.mContext = mContext;
        this.cityInfoModelList = cityInfoModelList;
    }

    public void setData(List<CityInfoModel> cityInfoModelList) {
        this.cityInfoModelList = cityInfoModelList;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because neither the constructor nor setData replaces null
        // with an empty list.
        return cityInfoModelList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_city_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CityViewHolder cityViewHolder = (CityViewHolder) holder;
        cityViewHolder.txvCity.setText(cityInfoModelList.get(position).getCnName());
        cityViewHolder.txvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    // The position is the one captured at bind time, and the model is read from
                    // whichever list is current when the tap happens.
                    onCityClickListener.onCityClick(cityInfoModelList.get(position));
                }
            }
        });
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_city)
        TextView txvCity;

        public CityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCityClickListener {
        void onCityClick(CityInfoModel cityInfoModel);
    }
}
