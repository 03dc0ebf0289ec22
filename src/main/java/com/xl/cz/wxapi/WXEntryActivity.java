/*
 * Receives the WeChat SDK's reply to a login request and turns its authorization code into the
 * user's profile with two chained HTTP GETs. The first trades the code for an access token and
 * openid; the second trades those for the user info. Every outcome is posted to the handler:
 * success broadcasts the parsed WxUserInfoModel, and failure shows a toast. Both outcomes finish
 * the activity, and a failure at any step, whether in the SDK result, the network or the JSON,
 * ends the same way.
 */
package com.xl.cz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xl.cz.AppConfig;
import com.xl.cz.R;
import com.xl.cz.net.OkHttpUtils;
import com.xl.cz.util.TUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 微信登录回调：用 code 换 access_token 和 openid，再取用户信息，
 * 以广播 com.xl.cz.wxlogin 交给 LoginActivity。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private Gson gson = new Gson();
    // 网络回调在 OkHttp 线程，结果回到主线程处理
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the SDK data from the launching intent and calls back onReq or onResp
        // on this activity.
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful SendAuth reply carries a code; any other response type or error code,
        // a user cancel included, ends in failure.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
            getAccessToken(((SendAuth.Resp) baseResp).code);
        } else {
            loginFail();
        }
    }

    /**
     * code 换 access_token 和 openid
     */
    private void getAccessToken(String code) {
        String url = AppConfig.WX_API + "/sns/oauth2/access_token?appid=" + AppConfig.WX_APP_ID
                + "&secret=" + AppConfig.WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
        OkHttpUtils.getInstance().getJson(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject token = gson.fromJson(response.body().string(), JsonObject.class);
                    // A reply without access_token or openid makes get return null, so the call
                    // throws and the catch reports failure; an HTTP error status also reaches
                    // onResponse and is judged only by its body.
                    getUserInfo(token.get("access_token").getAsString(), token.get("openid").getAsString());
                } catch (Exception e) {
                    postFail();
                }
            }
        });
    }

    /**
     * 取用户 openid、昵称、头像
     */
    private void getUserInfo(String accessToken, String openid) {
        String url = AppConfig.WX_API + "/sns/userinfo?access_token=" + accessToken + "&openid=" + openid;
        OkHttpUtils.getInstance().getJson(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final WxUserInfoModel wxUserInfoModel;
                try {
                    wxUserInfoModel = gson.fromJson(response.body().string(), WxUserInfoModel.class);
                } catch (Exception e) {
                    postFail();
                    return;
                }
                // Gson returns null for an empty body, and a parsed reply without openid is also
                // treated as failure.
                if (wxUserInfoModel == null || wxUserInfoModel.getOpenid() == null) {
                    postFail();
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The login screen's receiver matches this action string and reads the
                        // model under wxapp_login_result, which is possible because the model is
                        // Serializable.
                        Intent intent = new Intent("com.xl.cz.wxlogin");
                        intent.putExtra("wxapp_login_result", wxUserInfoModel);
                        sendBroadcast(intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Moves loginFail to the main thread, since it shows a toast and finishes the activity.
     */
    private void postFail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loginFail();
            }
        });
    }

    private void loginFail() {
        TUtil.showFailToast(this, R.string.wx_login_fail);
        finish();
    }
}
