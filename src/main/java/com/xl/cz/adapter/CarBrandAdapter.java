/*
 * RecyclerView adapter for a list of car brands. Each row shows the brand logo through GlideUtils
 * and the brand's full name. The row whose id equals checkBrandId gets a white background, and
 * every other row gets color_item. Tapping a row passes that row's CarBrandModel to the registered
 * OnBrandClickListener. setData and setCheckedBrand both redraw every row with
 * notifyDataSetChanged.
 */
package com.xl.cz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xl.cz.R;
import com.xl.cz.model.CarBrandModel;
import com.xl.cz.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnBrandClickListener onBrandClickListener;
    private List<CarBrandModel> carBrandModelList;
    private String checkBrandId;

    /**
     * The list is stored as given, so it must not be null, because getItemCount calls size() on
     * it.
     */
    public CarBrandAdapter(Context mContext, List<CarBrandModel> carBrandModelList) {
        this.mContext = mContext;
        this.carBrandModelList = carBrandModelList;
    }

    /**
     * Until this is called, checkBrandId is null, equals matches no id, and no row is highlighted.
     */
    public void setCheckedBrand(String id) {
        checkBrandId = id;
        notifyDataSetChanged();
    }

    public void setData(List<CarBrandModel> carBrandModelList) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (carBrandModelList == null) this.carBrandModelList = new ArrayList<>();
        else this.carBrandModelList = carBrandModelList;
        notifyDataSetChanged();
    }

    public void setOnBrandClickListener(OnBrandClickListener onBrandClickListener) {
        this.onBrandClickListener = onBrandClickListener;
    }

    @Override
    public int getItemCount() {
        return carBrandModelList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.layout_item_car_brand,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BrandViewHolder brandViewHolder = (BrandViewHolder) holder;

        GlideUtils.getIntance(mContext).loadNoDefault(carBrandModelList.get(position).getBrandLogo(),
                brandViewHolder.imgvBrand);
        brandViewHolder.txvBrand.setText(carBrandModelList.get(position).getFullName());

        // The brand's id must be non-null because equals is called on it. For example, with
        // checkBrandId "3", only the row whose id is "3" turns white.
        if (carBrandModelList.get(position).getId().equals(checkBrandId))
            brandViewHolder.llBrand.setBackgroundResource(R.color.white);
        else
            brandViewHolder.llBrand.setBackgroundResource(R.color.color_item);

        // The listener field is read at click time, so a listener set after binding is still used;
        // the position captured is the one from this bind.
        brandViewHolder.llBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBrandClickListener != null)
                    onBrandClickListener.onBrandClick(carBrandModelList.get(position));
            }
        });
    }

    /**
     * Inner class; its three view fields are filled by ButterKnife.bind in the constructor.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imgv_brand)
        ImageView imgvBrand;
        @BindView(R.id.txv_brand)
        TextView txvBrand;
        @BindView(R.id.ll_brand)
        LinearLayout llBrand;

        public BrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnBrandClickListener{
        void onBrandClick(CarBrandModel carBrandModel);
    }
}
