/*
 * Base class for the app's fragments that runs each subclass's setup in a fixed order and routes
 * its HTTP calls into one overridable callback. After onViewCreated, initData, initView and
 * initEvent run in that order. The send methods sign a URL through SignUtil, hand it to the shared
 * OkHttpUtils instance, parse the reply body with Gson into the caller's Type, and post a Message
 * whose what is the caller's request code, or 100 on a transport failure and 101 on a parse
 * failure. netHandler passes that Message to onNetRequestCallBack, which subclasses override to
 * branch on their own code.
 */
package com.xl.cz.fragment.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.gson.Gson;
import com.xl.cz.AppConfig;
import com.xl.cz.R;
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

public abstract class BaseFragment extends Fragment {
    private OkHttpUtils okHttpUtils;
    /**
     * Static, so every fragment instance shares it, and each subclass's onCreateView overwrites it
     * with its own inflated root.
     */
    public static View mView;
    /**
     * Static and shared by all fragments: onCreate and onResume set it to this fragment's
     * activity, so it holds whichever fragment ran either callback last. hintDialog casts it to
     * Activity.
     */
    public static Context mContext;
    public static Gson gson;
    public static String TAG;
    /**
     * The subclasses shown declare their own unbinder field, which hides this static one, so their
     * ButterKnife.bind results are stored in their own field and not here.
     */
    public static Unbinder unbinder;
    /**
     * Kept as a String because it goes straight into the urlValues varargs, as in
     * sendGetRequset(..., String.valueOf(pageNum), PAGE_SIZE).
     */
    public static final String PAGE_SIZE = "10";
    private Dialog requestDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson and TAG are static too, so each onCreate replaces them for all fragments; onResume
        // sets TAG back for the fragment in front.
        gson = new Gson();
        mContext = getActivity();
        TAG = getClass().getSimpleName();
        okHttpUtils = OkHttpUtils.getInstance();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: in the fragments shown, initData creates the adapter and starts the
        // first request, and initView then hands that adapter to the RecyclerView. initEvent wires
        // listeners last.
        initData();
        initView();
        initEvent();
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * 显示加载提示框
     */
    protected void showDialog() {
        // Each call inflates a new full-screen loading dialog and overwrites requestDialog, so
        // hintDialog can only dismiss the most recent one. The linear interpolator keeps the
        // anim_rotate spin at a constant speed instead of easing in and out.
        LinearInterpolator lin = new LinearInterpolator();
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotate);
        operatingAnim.setInterpolator(lin);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_loading, null);
        ImageView imgv_loading = view.findViewById(R.id.imgv_loading);
        imgv_loading.startAnimation(operatingAnim);
        requestDialog = new AlertDialog.Builder(getActivity(), R.style.Dialog).create();
        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is first shown, which would replace a content view set earlier. The window size and
        // gravity below are applied to the window that show() created.
        requestDialog.show();
        requestDialog.setContentView(view);
        // Touching outside closes the dialog. Nothing here cancels the running request, so its
        // reply still reaches onNetRequestCallBack.
        requestDialog.setCanceledOnTouchOutside(true);
        Window window = requestDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    protected void hintDialog() {
        // requestDialog stays null if showDialog was never called. The finishing check reads the
        // shared static mContext, not necessarily the activity that showed the dialog.
        if (requestDialog != null && !((Activity) mContext).isFinishing()) {
            requestDialog.dismiss();
        }
    }

    /**
     * 请求GET
     *
     * @param url           请求的路径
     * @param resquestCode  请求结果编码
     * @param isSign        是否要带上token签名
     * @param type          返回结果类
     * @param urlValues 路径参数
     */
    protected void sendGetRequset(String url, final int resquestCode, boolean isSign, final Type type, String... urlValues) {
        //路径规则处理方法
        String signedUrl;
        // With isSign the current AppConfig.token is passed to SignUtil.signUrl along with the
        // path values; without it only the path values are used. The same urlValues are also
        // passed to getJson below.
        if (isSign) {
            signedUrl = SignUtil.signUrl(url, AppConfig.token, urlValues);
        } else {
            signedUrl = SignUtil.signUrl(url, urlValues);
        }
        LUtil.e(TAG, "resquest_result_sinUrl : " + signedUrl);
        //GET请求
        okHttpUtils.getJson(signedUrl, new Callback() {
            // A transport error is reported as code 100 with obj left null, so a handler must not
            // cast obj for that code.
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 100;
                netHandler.sendMessage(message);
                LUtil.e(TAG, "resquest_result : " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory; it is read once and the same String
                // is used for the log and the parse.
                String result = response.body().string();
                LUtil.e(TAG, "resquest_result : " + result);
                Message message = new Message();
                // If Gson throws, what is switched to 101 and obj stays null, so the caller never
                // sees its own request code for a body that does not parse.
                try {
                    message.what = resquestCode;
                    message.obj = gson.fromJson(result, type);
                } catch (Exception e) {
                    message.what = 101;
                    e.printStackTrace();
                }
                netHandler.sendMessage(message);
            }
        } , urlValues);
    }

    /**
     * 请求POST
     *
     * @param url           请求的路径
     * @param resquestCode  请求结果编码
     * @param isSign        是否要带上token签名
     * @param bodyValues    请求参数
     * @param type          返回结果类
     * @param urlValues     路径参数
     */
    protected void sendPostRequset(String url, final int resquestCode, boolean isSign, HashMap<String, Object> bodyValues, final Type
            type, String... urlValues) {
        //路径规则处理方法
        String signedUrl;
        if (isSign) {
            signedUrl = SignUtil.signUrl(url, AppConfig.token, urlValues);
        } else {
            signedUrl = SignUtil.signUrl(url, urlValues);
        }
        LUtil.e(TAG, "resquest_result_sinUrl : " + signedUrl);
        //POST请求
        okHttpUtils.postJson(signedUrl, bodyValues, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 100;
                netHandler.sendMessage(message);
                LUtil.e(TAG, "resquest_result : " + e.getLocalizedMessage());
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
        }, urlValues);
    }

    /**
     * 请求POST
     *
     * @param url           请求的路径
     * @param resquestCode  请求结果编码
     * @param file          要上传的文件路径
     * @param type          返回结果类
     */
    protected void sendFilePostRequset(String url, final int resquestCode, String file, final Type type) {
        //路径规则处理方法
        String signedUrl = SignUtil.signUrl(url, AppConfig.token, new String[0]);
        LUtil.e(TAG, "resquest_result_sinUrl : " + signedUrl);
        //POST请求
        okHttpUtils.postFile(signedUrl, new File(file), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 100;
                netHandler.sendMessage(message);
                LUtil.e(TAG, "resquest_result : " + e.getLocalizedMessage());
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
     * 网路请求返回数据
     *
     * @param requestCode 请求结果编码
     * @param object    返回结果
     */
    protected void onNetRequestCallBack(int requestCode, Object object) {
        //请求结果处理 100：无网   101：解析错误
        if (requestCode == 101) {
            // Only code 101 is handled here. Subclasses call super first and then test for their
            // own code, so their request codes must differ from 100 and 101.
            LUtil.e(TAG, "数据解析错误");
        }
    }

    //信息处理
    @SuppressLint("HandlerLeak")
    Handler netHandler = new Handler() {
        // The Handler is created with no Looper argument, so it runs on the Looper of the thread
        // that built the fragment. Posting the OkHttp callback results through it moves them onto
        // that thread before onNetRequestCallBack touches views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after onDestroyView finds its views unbound, so it is dropped.
            if (getView() != null) {
                onNetRequestCallBack(msg.what, msg.obj);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // mContext and TAG are static, so another fragment's onCreate or onResume may have
        // replaced them; resuming points them back at this fragment.
        mContext = getActivity();
        TAG = getClass().getSimpleName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is the static field. Subclasses with their own unbinder release it in their own
        // onDestroyView after calling this.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
