/*
 * Signs a provider in by SMS code, by phone and password, or through WeChat authorization. Each
 * route posts through the base class's request helpers, and the reply comes back to
 * onNetRequestCallBack under a numeric request code. A successful login stores the token in
 * AppConfig.token and calls selectById. The 1005 and 1006 replies then fill
 * AppConfig.providerInfoModel and providerAccountModel, and only a good 1006 reply returns
 * RESULT_OK and closes the screen. The user agreement is fetched at start (1031) so the agreement
 * link can open it.
 */
package com.xl.cz.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xl.cz.AppConfig;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.model.CmsInfoModel;
import com.xl.cz.model.ProviderAccountModel;
import com.xl.cz.model.ProviderInfoModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.LUtil;
import com.xl.cz.util.SPUtil;
import com.xl.cz.util.TUtil;
import com.xl.cz.view.PhoneEditTextView;
import com.xl.cz.wxapi.WxUserInfoModel;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.ll_acc)
    LinearLayout llAcc;
    @BindView(R.id.rb_acc)
    RadioButton rbAcc;
    @BindView(R.id.ll_sms)
    LinearLayout llSms;
    @BindView(R.id.rb_sms)
    RadioButton rbSms;
    @BindView(R.id.txv_agree)
    TextView txvAgree;
    @BindView(R.id.edit_phone)
    PhoneEditTextView editPhone;
    @BindView(R.id.edit_vcode)
    EditText editVcode;
    @BindView(R.id.txv_send)
    TextView txvSend;
    @BindView(R.id.edit_acc)
    PhoneEditTextView editAcc;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    private WXLoginReceiver wxLoginReceiver;
    private WxUserInfoModel wxUserInfoModel;
    private CmsInfoModel cmsInfoModel;
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding come before super.onCreate, so bound views such as
        // txvAgree already exist when the base class's creation work runs.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
       getUserAgreement();
    }

    @Override
    protected void initView() {
        SpannableString startSpanned = new SpannableString(getString(R.string.login_agreement_link));
        // Greys characters 0 to 11 (the end index 12 is exclusive) of the agreement text. The
        // string must be at least 12 characters long or setSpan throws IndexOutOfBoundsException.
        startSpanned.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txvAgree.setText(startSpanned);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * One handler serves every clickable id in the layout, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.imgv_close, R.id.rb_acc, R.id.rb_sms, R.id.txv_agree, R.id.txv_find, R.id.txv_login, R.id.txv_wx, R.id.txv_regedit,R.id.txv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_close:
                finish();
                break;
            // The two radio buttons only swap which input panel is visible. The login button later
            // picks its route from rbSms.isChecked, not from panel visibility.
            case R.id.rb_acc:
                llAcc.setVisibility(View.VISIBLE);
                llSms.setVisibility(View.GONE);
                break;
            case R.id.rb_sms:
                llAcc.setVisibility(View.GONE);
                llSms.setVisibility(View.VISIBLE);
                break;
            case R.id.txv_agree:
                // cmsInfoModel is set only by a successful 1031 reply, so until then a tap on the
                // agreement does nothing.
                if(cmsInfoModel != null) {
                    Intent intent = new Intent(mContext, WebLoadActivity.class);
                    intent.putExtra("TITTLE", cmsInfoModel.getArticleTittle());
                    intent.putExtra("CONTENT", cmsInfoModel.getArticleContent());
                    startActivity(intent);
                }
                break;
            case R.id.txv_find:
                startActivity(new Intent(mContext, FindPwdActivity.class));
                break;
            case R.id.txv_login:
                // Any state where the SMS button is not checked, including the initial one, uses
                // the password route.
                if(rbSms.isChecked()){
                    login();
                }else{
                    loginByPwd();
                }
                break;
            case R.id.txv_wx:
                wxLogin();
                break;
            case R.id.txv_regedit:
                startActivity(new Intent(mContext, RegeditActivity.class));
                break;
            case R.id.txv_send:
                sendLoginConfirmSms();
                break;
        }
    }

    /**
     * The empty check reads the raw field text, but the request sends getPhoneText. A success
     * reply (1001) starts the 60-second resend countdown.
     */
    private void sendLoginConfirmSms(){
        if(TextUtils.isEmpty(editPhone.getText())){
            TUtil.showFailToast(mContext, R.string.login_phone);
            return;
        }

        showDialog();
        HashMap<String,Object> smsValue = new HashMap<>();
        smsValue.put("phone", editPhone.getPhoneText());
        sendPostRequsetWithOutToken(AppContants.providerLoginConfirmSms,1001,smsValue, new TypeToken<OkHttpResponse<String>>(){}.getType());
    }

    /**
     * Both phone and code must be non-empty before the dialog shows. The reply arrives as request
     * code 1000 and carries the token in its data.
     */
    private void login(){
        if(TextUtils.isEmpty(editPhone.getText())){
            TUtil.showFailToast(mContext, R.string.login_phone);
            return;
        }

        if(TextUtils.isEmpty(editVcode.getText())){
            TUtil.showFailToast(mContext, R.string.login_vcode);
            return;
        }

        showDialog();
        HashMap<String,Object> loginValue = new HashMap<>();
        loginValue.put("phone", editPhone.getPhoneText());
        loginValue.put("smsCode", editVcode.getText().toString());
        sendPostRequsetWithOutToken(AppContants.login,1000,loginValue, new TypeToken<OkHttpResponse<String>>(){}.getType());

    }

    /**
     * The account field reuses the phone prompt when empty. Reply code 1023 is handled exactly
     * like the SMS login's 1000.
     */
    private void loginByPwd(){
        if(TextUtils.isEmpty(editAcc.getText())){
            TUtil.showFailToast(mContext, R.string.login_phone);
            return;
        }

        if(TextUtils.isEmpty(editPwd.getText())){
            TUtil.showFailToast(mContext, R.string.login_pwd);
            return;
        }

        showDialog();
        HashMap<String,Object> loginValue = new HashMap<>();
        loginValue.put("phone", editAcc.getPhoneText());
        loginValue.put("password", editPwd.getText().toString());
        sendPostRequsetWithOutToken(AppContants.loginByPassword,1023,loginValue, new TypeToken<OkHttpResponse<String>>(){}.getType());

    }

    /**
     * Builds a WeChat auth request with the userinfo scope. The result is expected back as the
     * broadcast action com.xl.cz.wxlogin, not as a direct callback.
     */
    private void wxLogin(){
          IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, AppConfig.WX_APP_ID, true);
          msgApi.registerApp(AppConfig.WX_APP_ID);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "xfl_wx_login";

        // The receiver is registered once per activity, before sendReq, so the reply broadcast
        // cannot arrive before anything listens. onDestroy unregisters it.
        if(wxLoginReceiver == null){
            wxLoginReceiver = new WXLoginReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.xl.cz.wxlogin");
            registerReceiver(wxLoginReceiver, filter);
        }

        msgApi.sendReq(req);
    }

    protected void checkALiOpenIdExists() {
        sendGetRequset(AppContants.checkOpenIdExists, 1004, true, new TypeToken<OkHttpResponse<Boolean>>() {
        }.getType(),"1","aliopenid");
    }

    /**
     * Sends type "2" with the WeChat openid. wxUserInfoModel must already be set, which the
     * receiver does just before calling this.
     */
    protected void checkWXOpenIdExists() {
        sendGetRequset(AppContants.checkOpenIdExists, 1003, true, new TypeToken<OkHttpResponse<Boolean>>() {
        }.getType(), "2", wxUserInfoModel.getOpenid());
    }

    /**
     * Reply 1031 fills cmsInfoModel. No dialog is shown for this request.
     */
    protected void getUserAgreement() {
        sendGetRequset(AppContants.getUserAgreement, 1031, false, new TypeToken<OkHttpResponse<CmsInfoModel>>() {
        }.getType());
    }

    /**
     * Third-party login sends empty phone and smsCode strings. The reply (1002) is handled like
     * the other logins; the WeChat path passes loginType "2".
     */
    private void otherLogin(String loginType, String openId, String nickname,String headPortrait){
        showDialog();
        HashMap<String,Object> loginValue = new HashMap<>();
        loginValue.put("openId", openId);
        loginValue.put("loginType", loginType);
        loginValue.put("nickname", nickname);
        loginValue.put("headPortrait", headPortrait);
        loginValue.put("phone", "");
        loginValue.put("smsCode", "");
        sendPostRequsetWithOutToken(AppContants.loginThirdParty,1002,loginValue, new TypeToken<OkHttpResponse<String>>(){}.getType());
    }

    /**
     * Reads AppConfig.providerInfoModel, so it must run after the 1005 reply stores it. Both
     * callbacks only log, and a bind failure does not stop the login.
     */
    private void bindPushByUserInfo() {
        final CloudPushService mPushService = PushServiceFactory.getCloudPushService();
        mPushService.bindAccount(AppConfig.providerInfoModel.getId(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LUtil.i(TAG, "bind account success\n");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                LUtil.i(TAG, "bind account failed.errorCode: " + errorCode + ", errorMsg:" + errorMsg);
            }
        });

        mPushService.bindPhoneNumber(AppConfig.providerInfoModel.getPhone(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LUtil.i(TAG, "bind phone number  success\n");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                LUtil.i(TAG, "bind phone number failed.errorCode: " + errorCode + ", errorMsg:" + errorMsg);
            }
        });
    }

    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        // The progress dialog is dismissed for every reply, before dispatching on the request
        // code.
        hintDialog();
        OkHttpResponse<String> loginResponse = null;
         switch (requestCode){
            case 1000:
                loginResponse = (OkHttpResponse<String>) object;
                // An errcode of 0 means success, and the data string is the session token used by
                // later requests.
                if(loginResponse.getErrcode() == 0){
                    AppConfig.token = loginResponse.getData();
                    selectById();
                }else{
                    TUtil.showFailToast(mContext,loginResponse.getErrmsg());
                }
                break;
             case 1023:
                 loginResponse = (OkHttpResponse<String>) object;
                 if(loginResponse.getErrcode() == 0){
                     AppConfig.token = loginResponse.getData();
                     selectById();
                 }else{
                     TUtil.showFailToast(mContext,loginResponse.getErrmsg());
                 }
                 break;
            case 1001:
                OkHttpResponse<String> smsResponse = (OkHttpResponse<String>) object;
                if(smsResponse.getErrcode() == 0){
                    // 60000 ms at 1000 ms steps gives onTick roughly 60 calls, with the label
                    // counting from about 60 down to 1 before onFinish.
                    mCountDownTimerUtils = new CountDownTimerUtils(60000L, 1000L);
                    mCountDownTimerUtils.start();
                }else{
                    TUtil.showFailToast(mContext,R.string.login_sms_fail);
                }
                break;
            case 1002:
                OkHttpResponse<String> otherloginResponse = (OkHttpResponse<String>) object;
                if(otherloginResponse.getErrcode() == 0){
                    AppConfig.token = otherloginResponse.getData();
                    selectById();
                }else{
                    TUtil.showFailToast(mContext,otherloginResponse.getErrmsg());
                }
                break;
            case 1003:
                OkHttpResponse<Boolean> checkResponse = (OkHttpResponse<Boolean>) object;
                // This branch tests isSuccess rather than errcode. An existing openid logs in
                // directly; otherwise the bind-phone screen opens under request code 10001,
                // handled in onActivityResult.
                if(checkResponse.isSuccess() && checkResponse.getData()){
                    otherLogin("2", wxUserInfoModel.getOpenid(), wxUserInfoModel.getNickname(),wxUserInfoModel.getHeadimgurl());
                }else{
                    Intent intent = new Intent(mContext, UserBindTelActivity.class);
                    intent.putExtra("loginType","2");
                    intent.putExtra("openId", wxUserInfoModel.getOpenid());
                    intent.putExtra("nickname", wxUserInfoModel.getNickname());
                    intent.putExtra("headPortrait", wxUserInfoModel.getHeadimgurl());
                    startActivityForResult(intent, 10001);
                }
                break;
             case 1005:
                 OkHttpResponse<ProviderInfoModel> userResponse = (OkHttpResponse<ProviderInfoModel>) object;
                 // Order matters: the model is stored first because bindPushByUserInfo and the
                 // SPUtil write both read it. The saved id is the login code
                 // MainActivity.loginByLoginCode reads on a later launch.
                 if (userResponse.getErrcode() == 0) {
                     AppConfig.providerInfoModel = userResponse.getData();
                     bindPushByUserInfo();
                     selectAccountByProviderId();
                     SPUtil.put(mContext, "XLZCLOGINCODE", AppConfig.providerInfoModel.getId());
                 } else {
                     TUtil.showFailToast(mContext, R.string.login_fail);
                 }
                 break;
             case 1006:
                 OkHttpResponse<ProviderAccountModel> authInfoModelOkHttpResponse = (OkHttpResponse<ProviderAccountModel>) object;
                 // This reply ends the login: the account model is stored, RESULT_OK is set for
                 // the caller, and the screen closes.
                 if (authInfoModelOkHttpResponse.getErrcode() == 0) {
                     AppConfig.providerAccountModel = authInfoModelOkHttpResponse.getData();
                     TUtil.showSuccessToast(mContext, R.string.login_success);
                     setResult(Activity.RESULT_OK);
                     finish();
                 } else {
                     TUtil.showFailToast(mContext, R.string.login_fail);
                 }
                 break;
             case 1031:
                 OkHttpResponse<CmsInfoModel> cmsResponse = (OkHttpResponse<CmsInfoModel>) object;
                 // On failure cmsInfoModel stays null, and the agreement link stays inert.
                 if(cmsResponse.isSuccess()){
                     cmsInfoModel = cmsResponse.getData();
                 }
                 break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only if WeChat login was tried, hence the null check. Cancelling the
        // timer stops onTick and onFinish from touching txvSend after destruction.
        if(wxLoginReceiver != null){
            unregisterReceiver(wxLoginReceiver);
        }
        if(mCountDownTimerUtils != null){
            mCountDownTimerUtils.cancel();
        }
    }

    /**
     * As an inner class it writes the activity's own wxUserInfoModel, then starts the openid check
     * (1003).
     */
    class WXLoginReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.xl.cz.wxlogin".equals(intent.getAction())){
                wxUserInfoModel = (WxUserInfoModel)intent.getSerializableExtra("wxapp_login_result");
                checkWXOpenIdExists();
            }
        }
    }

    /**
     * Drives the resend label: onTick keeps the send view unclickable while counting, and onFinish
     * makes it clickable again.
     */
    class CountDownTimerUtils extends CountDownTimer {

        public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            txvSend.setClickable(false);
            // Integer division drops the fraction, e.g. 45200 ms left shows "45" followed by the
            // login_sms_time suffix.
            txvSend.setText((millisUntilFinished / 1000L) + getString(R.string.login_sms_time));
        }

        @Override
        public void onFinish() {
            txvSend.setClickable(true);
            txvSend.setText(R.string.login_sms_again);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the bind-phone screen (10001) means login finished there, so the
        // result is passed on and this screen closes too.
        if(requestCode == 10001 && Activity.RESULT_OK == resultCode){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
