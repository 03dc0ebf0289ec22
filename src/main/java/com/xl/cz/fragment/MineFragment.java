/*
 * Shows the signed-in provider's avatar, nickname and masked phone from the shared
 * AppConfig.providerInfoModel, and routes taps to the wallet, settings and car list screens. Every
 * tap handled by onViewClicked first checks that model and sends a user without one to
 * LoginActivity. The screen is redrawn from the shared models in initView, when login or settings
 * return RESULT_OK under code 10000, and when responses 1005 or 1006 update those globals. A
 * separate call button goes through a confirm dialog and, on Android M and later, a runtime
 * CALL_PHONE request before it opens the dialer.
 */
package com.xl.cz.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.xl.cz.AppConfig;
import com.xl.cz.R;
import com.xl.cz.activity.CarListActivity;
import com.xl.cz.activity.LoginActivity;
import com.xl.cz.activity.UserSettingActivity;
import com.xl.cz.activity.UserWalletActivity;
import com.xl.cz.fragment.base.BaseFragment;
import com.xl.cz.model.ProviderAccountModel;
import com.xl.cz.model.ProviderInfoModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.GlideUtils;
import com.xl.cz.util.TUtil;
import com.xl.cz.view.CustomDialog;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements CustomDialog.OnDialogListener {

    @BindView(R.id.imgv_header)
    ImageView imgvHeader;
    @BindView(R.id.txv_user)
    TextView txvUser;
    @BindView(R.id.txv_tel)
    TextView txvTel;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Draws from whatever shared model exists at this point, and shows the logged-out defaults
        // when there is none.
        refreshViewByData();
    }

    @Override
    protected void initEvent() {
        // The call dialog reports back to this fragment through onCancle and onSubmit, so
        // confirming it leads to checkCallPermission.
        mView.findViewById(R.id.txv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog customDialog = new CustomDialog(mContext, R.string.cs_tittle, R.string.cs_call_num);
                customDialog.setOnDialogListener(MineFragment.this);
                customDialog.show();
            }
        });
    }

    /**
     * Reads only AppConfig.providerInfoModel. A null model resets the three views to the
     * placeholder state.
     */
    private void refreshViewByData() {
        if (AppConfig.providerInfoModel != null) {
            GlideUtils.getIntance(mContext).loadHeader(AppConfig.providerInfoModel.getHeadPortrait(), imgvHeader);
            // An empty nickname falls back to the app name.
            txvUser.setText(TextUtils.isEmpty(AppConfig.providerInfoModel.getNickName()) ? getString(R.string.app_name) : AppConfig.providerInfoModel.getNickName());
            String tel = AppConfig.providerInfoModel.getPhone();
            // Keeps the first three and last four characters of an 11-character number, so
            // "12345678901" becomes "123****8901".
            txvTel.setText(tel.substring(0, 3) + "****" + tel.substring(7, 11));
        } else {
            txvTel.setText("");
            txvUser.setText(R.string.app_user);
            imgvHeader.setImageResource(R.drawable.ic_header_default);
        }
    }

    private void checkCallPermission() {
        // Before Android M, permissions are granted at install time, so the call goes straight on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callCs();
            return;
        }

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            callCs();
        } else {
            // Request code 1000 routes the answer to onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1000);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the customer service number filled in. The user still has
     * to place the call.
     */
    private void callCs() {
        //拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + getString(R.string.cs_call_num));
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCancle() {

    }

    @Override
    public void onSubmit() {
        // Confirming the call dialog starts the permission check. Cancelling does nothing.
        checkCallPermission();
    }

    @OnClick({R.id.rl_user, R.id.imgv_setting, R.id.imgv_header, R.id.txv_wallet, R.id.txv_check, R.id.txv_checked, R.id.txv_rent, R.id.txv_under, R.id.txv_call})
    public void onViewClicked(View view) {
        // A missing provider model means not logged in. Every bound view, including settings, then
        // opens login under code 10000, so a successful login redraws the screen.
        if (AppConfig.providerInfoModel == null) {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 10000);
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.txv_wallet:
                startActivity(new Intent(mContext, UserWalletActivity.class));
                break;
            case R.id.imgv_setting:
            case R.id.imgv_header:
                // Settings also uses code 10000, so returning from it with RESULT_OK redraws the
                // profile.
                startActivityForResult(new Intent(mContext, UserSettingActivity.class), 10000);
                break;
            case R.id.txv_check:
                // The four list entries open the same CarListActivity and differ only in the DATA
                // extra value: 1 to 4 for txv_check, txv_checked, txv_rent and txv_under in that
                // order.
                intent = new Intent(mContext, CarListActivity.class);
                intent.putExtra("DATA", 1);
                startActivity(intent);
                break;
            case R.id.txv_checked:
                intent = new Intent(mContext, CarListActivity.class);
                intent.putExtra("DATA", 2);
                startActivity(intent);
                break;
            case R.id.txv_rent:
                intent = new Intent(mContext, CarListActivity.class);
                intent.putExtra("DATA", 3);
                startActivity(intent);
                break;
            case R.id.txv_under:
                intent = new Intent(mContext, CarListActivity.class);
                intent.putExtra("DATA", 4);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        switch (requestCode) {
            case 1005:
                OkHttpResponse<ProviderInfoModel> userResponse = (OkHttpResponse<ProviderInfoModel>) object;
                // An errcode of 0 counts as success. The profile is then stored in the shared
                // AppConfig field and the view is redrawn from it.
                if (userResponse.getErrcode() == 0) {
                    AppConfig.providerInfoModel = userResponse.getData();
                    refreshViewByData();
                }
                break;
            case 1006:
                OkHttpResponse<ProviderAccountModel> authInfoModelOkHttpResponse = (OkHttpResponse<ProviderAccountModel>) object;
                if (authInfoModelOkHttpResponse.getErrcode() == 0) {
                    // Stores the account model that IndexFragment's submit button inspects. The
                    // redraw that follows does not read this model.
                    AppConfig.providerAccountModel = authInfoModelOkHttpResponse.getData();
                    refreshViewByData();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                // Only one permission was requested, so the first result decides. An empty result
                // array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权
                    callCs();
                } else {
                    TUtil.showFailToast(mContext, R.string.app_permissions_false);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the screen as it is. Any RESULT_OK under code 10000, from login
        // or settings, redraws it.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 10000) {
            refreshViewByData();
        }
    }
}
