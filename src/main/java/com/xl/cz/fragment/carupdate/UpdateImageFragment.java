/*
 * Collects three vehicle photos (licence, insurance and exterior), uploads each one as soon as it
 * is picked, and hands the returned strings to CarUpdateActivity on submit. Tapping a photo row
 * stores a slot code (0, 1 or 2) in selectCode, checks permissions, then opens the picture
 * selector with that code as its request code. onActivityResult maps the slot to an upload request
 * code (1012, 1013 or 1014) and previews the compressed image. onNetRequestCallBack stores the
 * server's data string in the matching field. Submit proceeds only when all three strings are
 * non-empty.
 */
package com.xl.cz.fragment.carupdate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.CarUpdateActivity;
import com.xl.cz.fragment.base.BaseFragment;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.GlideUtils;
import com.xl.cz.util.TUtil;

import java.util.List;
import java.util.Objects;

public class UpdateImageFragment extends BaseFragment {

    @BindView(R.id.imgv_xsz)
    ImageView imgvXsz;
    @BindView(R.id.txv_xsz)
    TextView txvXsz;
    @BindView(R.id.imgv_jqx)
    ImageView imgvJqx;
    @BindView(R.id.txv_jqx)
    TextView txvJqx;
    @BindView(R.id.imgv_car)
    ImageView imgvCar;
    @BindView(R.id.txv_car)
    TextView txvCar;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Server results of the three uploads, set in onNetRequestCallBack; each stays null until its
     * upload succeeds, which is what submit checks.
     */
    private String carLicensePic;
    private String carInsurancePic;
    private String carLooksPic;
    /**
     * Slot the next selection is for: 0, 1 or 2. It is passed to PictureSelector as the request
     * code, so onActivityResult gets it back as requestCode rather than reading this field.
     */
    private int selectCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_update_image, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.rl_xsz, R.id.rl_jqx, R.id.rl_car, R.id.txv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_xsz:
                // The slot is recorded before the permission check because the selector may open
                // only later, from onRequestPermissionsResult, which also relies on selectCode.
                selectCode = 0;
                checkCameraPermission();
                break;
            case R.id.rl_jqx:
                selectCode = 1;
                checkCameraPermission();
                break;
            case R.id.rl_car:
                selectCode = 2;
                checkCameraPermission();
                break;

            case R.id.txv_submit: //提交信息
                // Checks run in slot order, so with all three missing only the licence hint is
                // shown; a slot whose upload never succeeded stays empty and blocks here.
                if (TextUtils.isEmpty(carLicensePic)){
                    TUtil.showFailToast(mContext,R.string.car_xsz_hint);
                    return;
                }else if (TextUtils.isEmpty(carInsurancePic)){
                    TUtil.showFailToast(mContext,R.string.car_jqx_hint);
                    return;
                }else if (TextUtils.isEmpty(carLooksPic)){
                    TUtil.showFailToast(mContext,R.string.car_realy_hint);
                    return;
                }
                ((CarUpdateActivity) Objects.requireNonNull(getActivity())).saveCarAuthorize(carLicensePic, carInsurancePic, carLooksPic);
                break;
            default:
                break;
        }
    }


    /**
     * 检查权限后打开相册/相机
     */
    private void checkCameraPermission() {
        // Below Android 6.0 (API 23) permissions are granted at install time, so the selector
        // opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startImageSelect();
            return;
        }

        // All three permissions must already be granted to skip the prompt; otherwise all three
        // are requested together under code 1000, which onRequestPermissionsResult handles.
        if (PackageManager.PERMISSION_GRANTED
                == ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                && PackageManager.PERMISSION_GRANTED
                == ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                && PackageManager.PERMISSION_GRANTED
                == ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                ) {
            startImageSelect();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA
            }, 1000);
        }
    }

    /**
     * 获取照片
     */
    private void startImageSelect() {
        // Single-image mode with a camera entry; forResult(selectCode) returns the pick to
        // onActivityResult with selectCode as requestCode.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)
                .forResult(selectCode);
    }

    /**
     * 上传图片
     */
    private void uploadImage(final int resquestCode, final String filePath) {
        // The progress dialog shown here is hidden in onNetRequestCallBack, and the request code
        // (1012 to 1014) comes back with the response to identify the slot.
        showDialog();
        // The response is typed as OkHttpResponse<String>, which is why the callback casts object
        // to that type.
        sendFilePostRequset(AppContants.uploadFile, resquestCode, filePath, new TypeToken<OkHttpResponse<String>>() {
        }.getType());
    }

    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        // The dialog opened by uploadImage is hidden on every callback, including failures and
        // unknown codes.
        hintDialog();
        super.onNetRequestCallBack(requestCode, object);
        OkHttpResponse<String> carLicensePicResponse;
        OkHttpResponse<String> carInsurancePicResponse;
        OkHttpResponse<String> carLooksPicResponse;
        // A failed upload only shows a toast and leaves the field unchanged, so an earlier
        // successful upload for the same slot still counts at submit.
        switch (requestCode) {
            case 1012: // 行驶证照片
                carLicensePicResponse = (OkHttpResponse<String>) object;
                if (carLicensePicResponse.isSuccess()) {
                    carLicensePic = carLicensePicResponse.getData();
                } else {
                    TUtil.showFailToast(mContext, R.string.car_img_update_false);
                }
                break;
            case 1013: // 交强险照片
                carInsurancePicResponse = (OkHttpResponse<String>) object;
                if (carInsurancePicResponse.isSuccess()) {
                    carInsurancePic = carInsurancePicResponse.getData();
                } else {
                    TUtil.showFailToast(mContext, R.string.car_img_update_false);
                }
                break;
            case 1014: // 车辆实拍照片
                carLooksPicResponse = (OkHttpResponse<String>) object;
                if (carLooksPicResponse.isSuccess()) {
                    carLooksPic = carLooksPicResponse.getData();
                } else {
                    TUtil.showFailToast(mContext, R.string.car_img_update_false);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 1000 相机及存储权限
            case 1000:
                // Results follow the order of the request array (phone state, storage, camera).
                // The length > 2 check guards against an empty array when the request is
                // cancelled, and every one of the three must be granted.
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    startImageSelect();
                } else {
                    TUtil.showFailToast(mContext, R.string.app_permissions_false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the slot keeps its earlier preview and upload.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectLicenseList;
            switch (requestCode) {
                // Case values 0 to 2 are the selectCode passed to forResult. Each case shows the
                // compressed file in its ImageView before uploading it, so the preview appears
                // even if the upload later fails.
                case 0: // 行驶证照片
                    selectLicenseList = PictureSelector.obtainMultipleResult(data);
                    GlideUtils.getIntance(mContext).load(selectLicenseList.get(0).getCompressPath(), imgvXsz);
                    uploadImage(1012, selectLicenseList.get(0).getCompressPath());
                    break;
                case 1: // 交强险照片
                    List<LocalMedia> selectInsuranceList = PictureSelector.obtainMultipleResult(data);
                    GlideUtils.getIntance(mContext).load(selectInsuranceList.get(0).getCompressPath(), imgvJqx);
                    uploadImage(1013, selectInsuranceList.get(0).getCompressPath());
                    break;
                case 2: //车辆实拍照片
                    List<LocalMedia> selectCarList = PictureSelector.obtainMultipleResult(data);
                    GlideUtils.getIntance(mContext).load(selectCarList.get(0).getCompressPath(), imgvCar);
                    uploadImage(1014, selectCarList.get(0).getCompressPath());
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }
}
