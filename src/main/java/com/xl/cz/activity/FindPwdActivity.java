/*
 * Resets a password by phone. The send button requests an SMS code as request 1001, and the find
 * button submits phone, code and new password as request 1025. Both requests go out without a
 * token and share one callback. That callback starts a 60-second resend countdown once a code is
 * sent, and closes the screen after a successful reset.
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

public class FindPwdActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    PhoneEditTextView editPhone;
    @BindView(R.id.edit_vcode)
    EditText editVcode;
    @BindView(R.id.txv_send)
    TextView txvSend;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    /**
     * Set only when a code request succeeds and stays null until then.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        txvTittle.setText(R.string.find);
    }

    @Override
    protected void initEvent() {

    }


    private void sendLoginConfirmSms() {
        // The empty check reads the field's raw text, while the request sends getPhoneText from
        // the same view.
        if (TextUtils.isEmpty(editPhone.getText())) {
            TUtil.showFailToast(mContext, R.string.login_phone);
            return;
        }
        // The dialog opened here is closed by hintDialog in onNetRequestCallBack when the reply
        // arrives.
        showDialog();
        HashMap<String, Object> smsValue = new HashMap<>();
        smsValue.put("phone", editPhone.getPhoneText());
        sendPostRequsetWithOutToken(AppContants.providerLoginConfirmSms, 1001, smsValue,
                new TypeToken<OkHttpResponse<String>>() {
                }.getType());

    }

    /**
     * Checks phone, code and new password in that order and stops at the first empty one with its
     * own toast, so at most one message shows per tap.
     */
    private void findPwd() {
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
        HashMap<String, Object> findPwdValue = new HashMap<>();
        findPwdValue.put("phone", editPhone.getPhoneText());
        // The code and the password are sent exactly as typed, without trimming.
        findPwdValue.put("smsCode", editVcode.getText().toString());
        findPwdValue.put("password", editPwd.getText().toString());
        sendPostRequsetWithOutToken(AppContants.findPassword, 1025, findPwdValue,
                new TypeToken<OkHttpResponse<String>>() {
                }.getType());
    }

    @OnClick({R.id.imgv_back, R.id.txv_find, R.id.txv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.txv_find:
                findPwd();
                break;
            case R.id.txv_send:
                sendLoginConfirmSms();
                break;
        }
    }

    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        hintDialog();
        switch (requestCode) {
            case 1001:
                OkHttpResponse<String> smsResponse = (OkHttpResponse<String>) object;
                // An errcode of 0 counts as success; any other code shows the server's errmsg as a
                // failure toast.
                if (smsResponse.getErrcode() == 0) {
                    // 60000 ms counted down in 1000 ms steps, so the resend button counts down
                    // about once per second for a minute.
                    mCountDownTimerUtils = new CountDownTimerUtils(60000, 1000);
                    mCountDownTimerUtils.start();
                } else {
                    TUtil.showFailToast(mContext, smsResponse.getErrmsg());
                }
                break;
            case 1025:
                OkHttpResponse<String> findResponse = (OkHttpResponse<String>) object;
                if (findResponse.getErrcode() == 0) {
                    TUtil.showSuccessToast(mContext, R.string.find_success);
                    // Only a successful reset closes the screen; on failure the entered values
                    // stay for another try.
                    finish();
                } else {
                    TUtil.showFailToast(mContext, findResponse.getErrmsg());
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
     * An inner, non-static class, so its callbacks can reach txvSend and getString of the
     * enclosing activity.
     */
    class CountDownTimerUtils extends CountDownTimer {

        public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is made unclickable on every tick, which blocks new code requests until
            // onFinish. For example, 45300 ms left shows 45 followed by the login_sms_time text.
            txvSend.setClickable(false);
            txvSend.setText(millisUntilFinished / 1000 + getString(R.string.login_sms_time));
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again, so a new code can be requested.
            txvSend.setClickable(true);
            txvSend.setText(R.string.login_sms_again);
        }
    }
}
