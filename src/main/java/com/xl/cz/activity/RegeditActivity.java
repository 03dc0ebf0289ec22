/*
 * Registration screen where the user enters a phone number, an SMS code and a password. The send
 * button requests an SMS code as request 1001, and success starts a 60-second countdown on that
 * button. The register button checks that all three fields are filled, then posts them as request
 * 1024. Success shows a toast and closes the screen, and failure shows the server's message. Both
 * requests go through sendPostRequsetWithOutToken, with a loading dialog shown before each and
 * hidden when onNetRequestCallBack receives the reply.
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

import com.google.gson.reflect.TypeToken;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.TUtil;
import com.xl.cz.view.PhoneEditTextView;

import java.util.HashMap;

/**
 * 注册页面
 */

public class RegeditActivity extends BaseActivity {


    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.edit_phone)
    PhoneEditTextView editPhone;
    @BindView(R.id.edit_vcode)
    EditText editVcode;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.txv_send)
    TextView txvSend;
    /**
     * Stays null until the first successful SMS request, and each later success builds a new
     * timer.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regedit);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        txvTittle.setText(R.string.regedit);

    }

    @Override
    protected void initEvent() {

    }


    /**
     * 发送验证码
     */
    private void sendLoginConfirmSms() {
        // Only emptiness is checked here; the number actually sent comes from getPhoneText.
        if (TextUtils.isEmpty(editPhone.getText())) {
            TUtil.showFailToast(mContext, R.string.login_phone);
            return;
        }

        showDialog();

        HashMap<String, Object> smsValue = new HashMap<>();
        smsValue.put("phone", editPhone.getPhoneText());
        // Code 1001 routes the reply to the SMS branch of onNetRequestCallBack, and the TypeToken
        // makes it arrive as an OkHttpResponse<String>.
        sendPostRequsetWithOutToken(AppContants.providerLoginConfirmSms,
                1001, smsValue,
                new TypeToken<OkHttpResponse<String>>() {
                }.getType());
    }

    /**
     * 注册
     */
    private void regedit() {

        if (TextUtils.isEmpty(editPhone.getText())) {
            TUtil.showFailToast(mContext, R.string.login_phone);
            return;
        }

        if (TextUtils.isEmpty(editVcode.getText())) {
            TUtil.showFailToast(mContext, R.string.login_vcode);
            return;
        }

        if (TextUtils.isEmpty(editPwd.getText())) {
            TUtil.showFailToast(mContext, R.string.regedit_pwd_toast);
            return;
        }

        showDialog();

        HashMap<String, Object> regeditValue = new HashMap<>();
        // Spaces in the displayed number are removed, so "123 4567 8901" is sent as "12345678901".
        regeditValue.put("phone", editPhone.getText().toString().replace(" ", ""));
        regeditValue.put("smsCode", editVcode.getText().toString());
        regeditValue.put("password", editPwd.getText().toString());
        // Code 1024 routes the reply to the registration branch of onNetRequestCallBack.
        sendPostRequsetWithOutToken(AppContants.regedit,
                1024, regeditValue,
                new TypeToken<OkHttpResponse<String>>() {
                }.getType());
    }

    @OnClick({R.id.imgv_back, R.id.txv_regedit, R.id.txv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.txv_regedit:
                regedit();
                break;
            case R.id.txv_send:
                sendLoginConfirmSms();
                break;
        }
    }


    /**
     * 网络请求数据返回回调方法
     *
     * @param requestCode 请求的code
     * @param object      返回的实体
     */
    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        // The dialog is hidden first, whichever request replied.
        hintDialog();
        switch (requestCode) {
            case 1001:
                @SuppressWarnings("unchecked")
                OkHttpResponse<String> smsResponse = (OkHttpResponse<String>) object;
                // An errcode of 0 means the server accepted the request.
                if (smsResponse.getErrcode() == 0) {
                    // The countdown runs 60,000 ms and ticks every 1,000 ms.
                    mCountDownTimerUtils = new CountDownTimerUtils(60 * 1000, 1000);
                    mCountDownTimerUtils.start();
                } else {
                    TUtil.showFailToast(mContext, R.string.login_sms_fail);
                }
                break;
            case 1024:
                @SuppressWarnings("unchecked")
                OkHttpResponse<String> regeditResponse = (OkHttpResponse<String>) object;
                if (regeditResponse.getErrcode() == 0) {
                    TUtil.showSuccessToast(mContext, R.string.regedit_success);
                    finish();
                } else {
                    TUtil.showFailToast(mContext, regeditResponse.getErrmsg());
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

    /**
     * 倒计时更新View
     */
    class CountDownTimerUtils extends CountDownTimer {

        public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays unclickable during the countdown, so no second code can be
            // requested until onFinish.
            txvSend.setClickable(false);
            // Integer division gives whole seconds, so 59,400 ms left shows as 59 followed by the
            // suffix string.
            txvSend.setText(millisUntilFinished / 1000 + getString(R.string.login_sms_time));
        }

        @Override
        public void onFinish() {
            txvSend.setClickable(true);
            txvSend.setText(R.string.login_sms_again);
        }
    }

}
