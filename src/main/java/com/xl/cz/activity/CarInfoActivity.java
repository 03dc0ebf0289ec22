/*
 * Shows a read-only detail page for one car handed in by the caller. initData takes the
 * CarInfoModel from the Intent and picks the title; initView then fills an image and seven
 * labelled text lines from it, so initView depends on initData having run first. The only action
 * is the back button, which closes the screen.
 */
package com.xl.cz.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.model.CarInfoModel;
import com.xl.cz.util.DateUtils;
import com.xl.cz.util.GlideUtils;

/**
 * 车辆详情。"DATA" 为车辆，"TYPEDATA" 1-4 为所在列表，标题与 CarListActivity 相同。
 */
public class CarInfoActivity extends BaseActivity {
    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.imgv_car)
    ImageView imgvCar;
    @BindView(R.id.txv_plate)
    TextView txvPlate;
    @BindView(R.id.txv_car_brand)
    TextView txvCarBrand;
    @BindView(R.id.txv_city)
    TextView txvCity;
    @BindView(R.id.txv_address)
    TextView txvAddress;
    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.txv_remark)
    TextView txvRemark;
    @BindView(R.id.txv_time_start)
    TextView txvTimeStart;

    private CarInfoModel carInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Callers must put a CarInfoModel under DATA; initView reads from it with no null check.
        carInfoModel = (CarInfoModel) getIntent().getSerializableExtra("DATA");
        // A missing TYPEDATA defaults to 0, and 0 or any value above 4 matches no case, leaving
        // whatever title the layout sets.
        switch (getIntent().getIntExtra("TYPEDATA", 0)) {
            case 1:
                txvTittle.setText(R.string.car_check);
                break;
            case 2:
                txvTittle.setText(R.string.car_checked);
                break;
            case 3:
                txvTittle.setText(R.string.car_obtained);
                break;
            case 4:
                txvTittle.setText(R.string.car_obtained_no);
                break;
        }
    }

    @Override
    protected void initView() {
        GlideUtils.getIntance(mContext).loadCenterCrop(carInfoModel.getCarLooksPic(), imgvCar);
        txvPlate.setText("车牌号: " + carInfoModel.getPlateNumber());
        txvCarBrand.setText("车型: " + carInfoModel.getCarType());
        txvCity.setText("所在城市: " + carInfoModel.getCity());
        txvAddress.setText("停放位置: " + carInfoModel.getAddress());
        txvName.setText("车主: " + carInfoModel.getName());
        txvRemark.setText("备注: " + carInfoModel.getComment());
        // The yyyy-MM-dd pattern keeps only the calendar date, so the hour and minute of gmtCreate
        // are not shown.
        txvTimeStart.setText("委托时间: " + DateUtils.formatTime("yyyy-MM-dd", carInfoModel.getGmtCreate()));
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.imgv_back)
    public void onViewClicked() {
        finish();
    }
}
