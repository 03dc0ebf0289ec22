/*
 * Base screen that sets up shared helpers, runs subclass setup hooks and carries out signed HTTP
 * requests whose results come back to onNetRequestCallBack. onCreate fills mContext, the static
 * Gson parser, the static TAG and the HTTP helper, binds views, and then calls initData, initView
 * and initEvent in that order. Each request helper signs the URL with SignUtil, with or without
 * AppConfig.token, and sends it through OkHttpUtils. Its callback wraps the outcome in a Message:
 * code 100 when the call fails, 101 when parsing fails, and otherwise the caller's request code
 * with the parsed object. netHandler then delivers that Message to onNetRequestCallBack.
 * showDialog and hintDialog show and dismiss a full-screen loading spinner around such requests.
 */
package com.xl.cz.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xl.cz.AppConfig;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.model.ProviderAccountModel;
import com.xl.cz.model.ProviderInfoModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.net.OkHttpUtils;
import com.xl.cz.util.LUtil;
import com.xl.cz.util.sign.SignUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    /**
     * Static, so every BaseActivity shares one value; onCreate and onResume reset it to the
     * current class's simple name, which is used as the log tag.
     */
    public static String TAG;
    private static Gson gson;
    private static OkHttpUtils okHttpUtils;
    private AlertDialog requestDialog;
    private Animation operatingAnim;
    public final static String PAGE_SIZE ="10";

    /**
     * Created without a Looper, so it uses the Looper of the thread that builds the activity.
     * Request callbacks post here so that onNetRequestCallBack runs on that thread rather than on
     * the network callback's thread.
     */
    @SuppressLint("HandlerLeak")
    Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onNetRequestCallBack(msg.what, msg.obj);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        gson = new Gson();
        TAG = getClass().getSimpleName();
        okHttpUtils = OkHttpUtils.getInstance();

        // Binding happens before the three hooks, so @BindView fields are already set when
        // initData, initView and initEvent run.
        ButterKnife.bind(this);

        initData();
        initView();
        initEvent();

        // From API 23 on, this asks for dark status-bar icons, meant for a light status-bar
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化监听器
     */
    protected abstract void initEvent();

    /**
     * Each call builds a new dialog and stores it in requestDialog, and hintDialog dismisses
     * whichever dialog was stored last.
     */
    protected void showDialog(){
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        // A linear interpolator keeps the rotation speed constant across each turn of anim_rotate.
        operatingAnim.setInterpolator(lin);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_loading, null);
        ImageView imgv_loading = view.findViewById(R.id.imgv_loading);
        imgv_loading.startAnimation(operatingAnim);
        requestDialog = new AlertDialog.Builder(this, R.style.Dialog).create();
        // show() comes before setContentView and setLayout, so the custom layout and the
        // full-screen size are applied to a dialog whose window is already set up.
        requestDialog.show();
        requestDialog.setContentView(view);
        requestDialog.setCanceledOnTouchOutside(true);
        Window window = requestDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    protected void hintDialog(){
        // Dismissal is skipped when nothing has been shown yet or when the activity is finishing.
        if(requestDialog!=null&&!((Activity)mContext).isFinishing()){
            requestDialog.dismiss();
        }
    }

    /**
     * Signed with the token and sent without URL values; the parsed
     * OkHttpResponse<ProviderInfoModel> arrives in onNetRequestCallBack under code 1005.
     */
    protected void selectById() {
        sendGetRequset(AppContants.selectById,1005,
                true,new TypeToken<OkHttpResponse<ProviderInfoModel>>(){}.getType());
    }

    /**
     * Same as selectById, but the result is an OkHttpResponse<ProviderAccountModel> delivered
     * under code 1006.
     */
    protected void selectAccountByProviderId(){
        sendGetRequset(AppContants.selectByProviderId,1006,
                true,new TypeToken<OkHttpResponse<ProviderAccountModel>>(){}.getType());
    }

    /**
     * get请求
     *
     * @param url           请求地址
     * @param resquestCode  请求标识
     * @param type          数据解析 TypeToken
     * @param urlValues     url中的请求参数
     */
    protected void sendGetRequset(String url, final int resquestCode, boolean hasToken
            , final Type type, final String... urlValues) {

        String signedUrl;
        // hasToken chooses the SignUtil overload; urlValues feed both the signature and the
        // request itself.
        if (hasToken) signedUrl = SignUtil.signUrl(url, AppConfig.token, urlValues);
        else signedUrl = SignUtil.signUrl(url, urlValues);

        // Logs the URL before it is signed.
        LUtil.e(TAG, "resquest_url : " + url);

        okHttpUtils.getJson(signedUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 100;
                netHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole response body into a string, which is both logged and parsed.
                String result = response.body().string();
                LUtil.e(TAG, "resquest_result : " + result);
                Message message = new Message();
                // what is first set to the caller's code; if fromJson throws, it is replaced by
                // 101 and obj stays null. For example, a non-JSON body for requestCode 1005
                // arrives as 101 with no object.
                try {
                    message.what = resquestCode;
                    message.obj = gson.fromJson(result, type);
                } catch (Exception e) {
                    message.what = 101;
                    e.printStackTrace();
                }
                netHandler.sendMessage(message);
            }
        }, urlValues);
    }

    /**
     *
     * 一个有Token的post请求
     *
     * 服务器返回的是：OkHttpResponse 的情况下使用
     *
     * @param url          请求url
     * @param resquestCode 请求标识
     * @param bodyValues   请求参数 body
     * @param type         数据解析 TypeToken
     */
    protected void sendPostRequsetWithToken(String url, final int resquestCode,
                                              HashMap<String, Object> bodyValues, final Type type) {
        sendPostRequset(url,resquestCode,true,bodyValues,type);
    }

    /**
     *
     * 一个无Token的post请求
     *
     * 服务器返回的是：OkHttpResponse 的情况下使用
     *
     * @param url          请求url
     * @param resquestCode 请求标识
     * @param bodyValues   请求参数 body
     * @param type         数据解析 TypeToken
     */
    protected void sendPostRequsetWithOutToken(String url, final int resquestCode,
                                              HashMap<String, Object> bodyValues, final Type type) {
        sendPostRequset(url,resquestCode,false,bodyValues,type);
    }

    /**
     * post 请求文件
     * @param url
     * @param resquestCode
     * @param file
     * @param type
     */
    protected void sendFilePostRequset(String url, final int resquestCode,
                                       String file , final Type type) {
        LUtil.e(TAG, "resquest_url : " + url+file);
        // Always signed with the token, with an empty URL-value array, and the path string is
        // opened as a File for upload.
        okHttpUtils.postFile(SignUtil.signUrl(url, AppConfig.token, new String[0])
                , new File(file), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 100;
                netHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LUtil.e(TAG, "resquest_result : " + result);
                Message message = new Message();
                try {
                    message.what = resquestCode;
                    message.obj = gson.fromJson(result, type);
                } catch (Exception e) {
                    message.what = 101;
                    e.printStackTrace();
                }
                netHandler.sendMessage(message);
            }
        });
    }

    /**
     * 一个 post 形式的网络请求
     *
     * @param requestUrl  请求url
     * @param resquestCode 请求标识
     * @param hasToken       是否有Token
     * @param bodyValues      post请求的body请求参数
     * @param type         数据解析 TypeToken
     * @param urlValues    url中的请求参数
     */
    protected void sendPostRequset(String requestUrl, final int resquestCode,
                                   boolean hasToken, HashMap<String, Object> bodyValues , final Type type,
                                   final String... urlValues) {

        String signedUrl;
        // Same signing rule as sendGetRequset; bodyValues go to postJson as the request body.
        if (hasToken) signedUrl = SignUtil.signUrl(requestUrl, AppConfig.token, urlValues);
        else signedUrl = SignUtil.signUrl(requestUrl,urlValues);

        LUtil.e(TAG, "resquest_url : " + requestUrl);

        okHttpUtils.postJson(signedUrl, bodyValues, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Message message = new Message();
                message.what = 100;
                netHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String result = response.body().string();
                LUtil.e(TAG, "resquest_result : " + result);

                Message message = new Message();
                try {
                    message.what = resquestCode;
                    message.obj = gson.fromJson(result, type);
                } catch (Exception e) {
                    message.what = 101;
                    e.printStackTrace();
                }
                netHandler.sendMessage(message);
            }
        }, urlValues);
    }

    /**
     * 网络请求回调方法
     * @param requestCode      请求标识码
     * @param object   返回数据 Object类型
     */
    protected void onNetRequestCallBack(int requestCode, Object object) {
        // 100 and 100 are not the only codes that arrive here: successes come back under the
        // caller's own code, such as 1005 or 1006. Callers should pick codes other than 100 and
        // 101, or a success would be logged as a failure. Subclasses override this method to
        // handle their own codes.
        switch (requestCode) {
            case 100:
                LUtil.e(TAG,"网络请求异常");
                break;
            case 101:
                LUtil.e(TAG,"数据解析错误");
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared mContext and static TAG, because another BaseActivity may have
        // overwritten them while this screen was in the background.
        mContext = this;
        TAG = getClass().getSimpleName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
