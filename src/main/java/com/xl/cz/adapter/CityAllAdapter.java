/*
 * Lists cities with an optional header at position 0, and shows each city's first-pinyin letter
 * only above the first city in its letter group. getItemCount and getItemViewType add one slot for
 * the header when it is set. onCreateViewHolder wraps the header view or inflates a city row, and
 * onBindViewHolder shifts positions by one to reach the list. Tapping a city name passes that
 * model to the listener.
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

public class CityAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CityInfoModel> cityInfoModelList;
    private OnCityClickListener onCityClickListener;
    /**
     * When this is non-null, position 0 belongs to it and list index = position - 1. setHeaderView
     * calls no notify method, so the change only appears on the next refresh.
     */
    private View headerView;

    public interface OnCityClickListener {
        void onCityClick(CityInfoModel cityInfoModel);
    }

    public CityAllAdapter(Context context, List<CityInfoModel> cityInfoModelList) {
        this.mContext = context;
        this.cityInfoModelList = cityInfoModelList;
    }

    public void setData(List<CityInfoModel> cityInfoModelList) {
        this.cityInfoModelList = cityInfoModelList;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    @Override
    public int getItemCount() {
        if (headerView != null) {
            // For example, a header plus 3 cities gives 4 positions.
            return cityInfoModelList.size() + 1;
        } else {
            return cityInfoModelList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            // Type 0 is the header and type 1 is a city row. With a header and 3 cities, positions
            // 0 to 3 give types 0, 1, 1, 1.
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            // The supplied view is wrapped as it is; nothing is inflated for the header.
            return new HeaderView(headerView);
        }else {
            return new CityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_city_all, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (headerView != null && position == 0) {
            // The header has no fields to fill.
            return;
        }

        // For example, with a header, position 3 reads list index 2; without one, it reads index
        // 3.
        int listPosition;
        if (headerView != null) {
            listPosition = position - 1;
        } else {
            listPosition = position;
        }
        CityViewHolder cityViewHolder = (CityViewHolder) holder;
        // The letter shows only when it differs from the previous city's letter. Letters A, A, B
        // appear as A, hidden, B, so each letter appears only once if the list is sorted by first
        // pinyin.
        if (listPosition != 0) {
            if (cityInfoModelList.get(listPosition).getFristPinYin().equals(cityInfoModelList.get(listPosition - 1).getFristPinYin())) {
                cityViewHolder.txvCode.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because a recycled row may still be hidden
                // from its last bind.
                cityViewHolder.txvCode.setVisibility(View.VISIBLE);
                cityViewHolder.txvCode.setText(cityInfoModelList.get(listPosition).getFristPinYin());
            }
        }else{
            // The first city always shows its letter, since it has no previous city to compare
            // with.
            cityViewHolder.txvCode.setText(cityInfoModelList.get(listPosition).getFristPinYin());
            cityViewHolder.txvCode.setVisibility(View.VISIBLE);
        }
        cityViewHolder.txvCity.setText(cityInfoModelList.get(listPosition).getCnName());
        // This is the list index with the header offset already removed, copied into a final local
        // so the click handler can capture it.
        final int finalListPosition = listPosition;
        cityViewHolder.txvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    // The list is read when tapped, using the index from the last bind.
                    onCityClickListener.onCityClick(cityInfoModelList.get(finalListPosition));
                }
            }
        });

    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_city)
        TextView txvCity;
        @BindView(R.id.txv_code)
        TextView txvCode;

        public CityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 头部
     */
    class HeaderView extends RecyclerView.ViewHolder {
        /**
         * This holder has no bound fields; it only carries the header view.
         */
        public HeaderView(View itemView) {
            super(itemView);
        }
    }
}
