/*
 * Shows hot cities in one row layout and highlights the city whose name equals selectArea, which
 * is given once at construction. onBindViewHolder sets each name, chooses red or gray styling, and
 * attaches a click handler that passes the model at the bound position to the listener.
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

public class CityHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CityInfoModel> cityInfoModelList;
    /**
     * This is compared against getCnName; null highlights no city. No setter is shown, so it stays
     * fixed for the adapter's life.
     */
    private String selectArea;
    private OnCityClickListener onCityClickListener;

    public interface OnCityClickListener {
        void onCityClick(CityInfoModel cityInfoModel);
    }

    public CityHotAdapter(Context context, List<CityInfoModel> cityInfoModelList, String selectArea) {
        this.mContext = context;
        this.cityInfoModelList = cityInfoModelList;
        this.selectArea = selectArea;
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
        // The list must be non-null. Every list item gets one row and there are no extra
        // positions.
        return cityInfoModelList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_city_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CityViewHolder cityViewHolder = (CityViewHolder) holder;
        cityViewHolder.txvCity.setText(cityInfoModelList.get(position).getCnName());
        // Both branches set the background and the text color, because a recycled row would
        // otherwise keep the previous row's highlight.
        if (selectArea != null&&selectArea.equals(cityInfoModelList.get(position).getCnName())){
            cityViewHolder.txvCity.setBackgroundResource(R.drawable.bg_stroke_red);
            cityViewHolder.txvCity.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            cityViewHolder.txvCity.setBackgroundResource(R.drawable.bg_stroke_gray);
            cityViewHolder.txvCity.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // The handler captures the bound position and reads the list at that index when tapped.
        cityViewHolder.txvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(cityInfoModelList.get(position));
                }
            }
        });
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        /**
         * The id must exist in layout_item_city_hot, or binding throws.
         */
        @BindView(R.id.txv_city)
        TextView txvCity;

        public CityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
