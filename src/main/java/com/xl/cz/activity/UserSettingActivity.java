/*
 * Shows and edits the logged-in user's profile, reading everything from the shared AppConfig
 * models. Changing the avatar runs a permission check, then the image picker, then an upload
 * (1011), then a profile refresh (1005), each step started by the previous one's callback. The
 * nickname, signature and real-name screens all use request code 1001, and their RESULT_OK redraws
 * the view from AppConfig. The isModify flag records any change, so both back paths return
 * RESULT_OK to the caller. Logout goes through CustomDialog, whose onSubmit clears the global
 * session state and opens LoginActivity.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xl.cz.AppConfig;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.model.ProviderInfoModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.GlideUtils;
import com.xl.cz.util.LUtil;
import com.xl.cz.util.SPUtil;
import com.xl.cz.util.TUtil;
import com.xl.cz.view.CustomDialog;

import java.util.List;

/**
 * 设置
 */
public class UserSettingActivity extends BaseActivity implements CustomDialog.OnDialogListener {
    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.imgv_header)
    ImageView imgvHeader;
    @BindView(R.id.txv_nick)
    TextView txvNick;
    @BindView(R.id.txv_remark)
    TextView txvRemark;
    @BindView(R.id.txv_real)
    TextView txvReal;
    /**
     * Set after a successful upload or a sub-screen returning RESULT_OK, and read only when
     * leaving, to decide whether to return RESULT_OK.
     */
    private boolean isModify;
    @BindView(R.id.txv_remark_t)
    TextView txvRemarkT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_setting);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        txvTittle.setText(R.string.user);
        // Assumes AppConfig.providerInfoModel is already set; an empty nickname or signature falls
        // back to the app name or the default signature.
        GlideUtils.getIntance(mContext).loadHeader(AppConfig.providerInfoModel.getHeadPortrait(), imgvHeader);
        txvNick.setText(TextUtils.isEmpty(AppConfig.providerInfoModel.getNickName()) ? getString(R.string.app_name) : AppConfig.providerInfoModel.getNickName());
        txvRemark.setText(TextUtils.isEmpty(AppConfig.providerInfoModel.getPersonalSignature()) ? getString(R.string.app_sign) : AppConfig.providerInfoModel.getPersonalSignature());
        // Without an account model the real-name text keeps whatever the layout holds; cardCheck
        // 0, 1, 2 and 3 map to unverified, pending, rejected and passed, and any other value shows
        // unverified.
        if (null != AppConfig.providerAccountModel) {
            switch (AppConfig.providerAccountModel.getCardCheck()) {
                case 0:
                    txvReal.setText("未实名");
                    break;
                case 1:
                    txvReal.setText("待审核");
                    break;
                case 2:
                    txvReal.setText("未通过");
                    break;
                case 3:
                    txvReal.setText("已通过");
                    break;
                default:
                    txvReal.setText("未实名");
                    break;
            }
        }

    }

    @Override
    protected void initEvent() {

    }

    /**
     * 权限检查
     */

    private void checkCameraPermission() {
        // Before Android 6.0, permissions are granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startImageSelect();
        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startImageSelect();
        } else {
            // Both permissions are requested together; the answer comes back in
            // onRequestPermissionsResult under the same code 1000.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
        }
    }

    /**
     * 调起选择器
     */
    private void startImageSelect() {
        // The picker result returns to onActivityResult with code 1000, which is distinct from the
        // permission request code even though the number is the same.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 图片
                .theme(R.style.picture_default_style)// 主题样式
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .compress(true) //是否压缩
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .synOrAsy(true)//同步或异步压缩
                .forResult(1000);//结果回调onActivityResult code
    }


    /**
     * 解除push绑定
     */
    private void unBindPushByUser() {
        // The results of both unbind calls are only logged; logout continues whatever they return.
        CloudPushService mPushService = PushServiceFactory.getCloudPushService();
        mPushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.i(TAG, "unbind account success\n");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                LUtil.i(TAG, "unbind account failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMsg);
            }
        });
        mPushService.unbindPhoneNumber(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.i(TAG, "unbind phone number success\n");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                LUtil.i(TAG, "unbind phone number " + " failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMsg + "\n");
            }
        });
    }

    /**
     * 取消退出
     */
    @Override
    public void onCancle() {

    }

    /**
     * 确定退出
     */
    @Override
    public void onSubmit() {
        // Push is unbound first, and then the token, both models and the saved login id are
        // cleared, so no later screen sees the old session.
        unBindPushByUser();
        AppConfig.token = "";
        AppConfig.providerInfoModel = null;
        AppConfig.providerAccountModel = null;
        // Overwrites the id that the bind-phone login saved under the same key.
        SPUtil.put(mContext, "XLZCLOGINCODE", "");
        startActivity(new Intent(mContext, LoginActivity.class));
        // RESULT_OK goes to the caller as well as opening LoginActivity, so the caller can react
        // to the logout.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.imgv_back, R.id.imgv_header, R.id.rl_nick, R.id.rl_real, R.id.rl_remark, R.id.txv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                // Returns RESULT_OK only if something changed; otherwise the caller gets the
                // default result.
                if (isModify) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.imgv_header:
                checkCameraPermission();
                break;
            case R.id.rl_nick:
                Intent nickIntent = new Intent(mContext, UpdateInfoActivity.class);
                nickIntent.putExtra("DATA", 0);
                // All three sub-screens share code 1001, so onActivityResult handles them the same
                // way; the extra DATA selects nickname (0) or signature (1).
                startActivityForResult(nickIntent, 1001);
                break;
            case R.id.rl_real:
                Intent authIntent = new Intent(mContext, UserAuthActivity.class);
                startActivityForResult(authIntent, 1001);
                break;
            case R.id.rl_remark:
                Intent signIntent = new Intent(mContext, UpdateInfoActivity.class);
                signIntent.putExtra("DATA", 1);
                startActivityForResult(signIntent, 1001);
                break;
            case R.id.txv_exit:
                CustomDialog customDialog = new CustomDialog(mContext, "提醒", "确定退出当前账号？");
                customDialog.setOnDialogListener(this);
                customDialog.show();
                break;
        }
    }

    /**
     * 更新用户头像
     */
    private void updateUserHeader(String file) {
        showDialog();
        // The file path is the compressed image path chosen in onActivityResult.
        sendFilePostRequset(AppContants.uploadHeadPortrait, 1011, file, new TypeToken<OkHttpResponse<String>>() {
        }.getType());
    }

    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        switch (requestCode) {
            case 1011:
                OkHttpResponse<String> headerResponse = (OkHttpResponse<String>) object;
                if (headerResponse.getErrcode() == 0) {
                    // The dialog stays open on success because selectById's profile answer (1005)
                    // hides it; on failure it is hidden here.
                    selectById();
                    isModify = true;
                } else {
                    hintDialog();
                    TUtil.showFailToast(mContext, R.string.update_fail_header);
                }
                break;
            case 1005:
                hintDialog();
                OkHttpResponse<ProviderInfoModel> userResponse = (OkHttpResponse<ProviderInfoModel>) object;
                if (userResponse.getErrcode() == 0) {
                    AppConfig.providerInfoModel = userResponse.getData();
                    TUtil.showSuccessToast(mContext, R.string.update_success_header);
                } else {
                    TUtil.showFailToast(mContext, R.string.update_fail_header);
                    // Puts back the old avatar from the stored profile, replacing the unsent local
                    // preview shown before the upload.
                    GlideUtils.getIntance(mContext).loadHeader(AppConfig.providerInfoModel.getHeadPortrait(), imgvHeader);
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // Requires both results, in the order requested (camera then storage); denying either
            // one shows the failure toast.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startImageSelect();
            } else {
                TUtil.showFailToast(mContext, R.string.app_permissions_false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // Single-selection mode means the first entry is the chosen image; its
                    // compressed path is used for both the preview and the upload.
                    List<LocalMedia> selectHeaderList = PictureSelector.obtainMultipleResult(data);
                    // The local image is shown at once, before the upload finishes; a failed
                    // refresh reloads the old avatar.
                    GlideUtils.getIntance(mContext).loadHeader(selectHeaderList.get(0).getCompressPath(), imgvHeader);
                    updateUserHeader(selectHeaderList.get(0).getCompressPath());

                    break;
                case 1001:
                    // Re-reading AppConfig redraws the nickname, signature and real-name status
                    // after a sub-screen returns RESULT_OK.
                    initView();
                    isModify = true;
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button so the hardware back key also reports changes; returning true
        // consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isModify) {
                setResult(RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
