/*
 * Hosts the main screen: two fragments share fl_content and are shown one at a time by the
 * rb_index and rb_mine buttons. initData binds the device push tag and, if LoginActivity saved a
 * login code under "XLZCLOGINCODE", posts it (1032) to restore the session quietly. A token reply
 * leads to selectById, and the 1005 and 1006 replies fill AppConfig.providerInfoModel and
 * providerAccountModel, with push account and phone bound in between. Failed replies on these
 * codes are ignored without a message. Pressing back twice within two seconds ends the process.
 */
package com.xl.cz.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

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
import com.xl.cz.fragment.IndexFragment;
import com.xl.cz.fragment.MineFragment;
import com.xl.cz.fragment.base.BaseFragment;
import com.xl.cz.model.ProviderAccountModel;
import com.xl.cz.model.ProviderInfoModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.LUtil;
import com.xl.cz.util.SPUtil;

import java.util.HashMap;

public class MainActivity extends BaseActivity {
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private BaseFragment indexFragment;
    private BaseFragment mineFragment;
    private long clickTime;
    private CloudPushService mPushService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and the binding after it. The phone-state
        // permission check runs last.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, setting visibility to 0 clears every system UI flag on the
            // decor view.
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
        checkReadPermission();
    }

    @Override
    protected void initData() {
        mPushService = PushServiceFactory.getCloudPushService();
        mFragmentManager = getSupportFragmentManager();
        // After a restore the fragment manager already holds the fragments, so they are reused.
        indexFragment = (BaseFragment) mFragmentManager.findFragmentByTag("index");
        mineFragment = (BaseFragment) mFragmentManager.findFragmentByTag("mine");
        // Only the index fragment is created up front. mineFragment stays null until its tab is
        // first tapped.
        if (indexFragment == null) {
            indexFragment = new IndexFragment();
        }
        bindPushInfo();

        loginByLoginCode();
    }

    @Override
    protected void initView() {
        // Skips the add when the restored manager already holds the fragment, so it is not
        // attached twice.
        if (!indexFragment.isAdded()) {
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.add(R.id.fl_content, indexFragment, "index");
            mFragmentTransaction.commit();
        }
    }

    @Override
    protected void initEvent() {
    }

    private void checkReadPermission(){
        // Below API 23 permissions are granted at install, so there is nothing to request at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            //申请READ_PHONE_STATE权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    1000);//自定义的code
        }
    }

    private void loginByLoginCode(){
        // The default "" means a missing key gives an empty string, and the method returns without
        // any request.
        String loginCode = SPUtil.get(mContext,"XLZCLOGINCODE","").toString();
        if(TextUtils.isEmpty(loginCode)){
            return;
        }

        HashMap<String,Object> loginValue = new HashMap<>();
        loginValue.put("loginCode", loginCode);
        sendPostRequsetWithOutToken(AppContants.loginByLoginCode,1032,loginValue, new TypeToken<OkHttpResponse<String>>(){}.getType());
    }

    public void bindPushInfo() {
        // Binds the fixed tag "XLZC" to the device target with no alias. The callbacks only log
        // the outcome.
        mPushService.bindTag(CloudPushService.DEVICE_TARGET, new String[]{"XLZC"}/*tag数组*/, null/*alias，单个别名*/, new CommonCallback() {

            @Override
            public void onSuccess(String s) {
                LUtil.i(TAG, "bind tag success\n");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                LUtil.i(TAG, "bind tag failed.errorCode: " + errorCode + ", errorMsg:" + errorMsg);
            }
        });
    }

    private void bindPushByUserInfo(){
        // Reads AppConfig.providerInfoModel, so it runs only from the 1005 branch after the model
        // is stored.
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

    /**
     * Works on the current mFragmentTransaction, so a transaction must already be started;
     * onViewClicked begins one first.
     */
    private void hideFragment() {
        if (indexFragment != null) {
            mFragmentTransaction.hide(indexFragment);
        }

        if (mineFragment != null) {
            mFragmentTransaction.hide(mineFragment);
        }
    }

    @OnClick({R.id.rb_index, R.id.rb_mine})
    public void onViewClicked(View view) {
        // Each tap uses a fresh transaction that hides both fragments, shows the chosen one, and
        // commits once.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment();
        switch (view.getId()) {
            case R.id.rb_index:
                mFragmentTransaction.show(indexFragment);
                break;
            case R.id.rb_mine:
                if (mineFragment == null) {
                    // Created and added on first use with tag "mine", so initData's
                    // findFragmentByTag can find it again after a restore.
                    mineFragment = new MineFragment();
                    mFragmentTransaction.add(R.id.fl_content, mineFragment, "mine");
                }
                mFragmentTransaction.show(mineFragment);
                break;

            default:
        }
        mFragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//监控返回键-两次点击间隔内退出应用
            // clickTime starts at 0, so the first press always shows the toast. For example, a
            // press at t and another at t+1500 exits, while a second press at t+2500 just restarts
            // the window.
            if ((System.currentTimeMillis() - clickTime) > 2000) {
                clickTime = System.currentTimeMillis();
                Toast.makeText(mContext, R.string.app_exit_click, Toast.LENGTH_SHORT).show();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish does not run on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        // Unlike LoginActivity, there is no dialog to hide and no failure toast. A failed restore
        // leaves the AppConfig fields as they were.
        OkHttpResponse<String> loginResponse = null;
            switch (requestCode) {
                case 1032:
                    loginResponse = (OkHttpResponse<String>) object;
                    if (loginResponse.getErrcode() == 0) {
                        AppConfig.token = loginResponse.getData();
                        selectById();
                    }
                    break;
                case 1005:
                    OkHttpResponse<ProviderInfoModel> userResponse = (OkHttpResponse<ProviderInfoModel>) object;
                    if (userResponse.getErrcode() == 0) {
                        AppConfig.providerInfoModel = userResponse.getData();
                        bindPushByUserInfo();
                        selectAccountByProviderId();
                    }
                    break;
                case 1006:
                    OkHttpResponse<ProviderAccountModel> authInfoModelOkHttpResponse = (OkHttpResponse<ProviderAccountModel>) object;
                    if (authInfoModelOkHttpResponse.getErrcode() == 0) {
                        AppConfig.providerAccountModel = authInfoModelOkHttpResponse.getData();
                    }
                    break;
            }
    }
}
