/*
 * Walks through adding a car in three fragment steps inside fl_content: car details, then images,
 * then a finish screen. Only the first fragment exists at start. showFramentByStep hides every
 * fragment made so far and shows the one for the requested step, adding it first if needed, and
 * keeps the details passed in at step 2. saveCarAuthorize joins those stored details with three
 * picture values into request 1015, and a successful reply moves the screen to step 3.
 */
package com.xl.cz.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.fragment.base.BaseFragment;
import com.xl.cz.fragment.carupdate.UpdateFinishFragment;
import com.xl.cz.fragment.carupdate.UpdateImageFragment;
import com.xl.cz.fragment.carupdate.UpdateInfoFragment;
import com.xl.cz.model.CarInfoModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.StringUtils;

import java.util.HashMap;

public class CarUpdateActivity extends BaseActivity {

    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    private BaseFragment updateInfoFragment;
    private BaseFragment updateImageFragment;
    private BaseFragment updateFinishFragment;
    private FragmentManager mFragmentManager;
    /**
     * Shared by initView, hideFragment and showFramentByStep. hideFragment adds its hide
     * operations to whichever transaction is current, so a fresh one must be begun before it is
     * called.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * Details stored at step 2; saveCarAuthorize reads every field from here, so step 2 must have
     * run before it.
     */
    private CarInfoModel carInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_update);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        updateInfoFragment = new UpdateInfoFragment();
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initView() {
        txvTittle.setText(R.string.car);
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(R.id.fl_content, updateInfoFragment);
        mFragmentTransaction.commit();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.imgv_back)
    public void onViewClicked() {
        finish();
    }

    private void hideFragment() {
        if (updateInfoFragment != null) {
            mFragmentTransaction.hide(updateInfoFragment);
        }
        if (updateImageFragment != null) {
            mFragmentTransaction.hide(updateImageFragment);
        }
        if (updateFinishFragment != null) {
            mFragmentTransaction.hide(updateFinishFragment);
        }
    }

    public void showFramentByStep(int step, CarInfoModel carInfoModel) {
        // Each step change uses a new transaction, because one that is already committed cannot
        // take further operations.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment();
        switch (step) {
            case 1:
                mFragmentTransaction.show(updateInfoFragment);
                break;
            case 2:
                // Only this step stores the model; step 3 passes null, which leaves the stored
                // details as they were.
                this.carInfoModel = carInfoModel;
                // The fragments for steps 2 and 3 are created and added once, then only hidden and
                // shown. Their instances and views therefore stay in place when the user moves
                // between steps.
                if (updateImageFragment == null) {
                    updateImageFragment = new UpdateImageFragment();
                    mFragmentTransaction.add(R.id.fl_content, updateImageFragment);
                }
                mFragmentTransaction.show(updateImageFragment);
                break;
            case 3:
                if (updateFinishFragment == null) {
                    updateFinishFragment = new UpdateFinishFragment();
                    mFragmentTransaction.add(R.id.fl_content, updateFinishFragment);
                }
                mFragmentTransaction.show(updateFinishFragment);
                break;
        }
        mFragmentTransaction.commit();
    }

    public void saveCarAuthorize(String carLicensePic, String carInsurancePic, String carLooksPic) {
        showDialog();
        HashMap<String, Object> carValue = new HashMap<>();
        // Name and comment go through StringUtils.filterEmoji; the other car fields and the three
        // picture values are sent as they are.
        carValue.put("name", StringUtils.filterEmoji(carInfoModel.getName()));
        carValue.put("carType", carInfoModel.getCarType());
        carValue.put("plateNumber", carInfoModel.getPlateNumber());
        carValue.put("city", carInfoModel.getCity());
        carValue.put("address", carInfoModel.getAddress());
        carValue.put("comment", StringUtils.filterEmoji(carInfoModel.getComment()));
        carValue.put("carLicensePic", carLicensePic);
        carValue.put("carInsurancePic", carInsurancePic);
        carValue.put("carLooksPic", carLooksPic);
        // The code 1015 tags the request so onNetRequestCallBack can pick out its reply. The
        // TypeToken gives the type the reply is read into.
        sendPostRequsetWithToken(AppContants.saveCarAuthorize, 1015, carValue,
                new TypeToken<OkHttpResponse<CarInfoModel>>() {
                }.getType());
    }


    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        // Called on every reply, whether it succeeded or not, before the request code is checked.
        hintDialog();
        if (requestCode == 1015) {
            OkHttpResponse<CarInfoModel> okHttpResponse = (OkHttpResponse<CarInfoModel>) object;
            // Only a successful reply moves on to the finish screen; on failure the image step
            // stays shown.
            if (okHttpResponse.isSuccess()) {
                showFramentByStep(3, null);
            }
        }
    }
}
