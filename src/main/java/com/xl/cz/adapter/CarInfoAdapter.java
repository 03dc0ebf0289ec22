/*
 * Fills a RecyclerView from a list of CarInfoModel entries using one of three row layouts, chosen
 * by the carState value that setData stores together with the list. onCreateViewHolder inflates
 * the layout for that state. onBindViewHolder casts the holder back to the matching class, fills
 * in the car image, plate number and dates, and attaches a click handler that passes the row's
 * model on. Each of the three holder classes gets its view fields from ButterKnife.bind in its
 * constructor.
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

import com.xl.cz.R;
import com.xl.cz.model.CarInfoModel;
import com.xl.cz.util.DateUtils;
import com.xl.cz.util.GlideUtils;

import java.util.List;

/**
 * Lists cars in one state. carState picks a single layout for the whole list, so every row uses
 * the same holder type. carState is also the view type, so holders built for another state are
 * not reused after setData changes it.
 */
public class CarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //车辆状态 1待上架 2已上架 3已下架
    private int carState = 1;
    /**
     * Used both to inflate rows and to load images, so it must stay valid for as long as the list
     * is shown.
     */
    private Context mContext;
    /**
     * Stored by reference, not copied, and read on every count and bind, so it must not be null.
     * An empty list shows no rows.
     */
    private List<CarInfoModel> carInfoModelList;
    /**
     * Any of the three listeners may be null. A row tap checks each one before calling it.
     */
    private OnCarClickListener onCheckCarClickListener;
    private OnCarClickListener onRentCarClickListener;
    private OnCarClickListener onObCarClickListener;

    public interface OnCarClickListener {
        void onCarClick(CarInfoModel carInfoModel);
    }

    public CarInfoAdapter(Context context, List<CarInfoModel> carInfoModelList) {
        this.mContext = context;
        this.carInfoModelList = carInfoModelList;
    }

    /**
     * The state is stored before notifyDataSetChanged, so the rebind sees it. For example,
     * setData(list, 2) makes every row a RentViewHolder showing order count and profit.
     */
    public void setData(List<CarInfoModel> carInfoModelList, int type) {
        this.carState = type;
        this.carInfoModelList = carInfoModelList;
        notifyDataSetChanged();
    }

    public void setOnCheckCarClickListener(OnCarClickListener onCheckCarClickListener) {
        this.onCheckCarClickListener = onCheckCarClickListener;
    }

    public void setOnRentCarClickListener(OnCarClickListener onRentCarClickListener) {
        this.onRentCarClickListener = onRentCarClickListener;
    }

    public void setOnObCarClickListener(OnCarClickListener onObCarClickListener) {
        this.onObCarClickListener = onObCarClickListener;
    }

    @Override
    public int getItemCount() {
        // Reports exactly the list size, with no extra header or footer positions.
        return carInfoModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Values outside 1 to 4 are also returned unchanged. For such a value onCreateViewHolder
        // builds a CheckViewHolder, and the default branch of onBindViewHolder leaves it unfilled.
        return carState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends only on carState, which getItemViewType hands in as viewType, not on
        // position. States 3 and 4 share the obtained layout, and any other value falls back to
        // the check layout.
        switch (carState) {
            case 1:
                return new CheckViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_car_check, parent, false));
            case 2:
                return new RentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_car_rent, parent, false));
            case 3:
                return new ObtainedViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_car_obtained, parent, false));
            case 4:
                return new ObtainedViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_car_obtained, parent, false));
            default:
                return new CheckViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_car_check, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the list directly, because this adapter adds no rows of its own.
        final CarInfoModel carInfoModel = carInfoModelList.get(position);
        // A new listener is made on every bind and captures this row's model, so a recycled row
        // reports the model from its latest bind. A tap calls every listener that is set, in the
        // order check, rent, obtained, whatever the current carState is.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckCarClickListener != null) {
                    onCheckCarClickListener.onCarClick(carInfoModel);
                }
                if (onRentCarClickListener != null) {
                    onRentCarClickListener.onCarClick(carInfoModel);
                }
                if (onObCarClickListener != null) {
                    onObCarClickListener.onCarClick(carInfoModel);
                }
            }
        };
        // The cast in each case is valid only because getItemViewType returned this same carState
        // when the holder was created.
        switch (carState) {
            case 1:
                CheckViewHolder checkViewHolder = (CheckViewHolder) holder;
                GlideUtils.getIntance(mContext).loadCenterCrop(carInfoModel.getCarLooksPic(), checkViewHolder.imgvCar);
                checkViewHolder.txvPlate.setText("车牌号: " + carInfoModel.getPlateNumber());
                checkViewHolder.txvTimeStart.setText("委托时间: " + DateUtils.formatTime("yyyy-MM-dd", carInfoModel.getGmtCreate()));
                checkViewHolder.rlCar.setOnClickListener(onClickListener);
                break;
            case 2:
                RentViewHolder rentViewHolder = (RentViewHolder) holder;
                GlideUtils.getIntance(mContext).loadCenterCrop(carInfoModel.getCarLooksPic(), rentViewHolder.imgvCar);
                rentViewHolder.txvPlate.setText("车牌号: " + carInfoModel.getPlateNumber());
                rentViewHolder.txvTimeStart.setText("委托时间: " + DateUtils.formatTime("yyyy-MM-dd", carInfoModel.getGmtCreate()));
                rentViewHolder.txvOrdernum.setText("累次出租次数: " + carInfoModel.getOrderNum());
                // toPlainString is called directly on the profit, so a null profit throws while
                // the row is being bound.
                rentViewHolder.txvTotal.setText("目前收益: " + carInfoModel.getTotalProfit().toPlainString());
                // The location text is fixed and is not read from the model.
                rentViewHolder.txvLocation.setText("北京三里屯");
                rentViewHolder.rlCar.setOnClickListener(onClickListener);
                break;
            // The end date line shows gmtModified, formatted the same way as the creation date.
            case 3:
                ObtainedViewHolder obtainedViewHolder = (ObtainedViewHolder) holder;
                GlideUtils.getIntance(mContext).loadCenterCrop(carInfoModel.getCarLooksPic(), obtainedViewHolder.imgvCar);
                obtainedViewHolder.txvPlate.setText("车牌号: " + carInfoModel.getPlateNumber());
                obtainedViewHolder.txvTimeStart.setText("委托时间: " + DateUtils.formatTime("yyyy-MM-dd", carInfoModel.getGmtCreate()));
                obtainedViewHolder.txvTimeEnd.setText("下架时间: " + DateUtils.formatTime("yyyy-MM-dd", carInfoModel.getGmtModified()));
                obtainedViewHolder.rlCar.setOnClickListener(onClickListener);
                break;
            // This case fills the same views with the same labels as case 3; only the carState
            // value differs.
            case 4:
                ObtainedViewHolder noObtainedViewHolder = (ObtainedViewHolder) holder;
                GlideUtils.getIntance(mContext).loadCenterCrop(carInfoModel.getCarLooksPic(), noObtainedViewHolder.imgvCar);
                noObtainedViewHolder.txvPlate.setText("车牌号: " + carInfoModel.getPlateNumber());
                noObtainedViewHolder.txvTimeStart.setText("委托时间: " + DateUtils.formatTime("yyyy-MM-dd", carInfoModel.getGmtCreate()));
                noObtainedViewHolder.txvTimeEnd.setText("下架时间: " + DateUtils.formatTime("yyyy-MM-dd", carInfoModel.getGmtModified()));
                noObtainedViewHolder.rlCar.setOnClickListener(onClickListener);
                break;
            // Unknown states bind nothing, so those rows keep their inflated content and get no
            // click handler.
            default:
                break;
        }

    }

    //待上架
    class CheckViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are package-visible so the binding class can assign them. Every id must exist
         * in layout_item_car_check.
         */
        @BindView(R.id.imgv_car)
        ImageView imgvCar;
        @BindView(R.id.txv_plate)
        TextView txvPlate;
        @BindView(R.id.txv_time_start)
        TextView txvTimeStart;
        @BindView(R.id.rl_car)
        RelativeLayout rlCar;

        public CheckViewHolder(View itemView) {
            super(itemView);
            // Views are bound once per holder, not per row, so onBindViewHolder can use the fields
            // directly on every reuse.
            ButterKnife.bind(this, itemView);
        }
    }

    //已上架
    class RentViewHolder extends RecyclerView.ViewHolder {
        /**
         * The layout_item_car_rent layout must provide all eight ids, or binding throws.
         */
        @BindView(R.id.imgv_car)
        ImageView imgvCar;
        @BindView(R.id.txv_plate)
        TextView txvPlate;
        @BindView(R.id.txv_time_start)
        TextView txvTimeStart;
        @BindView(R.id.txv_ordernum)
        TextView txvOrdernum;
        @BindView(R.id.txv_total)
        TextView txvTotal;
        @BindView(R.id.imgv_more)
        ImageView imgvMore;
        @BindView(R.id.txv_location)
        TextView txvLocation;
        @BindView(R.id.rl_car)
        RelativeLayout rlCar;

        public RentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //已下架
    class ObtainedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Used for states 3 and 4. layout_item_car_obtained must contain all six ids.
         */
        @BindView(R.id.imgv_car)
        ImageView imgvCar;
        @BindView(R.id.txv_plate)
        TextView txvPlate;
        @BindView(R.id.txv_time_start)
        TextView txvTimeStart;
        @BindView(R.id.txv_time_end)
        TextView txvTimeEnd;
        @BindView(R.id.imgv_more)
        ImageView imgvMore;
        @BindView(R.id.rl_car)
        RelativeLayout rlCar;

        public ObtainedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
