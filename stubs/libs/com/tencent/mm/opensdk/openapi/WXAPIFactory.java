package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory: the real SDK hands requests to the WeChat app, which
 * no machine here has, so this one plays the app. sendReq of a SendAuth.Req (after registerApp)
 * has the WeChat user authorise at once and opens the app's {@code <package>.wxapi.WXEntryActivity}
 * with the authorisation code and the request's state; handleIntent hands them to the handler as
 * a SendAuth.Resp.
 *
 * The WeChat user is system property {@code cz.wx.user} (default {@code wx_user_1}). Each code is
 * {@code "code_" + user + "_" + n}, n a number new for each code: the user is what lies between
 * "code_" and the last "_". WeChat's sign-in API (AppConfig.WX_API) takes the code.
 */
public class WXAPIFactory {

    private static final String EXTRA_CODE = "wx_auth_code";
    private static final String EXTRA_STATE = "wx_auth_state";
    private static final AtomicLong codeNumber = new AtomicLong(System.currentTimeMillis());

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context);
    }

    private static class WXApi implements IWXAPI {

        private final Context context;
        private String registeredAppId;

        WXApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (registeredAppId == null || !(req instanceof SendAuth.Req)) {
                return false;
            }
            String user = System.getProperty("cz.wx.user", "wx_user_1");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"));
            intent.putExtra(EXTRA_CODE, "code_" + user + "_" + codeNumber.incrementAndGet());
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            handler.onResp(resp);
            return true;
        }
    }
}
