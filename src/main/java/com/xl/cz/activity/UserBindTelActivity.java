/*
 * Binds a phone number to a third-party login by chaining server requests, each answer arriving in
 * onNetRequestCallBack under a request code. initData reads the identity fields from the launching
 * Intent, the send button asks for an SMS code (1001), and the login button posts identity, phone
 * and code (1002). A successful login stores the token and calls selectById; the handler treats
 * code 1005 as the profile answer and 1006 as the account answer, and each step triggers the next.
 * The activity finishes with RESULT_OK only after all four requests succeed, and AppConfig holds
 * the token, profile and account afterwards.
 */
package com.xl.cz.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.reflect.TypeToken;
import com.xl.cz.AppConfig;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.model.ProviderAccountModel;
import com.xl.cz.model.ProviderInfoModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.LUtil;
import com.xl.cz.util.SPUtil;
import com.xl.cz.util.TUtil;
import com.xl.cz.view.PhoneEditTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 三方登录，绑定电话号码页面
 */

public class UserBindTelActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    PhoneEditTextView editPhone;
    @BindView(R.id.txv_send)
    TextView txvSend;
    @BindView(R.id.edit_vcode)
    EditText editVcode;
    @BindView(R.id.txv_tittle)
    TextView txvTittle;


    /**
     * Filled from the launching Intent in initData and sent unchanged in the login request; a
     * missing extra stays null and is sent as null.
     */
    private String loginType;
    private String openId;
    private String nickname;
    private String headPortrait;
    /**
     * Created on each successful SMS request and cancelled in onDestroy if one was ever started.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_bind_tel);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The extras keys must match those the launching screen puts in; a mismatch leaves the
        // field null.
        loginType = getIntent().getStringExtra("loginType");
        openId = getIntent().getStringExtra("openId");
        nickname = getIntent().getStringExtra("nickname");
        headPortrait = getIntent().getStringExtra("headPortrait");
    }

    @Override
    protected void initView() {
        txvTittle.setText(R.string.bind_tel);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.imgv_back, R.id.txv_login, R.id.txv_send})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.txv_send:
                sendLoginConfirmSms();
                break;
            case R.id.txv_login:
                otherLogin();
                break;
        }

    }


    /**
     * 获取短信验证码接口
     */
    private void sendLoginConfirmSms() {
        // Only checks that the field is non-empty; the phone format is not validated here before
        // the request.
        if (TextUtils.isEmpty(editPhone.getText())) {
            TUtil.showFailToast(mContext, R.string.login_phone);
            return;
        }
        // The progress dialog stays open until onNetRequestCallBack hides it for this request's
        // answer.
        showDialog();
        HashMap<String, Object> smsValue = new HashMap<>();
        // getPhoneText is sent instead of getText, so the server gets PhoneEditTextView's own form
        // of the number.
        smsValue.put("phone", editPhone.getPhoneText());
        sendPostRequsetWithOutToken(AppContants.providerLoginConfirmSms, 1001, smsValue, new TypeToken<OkHttpResponse<String>>() {
        }.getType());
    }

    /**
     * 三方登录
     */
    private void otherLogin() {
        // Both fields must be non-empty; the first empty one shows its toast and stops the
        // request.
        if (TextUtils.isEmpty(editPhone.getText())) {
            TUtil.showFailToast(mContext, R.string.login_phone);
            return;
        }
        if (TextUtils.isEmpty(editVcode.getText())) {
            TUtil.showFailToast(mContext, R.string.login_vcode);
            return;
        }
        showDialog();
        HashMap<String, Object> loginValue = new HashMap<>();
        loginValue.put("openId", openId);
        loginValue.put("loginType", loginType);
        loginValue.put("nickname", nickname);
        loginValue.put("headPortrait", headPortrait);
        loginValue.put("phone", editPhone.getPhoneText());
        loginValue.put("smsCode", editVcode.getText().toString());

        sendPostRequsetWithOutToken(AppContants.loginThirdParty, 1002, loginValue, new TypeToken<OkHttpResponse<String>>() {
        }.getType());
    }

    /**
     * 绑定push账号
     */
    private void bindPushByUserInfo() {
        // Both bindings run independently and their results are only logged, so a push failure
        // never blocks the login flow.
        CloudPushService mPushService = PushServiceFactory.getCloudPushService();
        // Reads the profile stored in AppConfig by the 1005 handler, which sets it before calling
        // this method.
        mPushService.bindAccount(AppConfig.providerInfoModel.getId(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LUtil.i(TAG, "bind account success\n");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                LUtil.i(TAG, "bind account failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMsg);
            }
        });

        mPushService.bindPhoneNumber(AppConfig.providerInfoModel.getPhone(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LUtil.i(TAG, "bind phone number  success\n");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                LUtil.i(TAG, "bind phone number failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMsg);
            }
        });

    }


    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        // Hidden for every request code, so one dialog covers each step of the chained requests.
        hintDialog();
        switch (requestCode) {

            case 1001:
                OkHttpResponse<String> smsResponse = (OkHttpResponse<String>) object;
                if (smsResponse.getErrcode() == 0) {
                    // Sixty seconds with one-second ticks; the send button stays unclickable until
                    // onFinish.
                    mCountDownTimerUtils = new CountDownTimerUtils(60000, 1000);
                    mCountDownTimerUtils.start();
                } else {
                    TUtil.showFailToast(mContext, R.string.login_sms_fail);
                }
                break;
            case 1002:
                OkHttpResponse<String> otherloginResponse = (OkHttpResponse<String>) object;
                if (otherloginResponse.getErrcode() == 0) {
                    // The token must be stored before selectById so that the next request can use
                    // it.
                    AppConfig.token = otherloginResponse.getData();
                    selectById();
                } else {
                    TUtil.showFailToast(mContext, otherloginResponse.getErrmsg());
                }
                break;
            case 1005:
                OkHttpResponse<ProviderInfoModel> userResponse = (OkHttpResponse<ProviderInfoModel>) object;
                if (userResponse.getErrcode() == 0) {

                    AppConfig.providerInfoModel = userResponse.getData();
                    // Push binding and the account request start together; the account answer
                    // (1006) does not wait for the push callbacks.
                    bindPushByUserInfo();
                    selectAccountByProviderId();
                    // Keeps the provider id in shared preferences under this key; logout in
                    // UserSettingActivity overwrites the same key.
                    SPUtil.put(mContext, "XLZCLOGINCODE", AppConfig.providerInfoModel.getId());
                } else {
                    TUtil.showFailToast(mContext, R.string.login_fail);
                }
                break;
            case 1006:
                OkHttpResponse<ProviderAccountModel> authInfoModelOkHttpResponse = (OkHttpResponse<ProviderAccountModel>) object;
                if (authInfoModelOkHttpResponse.getErrcode() == 0) {
                    AppConfig.providerAccountModel = authInfoModelOkHttpResponse.getData();
                    TUtil.showSuccessToast(mContext, R.string.login_success);
                    // The caller gets RESULT_OK only after both profile and account are loaded.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    TUtil.showFailToast(mContext, R.string.login_fail);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown is stopped, so it no longer updates this closed screen.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

    class CountDownTimerUtils extends CountDownTimer {

        public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disables the button on every tick so repeated taps cannot request another SMS while
            // counting.
            txvSend.setClickable(false);
            // Integer division drops the fraction, e.g. 59999 ms left shows 59 followed by the
            // suffix string.
            txvSend.setText(millisUntilFinished / 1000 + getString(R.string.login_sms_time));
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again and shows the resend text once the 60 seconds run
            // out.
            txvSend.setClickable(true);
            txvSend.setText(R.string.login_sms_again);
        }
    }


}
