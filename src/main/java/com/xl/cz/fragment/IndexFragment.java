/*
 * Collects a car's brand, model, displacement and year through a chain of list dialogs, then asks
 * the server for a daily rent price range for that car. Brands load in initData. Choosing a brand
 * requests its models, and choosing a model requests its displacements. Each response in
 * onNetRequestCallBack replaces a backing list and builds a new dialog over it, so selection runs
 * strictly brand, then model, then displacement. Picking an earlier level clears the later text
 * views and dialogs. The submit button instead branches on the shared AppConfig account state to
 * login, identity verification or the car upload screen.
 */
package com.xl.cz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.xl.cz.AppConfig;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.CarUpdateActivity;
import com.xl.cz.activity.LoginActivity;
import com.xl.cz.activity.UserAuthActivity;
import com.xl.cz.fragment.base.BaseFragment;
import com.xl.cz.model.CarBrandModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.view.CustomDialog;
import com.xl.cz.view.CustomPriceDialog;
import com.xl.cz.view.CustomToastDialog;
import com.xl.cz.view.CustomeListDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IndexFragment extends BaseFragment {

    /**
     * The four text views double as the record of what is chosen: onViewClicked checks them for
     * emptiness, not the select fields, to decide whether a step may open or the price may be
     * requested.
     */
    @BindView(R.id.txv_car_brand)
    TextView txvCarBrand;
    @BindView(R.id.txv_car_model)
    TextView txvCarModel;
    @BindView(R.id.txv_car_displace)
    TextView txvCarDisplace;
    @BindView(R.id.txv_car_year)
    TextView txvCarYear;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * are usable only between those two calls.
     */
    Unbinder unbinder;

    /**
     * Each list holds the server items in the same order as the names handed to its dialog, so a
     * dialog position indexes straight into the list. The lists are created once in initData and
     * are cleared and refilled on each successful response.
     */
    private List<CarBrandModel> brandList;
    /**
     * The brand, model and displacement dialogs stay null until their response succeeds. The model
     * and displacement dialogs are set back to null when an earlier level is picked, and a tap on
     * a row whose dialog is null does nothing.
     */
    private CustomeListDialog brandDialog;
    private CarBrandModel selectBrand;
    private List<CarBrandModel> modelList;
    private CustomeListDialog modelDialog;
    private CarBrandModel selectModel;
    private List<CarBrandModel> displaceList;
    private CustomeListDialog displaceDialog;
    private CarBrandModel selectDisplace;
    private List<String> yearList;
    private CustomeListDialog yearDialog;
    /**
     * Holds 8 minus the picked position rather than the position itself. The budget step undoes
     * this with 8 - selectYear, so position 2 is stored as 6 and read back as index 2.
     */
    private int selectYear;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates into the mView field shared with BaseFragment, then binds the annotated views
        // and the click handler to it.
        mView = inflater.inflate(R.layout.fragment_index, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initData() {
        // Builds eight years, newest first: with current year Y the list is Y, Y-1, ..., Y-7, so
        // position 0 is the current year.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        yearList = new ArrayList<>();
        for (int i = currentYear; i > currentYear - 8; i--) {
            yearList.add(String.valueOf(i));
        }
        // The year dialog is the only one built up front, because its items need no server data.
        yearDialog = new CustomeListDialog(mContext, "选择年份", yearList);
        brandList = new ArrayList<>();
        modelList = new ArrayList<>();
        displaceList = new ArrayList<>();
        // Starts the chain. The brand dialog exists only after this answer comes back under code
        // 1022.
        getCarBrand();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        yearDialog.setOnDialogClickListener(new CustomeListDialog.OnDialogClickListener() {
            @Override
            public void doConfirm(int selectPostion) {
                selectYear = 8 - selectPostion;
                txvCarYear.setText(yearList.get(selectPostion));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Queries the same endpoint as the model and displacement requests, with "0" as the parameter
     * for the top level. The answer returns under code 1022.
     */
    protected void getCarBrand() {
        sendGetRequset(AppContants.getBrandModeByParentId, 1022, false, new TypeToken<OkHttpResponse<List<CarBrandModel>>>() {
        }.getType(), "0");
    }

    /**
     * Asks for the models under the given brand id. The answer returns under code 1033.
     */
    protected void getCarModel(String brandId) {
        sendGetRequset(AppContants.getBrandModeByParentId, 1033, false, new TypeToken<OkHttpResponse<List<CarBrandModel>>>() {
        }.getType(), brandId);
    }

    /**
     * Asks for the displacements under the given model id. The answer returns under code 1034.
     */
    protected void getCarDisplaceList(String modelId) {
        sendGetRequset(AppContants.getBrandModeByParentId, 1034, false, new TypeToken<OkHttpResponse<List<CarBrandModel>>>() {
        }.getType(), modelId);
    }

    /**
     * Requests the rent price range for the chosen displacement item's id and a year string. The
     * body is read into RentPrice and the answer returns under code 1035.
     */
    protected void getCarDisplace(String carId, String year) {
        sendGetRequset(AppContants.getCarRentPriceById, 1035, false, new TypeToken<OkHttpResponse<RentPrice>>() {
        }.getType(), carId, year);
    }

    /**
     * Response body for request 1035, read through the TypeToken in getCarDisplace. Both prices
     * stay strings and are printed as received, with no numeric parsing.
     */
    class RentPrice implements Serializable {
        private String minPrice;

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        private String maxPrice;

    }

    /**
     * The model and displacement rows refuse to open until the earlier level's text is filled,
     * which keeps the brand, model, displacement order.
     */
    @OnClick({R.id.rl_brand, R.id.rl_model, R.id.rl_displace, R.id.rl_year, R.id.txv_budget, R.id.txv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_brand:
                // Null until the brand list has loaded, so a tap before that is ignored.
                if (brandDialog != null) {
                    brandDialog.show();
                }
                break;
            case R.id.rl_model:
                if (TextUtils.isEmpty(txvCarBrand.getText())) {
                    new CustomToastDialog(mContext, "温馨提示", "请按照品牌，车型，型号顺序输入", "确定").show();
                    return;
                }
                if (modelDialog != null) {
                    modelDialog.show();
                }
                break;
            case R.id.rl_displace:
                if (TextUtils.isEmpty(txvCarModel.getText())) {
                    new CustomToastDialog(mContext, "温馨提示", "请按照品牌，车型，型号顺序输入", "确定").show();
                    return;
                }
                if (displaceDialog != null) {
                    displaceDialog.show();
                }
                break;
            case R.id.rl_year:
                if (yearDialog != null) {
                    yearDialog.show();
                }
                break;
            case R.id.txv_budget:
                // All four text views must be non-empty. That also means selectDisplace is set,
                // because the displacement text is only ever written together with it and is
                // otherwise cleared to "".
                if (TextUtils.isEmpty(txvCarBrand.getText()) || TextUtils.isEmpty(txvCarModel.getText()) || TextUtils.isEmpty(txvCarDisplace.getText()) || TextUtils.isEmpty(txvCarYear.getText())) {
                    new CustomToastDialog(mContext, "温馨提示", "车辆信息不完整", "确定").show();
                    return;
                }
                // 8 - selectYear recovers the dialog position, so the year sent is the same string
                // shown in txvCarYear.
                getCarDisplace(selectDisplace.getId(), yearList.get(8 - selectYear));
                break;
            case R.id.txv_submit:
                // A null account model sends the user to login. Otherwise its card check value
                // decides the path.
                if (AppConfig.providerAccountModel != null) {
                    // Value 1 only shows a notice. Value 2 and any unlisted value offer a dialog
                    // whose confirm opens UserAuthActivity, and only 3 opens CarUpdateActivity
                    // directly.
                    switch (AppConfig.providerAccountModel.getCardCheck()) {
                        case 1:
                            new CustomToastDialog(mContext, "温馨提示", "账号实名认证审核中，请等待", "我知道了").show();
                            return;
                        case 2:
                            CustomDialog customDialog = new CustomDialog(mContext, "温馨提示", "身份认证未通过，请重新上传");
                            customDialog.setOnDialogListener(new CustomDialog.OnDialogListener() {
                                @Override
                                public void onCancle() {
                                }

                                @Override
                                public void onSubmit() {
                                    startActivity(new Intent(mContext, UserAuthActivity.class));
                                }
                            });
                            customDialog.show();
                            return;
                        case 3:
                            startActivity(new Intent(mContext, CarUpdateActivity.class));
                            return;
                        default:
                            CustomDialog dialog = new CustomDialog(mContext, "温馨提示", "请实名认证后再上传");
                            dialog.setOnDialogListener(new CustomDialog.OnDialogListener() {
                                @Override
                                public void onCancle() {
                                }

                                @Override
                                public void onSubmit() {
                                    startActivity(new Intent(mContext, UserAuthActivity.class));
                                }
                            });
                            dialog.show();
                            return;
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        // The base handler runs first for every code. This switch then matches the four codes used
        // by the request methods above.
        super.onNetRequestCallBack(requestCode, object);
        switch (requestCode) {
            case 1022:
                OkHttpResponse<List<CarBrandModel>> brandResponse = (OkHttpResponse<List<CarBrandModel>>) object;
                // A failed or empty answer leaves brandList and brandDialog as they were, which is
                // a null dialog on the first load.
                if (brandResponse.isSuccess() && brandResponse.getData() != null) {
                    brandList.clear();
                    brandList.addAll(brandResponse.getData());

                    List<String> brandStr = new ArrayList<>();
                    for (CarBrandModel carBrandModel : brandList) {
                        brandStr.add(carBrandModel.getName());
                    }
                    // A fresh dialog is built on every success so that its items match the
                    // refilled list.
                    brandDialog = new CustomeListDialog(mContext, "选择品牌", brandStr);
                    brandDialog.setOnDialogClickListener(new CustomeListDialog.OnDialogClickListener() {
                        @Override
                        public void doConfirm(int selectPostion) {
                            // Picking a brand starts the model request right away. The model
                            // dialog is only rebuilt when request 1033 returns, and until then
                            // neither the old brand's models nor their displacements can be opened.
                            selectBrand = brandList.get(selectPostion);
                            txvCarBrand.setText(selectBrand.getName());
                            txvCarModel.setText("");
                            txvCarDisplace.setText("");
                            modelDialog = null;
                            displaceDialog = null;
                            getCarModel(selectBrand.getId());
                        }
                    });
                }
                break;
            case 1033:
                OkHttpResponse<List<CarBrandModel>> modelResponse = (OkHttpResponse<List<CarBrandModel>>) object;
                // Same pattern as the brand case: refill modelList, then rebuild the dialog over
                // the names in list order.
                if (modelResponse.isSuccess() && modelResponse.getData() != null) {
                    if (modelResponse.getData() != null) {
                        modelList.clear();
                        modelList.addAll(modelResponse.getData());

                        List<String> modelStr = new ArrayList<>();
                        for (CarBrandModel carBrandModel : modelList) {
                            modelStr.add(carBrandModel.getName());
                        }
                        modelDialog = new CustomeListDialog(mContext, "选择车型", modelStr);
                        modelDialog.setOnDialogClickListener(new CustomeListDialog.OnDialogClickListener() {
                            @Override
                            public void doConfirm(int selectPostion) {
                                // Choosing a model clears only the displacement, keeps the brand,
                                // and requests the displacements for this model.
                                selectModel = modelList.get(selectPostion);
                                txvCarModel.setText(selectModel.getName());
                                txvCarDisplace.setText("");
                                displaceDialog = null;
                                getCarDisplaceList(selectModel.getId());
                            }
                        });
                    }
                }
                break;
            case 1034:
                OkHttpResponse<List<CarBrandModel>> displaceResponse = (OkHttpResponse<List<CarBrandModel>>) object;
                // On success the displacement list and its dialog replace the previous ones. The
                // confirm handler records the selectDisplace that the price request later sends.
                if (displaceResponse.isSuccess() && displaceResponse.getData() != null) {
                    if (displaceResponse.getData() != null) {
                        displaceList.clear();
                        displaceList.addAll(displaceResponse.getData());

                        List<String> displaceStr = new ArrayList<>();
                        for (CarBrandModel carBrandModel : displaceList) {
                            displaceStr.add(carBrandModel.getName());
                        }
                        displaceDialog = new CustomeListDialog(mContext, "选择排量", displaceStr);
                        displaceDialog.setOnDialogClickListener(new CustomeListDialog.OnDialogClickListener() {
                            @Override
                            public void doConfirm(int selectPostion) {
                                selectDisplace = displaceList.get(selectPostion);
                                txvCarDisplace.setText(selectDisplace.getName());
                            }
                        });
                    }
                }
                break;
            case 1035:
                OkHttpResponse<RentPrice> rentPriceResponse = (OkHttpResponse<RentPrice>) object;
                // The range is shown as min~max followed by a per-day unit; for example, prices
                // "100" and "200" display as "100~200/天". A failure or a missing body shows a
                // notice instead of the price dialog.
                if (rentPriceResponse.isSuccess() && rentPriceResponse.getData() != null) {
                    String price = String.format("%s~%s/天", rentPriceResponse.getData().getMinPrice(), rentPriceResponse.getData().getMaxPrice());
                    new CustomPriceDialog(mContext, price).show();
                } else {
                    new CustomToastDialog(mContext, "温馨提示", "抱歉，此车型信息暂未同步", "确定").show();
                }
                break;
        }
    }
}
