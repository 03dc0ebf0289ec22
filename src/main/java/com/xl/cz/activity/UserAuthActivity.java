/*
 * Lets the provider upload front and back photos of an identity card for verification, driven by
 * the card check state in the shared AppConfig.providerAccountModel. initView sizes both card
 * frames. For states 1 and 3 it also shows the stored photos and hides submit, while other states
 * leave picking and submitting open. Tapping a frame records the side in selectCode, checks
 * phone-state, storage and camera permissions, and opens a single-image picker whose result, keyed
 * by that side, fills frontPath or backPath. Submitting uploads the front first and only after a
 * successful reply uploads the back, replacing the shared account model after each step.
 */
package com.xl.cz.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xl.cz.AppConfig;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.model.ProviderAccountModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.AppUtils;
import com.xl.cz.util.GlideUtils;
import com.xl.cz.util.TUtil;

import java.util.List;

public class UserAuthActivity extends BaseActivity {

    @BindView(R.id.rl_front)
    RelativeLayout rlFront;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.txv_hint)
    TextView txvHint;
    @BindView(R.id.txv_submit)
    TextView txvSubmit;
    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.txv_front)
    TextView txvFront;
    @BindView(R.id.txv_back)
    TextView txvBack;
    @BindView(R.id.imgv_card_front)
    ImageView imgvCardFront;
    @BindView(R.id.imgv_card_back)
    ImageView imgvCardBack;
    //身份证正面路径
    private String frontPath;
    //身份证反面路径
    private String backPath;

    /**
     * Records which side the next picked image is for: 0 for front, 1 for back. It is passed as
     * the picker's request code and comes back as requestCode in onActivityResult.
     */
    private int selectCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_auth);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        txvTittle.setText(R.string.auth);
        // Each frame fills the screen width minus 20dp on each side, at an 8:5 width-to-height
        // ratio. For example, a 1080px-wide screen where 20dp is 60px gives 960 by 600. Integer
        // division floors the height.
        int cardWidth = AppUtils.deviceWidth(mContext) - AppUtils.dp2px(mContext, 20) * 2;
        int cardHeight = cardWidth * 5 / 8;
        LinearLayout.LayoutParams frontLp = (LinearLayout.LayoutParams) rlFront.getLayoutParams();
        frontLp.width = cardWidth;
        frontLp.height = cardHeight;
        rlFront.setLayoutParams(frontLp);
        LinearLayout.LayoutParams backLp = (LinearLayout.LayoutParams) rlBack.getLayoutParams();
        backLp.width = cardWidth;
        backLp.height = cardHeight;
        rlBack.setLayoutParams(backLp);
        // States 1 and 3 mean a submission exists, waiting for review or approved per the hint
        // texts, so the stored photos are shown and submit is hidden. State 2 is a rejection, and
        // any other value means nothing was uploaded. Both of these leave the frames empty and
        // submit visible.
        if (1 == AppConfig.providerAccountModel.getCardCheck()) {
            GlideUtils.getIntance(mContext).load(AppConfig.providerAccountModel.getCardFront(), imgvCardFront);
            GlideUtils.getIntance(mContext).load(AppConfig.providerAccountModel.getCardBack(), imgvCardBack);
            txvHint.setText("已上传的身份证照片,请等待审核");
            txvSubmit.setVisibility(View.GONE);
        } else if (3 == AppConfig.providerAccountModel.getCardCheck()) {
            GlideUtils.getIntance(mContext).load(AppConfig.providerAccountModel.getCardFront(), imgvCardFront);
            GlideUtils.getIntance(mContext).load(AppConfig.providerAccountModel.getCardBack(), imgvCardBack);
            txvHint.setText("已上传的身份证照片,审核已通过");
            txvSubmit.setVisibility(View.GONE);
        } else if (2 == AppConfig.providerAccountModel.getCardCheck()) {
            txvHint.setText("已上传的身份证照片,认证被拒绝,请重新上传");
            txvSubmit.setVisibility(View.VISIBLE);
        } else {
            txvHint.setText("请上传身份证照片");
            txvSubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.imgv_back, R.id.rl_front, R.id.rl_back, R.id.txv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.rl_front:
                // While a submission is pending or approved, tapping a frame is ignored, so the
                // shown photos cannot be replaced.
                if (AppConfig.providerAccountModel.getCardCheck() == 1 || AppConfig.providerAccountModel.getCardCheck() == 3) {
                    return;
                }
                selectCode = 0;
                checkCameraPermission();
                break;
            case R.id.rl_back:
                if (AppConfig.providerAccountModel.getCardCheck() == 1 || AppConfig.providerAccountModel.getCardCheck() == 3) {
                    return;
                }
                selectCode = 1;
                checkCameraPermission();
                break;
            case R.id.txv_submit:
                // Both sides must be picked on this screen. Photos loaded from the server for
                // states 1 and 3 never set these paths.
                if (TextUtils.isEmpty(frontPath) || TextUtils.isEmpty(backPath)) {
                    TUtil.showFailToast(mContext, R.string.auth_card_toast);
                } else {
                    uploadCardFront();
                }
                break;
        }
    }

    /**
     * 检查是否有读取手机状态、读取文件和相机权限
     */
    private void checkCameraPermission() {
        // Below Android 6.0 permissions are granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startImageSelect();
        } else {
            if ((ContextCompat.checkSelfPermission(UserAuthActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(UserAuthActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(UserAuthActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                startImageSelect();
            } else {
                // The answer arrives in onRequestPermissionsResult under code 1000. The picker is
                // not opened from here.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1000);
            }
        }
    }

    /**
     * 上传身份证正面
     */
    private void uploadCardFront() {
        // The dialog opened here stays up through both uploads. It is closed by the back-upload
        // reply or by a failed front upload.
        showDialog();
        sendFilePostRequset(AppContants.uploadProviderCardFront, 1008, frontPath, new TypeToken<OkHttpResponse<ProviderAccountModel>>() {
        }.getType());
    }

    /**
     * 上传身份证反面
     */
    private void uploadCardBack() {
        // Code 1007 sends the reply to the final step of the upload chain. No new dialog is shown
        // because the front upload's dialog is still open.
        sendFilePostRequset(AppContants.uploadProviderCardBack, 1007, backPath, new TypeToken<OkHttpResponse<ProviderAccountModel>>() {
        }.getType());
    }

    /**
     * 影像选择器
     */
    private void startImageSelect() {
        // The picker uses single selection with a camera entry and compression on, so
        // onActivityResult reads the first item's compressed path. Its request code is selectCode,
        // set just before by the frame tap.
        PictureSelector.create(UserAuthActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(selectCode);
    }



    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        switch (requestCode) {
            // This is the second step of the chain. On success the account model from the server
            // replaces the shared one, RESULT_OK is set and the screen closes. On failure the
            // screen stays open with both paths kept, so pressing submit again restarts from the
            // front upload.
            case 1007:
                hintDialog();
                OkHttpResponse<ProviderAccountModel> backResponse = (OkHttpResponse) object;
                if (backResponse.getErrcode() == 0) {
                    AppConfig.providerAccountModel = backResponse.getData();
                    TUtil.showSuccessToast(mContext, R.string.update_success_card);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    TUtil.showFailToast(mContext, R.string.auth_card_img_back_toast);
                }
                break;
            case 1008:
                OkHttpResponse<ProviderAccountModel> frontResponse = (OkHttpResponse) object;
                // The back is sent only after the front succeeds, so a failed front upload never
                // sends the back. The dialog stays open on success.
                if (frontResponse.getErrcode() == 0) {
                    AppConfig.providerAccountModel = frontResponse.getData();
                    uploadCardBack();
                } else {
                    hintDialog();
                    TUtil.showFailToast(mContext, R.string.auth_card_img_front_toast);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                // grantResults follows the order of the requested array: phone state, storage and
                // camera must all be granted.
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    startImageSelect();
                } else {
                    TUtil.showFailToast(mContext, R.string.app_permissions_false);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the previous path and preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // 图片选择结果回调
                    List<LocalMedia> selectfrontList = PictureSelector.obtainMultipleResult(data);
                    // SINGLE mode returns one item, taken at index 0. Its compressed path is kept
                    // for upload and previewed in the front frame.
                    frontPath = selectfrontList.get(0).getCompressPath();
                    GlideUtils.getIntance(mContext).load(frontPath, imgvCardFront);
                    break;
                case 1:
                    // The back side works the same way, filling backPath and the back frame.
                    List<LocalMedia> selectbackList = PictureSelector.obtainMultipleResult(data);
                    backPath = selectbackList.get(0).getCompressPath();
                    GlideUtils.getIntance(mContext).load(backPath, imgvCardBack);
                    break;
            }
        }

    }
}
