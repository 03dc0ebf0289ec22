/*
 * Gathers the vehicle's owner, plate, brand, city, parking address and remark, then passes them as
 * a CarInfoModel to CarUpdateActivity as step 2. The province prefix comes from
 * CustomProvinceDialog through onSubmit. City, address and brand come from CityListActivity,
 * MapActivity and CarBrandActivity through startActivityForResult, each exchanging its value under
 * the extra key "DATA". The address picker needs a city chosen first, and changing the city clears
 * the address.
 */
package com.xl.cz.fragment.carupdate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.PoiItem;
import com.xl.cz.R;
import com.xl.cz.activity.CarBrandActivity;
import com.xl.cz.activity.CarUpdateActivity;
import com.xl.cz.activity.CityListActivity;
import com.xl.cz.activity.MapActivity;
import com.xl.cz.fragment.base.BaseFragment;
import com.xl.cz.listener.PlateTextWatcher;
import com.xl.cz.model.CarBrandModel;
import com.xl.cz.model.CarInfoModel;
import com.xl.cz.model.CityInfoModel;
import com.xl.cz.util.TUtil;
import com.xl.cz.view.CustomProvinceDialog;

public class UpdateInfoFragment extends BaseFragment implements CustomProvinceDialog.OnDialogListener {

    /**
     * Request codes for the three picker activities, matched in onActivityResult.
     */
    private static final int REQUEST_CITY = 1000;
    private static final int REQUEST_ADDRESS = 1001;
    private static final int REQUEST_BRAND = 1002;

    @BindView(R.id.txv_province)
    TextView txvProvince;
    @BindView(R.id.edit_plate)
    EditText editPlate;
    @BindView(R.id.txv_car_brand)
    TextView txvCarBrand;
    @BindView(R.id.txv_car_city)
    TextView txvCarCity;
    @BindView(R.id.txv_car_address)
    TextView txvCarAddress;
    @BindView(R.id.edit_user)
    EditText editUser;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    Unbinder unbinder;

    private CustomProvinceDialog customProvinceDialog;
    /**
     * Last city picked; it is passed to MapActivity, so the address row is blocked while this is
     * null.
     */
    private CityInfoModel cityInfoModel;
    /**
     * Created in initData; each submit overwrites the six fields it sets before handing the same
     * object on.
     */
    private CarInfoModel carInfoModel;
    /**
     * Last brand picked, sent to CarBrandActivity under "DATA" on the next open; it is null on the
     * first open.
     */
    private CarBrandModel carBrandModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        carInfoModel = new CarInfoModel();
        // The dialog is built once here and reports the chosen province through onSubmit.
        customProvinceDialog = new CustomProvinceDialog(mContext);
        customProvinceDialog.setOnDialogListener(this);
    }

    @Override
    protected void initView() {
        // The typed plate is kept apart from the province prefix, and the two are joined only at
        // submit.
        editPlate.addTextChangedListener(new PlateTextWatcher(editPlate));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.txv_province, R.id.ll_city, R.id.ll_address, R.id.ll_brand, R.id.txv_submit})
    public void onViewClicked(View view) {
        Intent cityIntent;
        Intent addressInent;
        Intent modelItent;

        switch (view.getId()) {
            case R.id.ll_city: //车辆所在城市
                cityIntent = new Intent(mContext, CityListActivity.class);
                // Sends the current city text, or "" when none is shown.
                cityIntent.putExtra("DATA", TextUtils.isEmpty(txvCarCity.getText()) ? "" : txvCarCity.getText().toString());
                startActivityForResult(cityIntent, REQUEST_CITY);
                break;
            case R.id.ll_address: //车辆停放位置
                // cityInfoModel is set only by a successful city pick, so the map never opens
                // without a city to pass it.
                if (cityInfoModel == null) {
                    TUtil.showFailToast(mContext,"请先选择车辆所在城市");
                    return;
                }
                addressInent = new Intent(mContext, MapActivity.class);
                addressInent.putExtra("DATA", cityInfoModel);
                startActivityForResult(addressInent, REQUEST_ADDRESS);
                break;

            case R.id.ll_brand: //车辆车型
                modelItent = new Intent(mContext, CarBrandActivity.class);
                modelItent.putExtra("DATA", carBrandModel);
                startActivityForResult(modelItent, REQUEST_BRAND);
                break;

            case R.id.txv_submit: //提交信息
                submitInfo();
                break;

            case R.id.txv_province: //打开省份选择
                // Preselects the shown province, or 浙 when none is shown yet.
                customProvinceDialog.setSelect(TextUtils.isEmpty(txvProvince.getText()) ? "浙" : txvProvince.getText().toString());
                customProvinceDialog.show();
                break;
                default:
                    break;
        }
    }

    /**
     * 信息提交
     */
    private void submitInfo() {
        // Checking stops at the first empty field, so only one hint is shown per tap; the province
        // and the remark are not checked.
        if (TextUtils.isEmpty(editUser.getText())) {
            TUtil.showFailToast(mContext, R.string.car_ower_hint);
            return;
        }
        if (TextUtils.isEmpty(editPlate.getText())) {
            TUtil.showFailToast(mContext, R.string.car_plate_num_hint);
            return;
        }
        if (TextUtils.isEmpty(txvCarBrand.getText())) {
            TUtil.showFailToast(mContext, R.string.car_brand_hint);
            return;
        }
        if (TextUtils.isEmpty(txvCarCity.getText())) {
            TUtil.showFailToast(mContext, R.string.car_city_hint);
            return;
        }
        if (TextUtils.isEmpty(txvCarAddress.getText())) {
            TUtil.showFailToast(mContext, R.string.car_address_hint);
            return;
        }

        carInfoModel.setName(editUser.getText().toString());
        // The province text is prepended to the typed plate, e.g. 浙 and A12345 give 浙A12345.
        carInfoModel.setPlateNumber(txvProvince.getText().toString() + editPlate.getText().toString());
        carInfoModel.setCarType(txvCarBrand.getText().toString());
        carInfoModel.setAddress(txvCarAddress.getText().toString());
        carInfoModel.setCity(txvCarCity.getText().toString());
        // An empty remark is sent as "" rather than skipped.
        carInfoModel.setComment(TextUtils.isEmpty(editRemark.getText()) ? "" : editRemark.getText().toString());

        ((CarUpdateActivity) getActivity()).showFramentByStep(2, carInfoModel);

    }


    @Override
    public void onSubmit(String selectProvince) {
        txvProvince.setText(selectProvince);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing; data is read only for RESULT_OK.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case REQUEST_CITY:
                cityInfoModel = (CityInfoModel) data.getSerializableExtra("DATA");
                if (cityInfoModel != null) {
                    // A different city invalidates the chosen address, so it is cleared. Picking
                    // the same city again, or a first city, keeps the address.
                    if (!TextUtils.isEmpty(txvCarCity.getText()) && !cityInfoModel.getCnName().equals(txvCarCity.getText().toString())) {
                        txvCarAddress.setText("");
                    }
                    txvCarCity.setText(cityInfoModel.getCnName());
                }
                break;
            case REQUEST_ADDRESS:
                // The shown address joins city name, snippet and title without separators; only
                // this text, not the PoiItem, reaches CarInfoModel.
                PoiItem poiItem = data.getParcelableExtra("DATA");
                txvCarAddress.setText(poiItem.getCityName() + poiItem.getSnippet() + poiItem.getTitle());
                break;

            case REQUEST_BRAND:
                // The brand's full name is what submit stores as the car type.
                carBrandModel = (CarBrandModel) data.getSerializableExtra("DATA");
                if (carBrandModel != null) {
                    txvCarBrand.setText(carBrandModel.getFullName());
                }
                break;
            default:
                break;
        }
    }


}
