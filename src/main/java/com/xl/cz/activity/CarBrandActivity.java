/*
 * Lets the user pick a car model in two steps, both through the same getBrandModeByParentId
 * request. Top-level brands load into the left list when the screen starts; tapping a brand
 * highlights it and loads that brand's models into the right list. Tapping a model ends the screen
 * with RESULT_OK. The two replies are told apart only by request code, 1022 for brands and 1033
 * for models, and each successful reply replaces its list wholesale.
 */
package com.xl.cz.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.adapter.CarBrandAdapter;
import com.xl.cz.adapter.CarIndexAdapter;
import com.xl.cz.model.CarBrandModel;
import com.xl.cz.net.OkHttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车型：左边品牌，右边所选品牌的车型。点车型后以 "DATA" 返回。
 */
public class CarBrandActivity extends BaseActivity implements CarBrandAdapter.OnBrandClickListener, CarIndexAdapter.OnIndexClickListener {
    @BindView(R.id.rclv_brand)
    RecyclerView rclvBrand;
    @BindView(R.id.rclv_model)
    RecyclerView rclvModel;

    private List<CarBrandModel> brandList;
    private List<CarBrandModel> modelList;
    private List<String> modelStr;
    private CarBrandAdapter carBrandAdapter;
    private CarIndexAdapter carIndexAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_brand);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        brandList = new ArrayList<>();
        modelList = new ArrayList<>();
        modelStr = new ArrayList<>();
        carBrandAdapter = new CarBrandAdapter(mContext, brandList);
        carIndexAdapter = new CarIndexAdapter(mContext, modelStr);
        getCarBrand();
    }

    @Override
    protected void initView() {
        // Relies on initData having already created both adapters.
        rclvBrand.setAdapter(carBrandAdapter);
        rclvBrand.setLayoutManager(new LinearLayoutManager(mContext));
        rclvModel.setAdapter(carIndexAdapter);
        rclvModel.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initEvent() {
        carBrandAdapter.setOnBrandClickListener(this);
        carIndexAdapter.setOnIndexClickListener(this);
    }

    @OnClick(R.id.imgv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBrandClick(CarBrandModel carBrandModel) {
        // The highlight changes at once, but the model list only changes when the 1033 reply
        // arrives, so until then it still shows the previous brand's models.
        carBrandAdapter.setCheckedBrand(carBrandModel.getId());
        getCarModel(carBrandModel.getId());
    }

    @Override
    public void onIndexClick(int position) {
        // The position comes from the name list in the right-hand adapter. putExtra returns the
        // starting Intent itself, so any extras the caller sent are handed back alongside DATA.
        setResult(RESULT_OK, getIntent().putExtra("DATA", modelList.get(position)));
        finish();
    }

    /**
     * 品牌用 "0" 查询，车型用品牌 id 查询
     */
    protected void getCarBrand() {
        sendGetRequset(AppContants.getBrandModeByParentId, 1022, false, new TypeToken<OkHttpResponse<List<CarBrandModel>>>() {
        }.getType(), "0");
    }

    /**
     * Uses request code 1033 so the callback routes the reply to the model list rather than the
     * brand list.
     */
    protected void getCarModel(String brandId) {
        sendGetRequset(AppContants.getBrandModeByParentId, 1033, false, new TypeToken<OkHttpResponse<List<CarBrandModel>>>() {
        }.getType(), brandId);
    }

    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        switch (requestCode) {
            case 1022:
                // The cast holds only because the 1022 request was sent with this same TypeToken;
                // a failed reply or null data leaves the current brands on screen.
                OkHttpResponse<List<CarBrandModel>> brandResponse = (OkHttpResponse<List<CarBrandModel>>) object;
                if (brandResponse.isSuccess() && brandResponse.getData() != null) {
                    brandList.clear();
                    brandList.addAll(brandResponse.getData());
                    carBrandAdapter.setData(brandList);
                }
                break;
            case 1033:
                // The same holds for models: a failed reply or null data keeps the previous models
                // and names unchanged.
                OkHttpResponse<List<CarBrandModel>> modelResponse = (OkHttpResponse<List<CarBrandModel>>) object;
                if (modelResponse.isSuccess() && modelResponse.getData() != null) {
                    // 名称列表与 modelList 同序，位置即下标
                    modelList.clear();
                    modelList.addAll(modelResponse.getData());
                    modelStr.clear();
                    for (CarBrandModel carBrandModel : modelList) {
                        modelStr.add(carBrandModel.getName());
                    }
                    carIndexAdapter.setData(modelStr);
                }
                break;
        }
    }
}
