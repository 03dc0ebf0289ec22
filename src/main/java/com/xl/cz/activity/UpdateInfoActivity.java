/*
 * Edits either the nickname or the personal signature of the current provider profile, chosen by
 * the int "DATA" intent extra (0 nickname, 1 signature, 0 when the extra is absent). initData
 * reads the mode. initView shows the matching title and input and prefills both inputs from the
 * shared AppConfig.providerInfoModel. The menu text button triggers the matching update, which
 * posts one field with the login token. A successful reply calls selectById, and the 1005 reply
 * branch writes the returned ProviderInfoModel back into AppConfig, returns RESULT_OK and closes
 * the screen.
 */
package com.xl.cz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.xl.cz.AppConfig;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.model.ProviderInfoModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.StringUtils;
import com.xl.cz.util.TUtil;

import java.util.HashMap;

public class UpdateInfoActivity extends BaseActivity {


    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.edit_nick)
    EditText editNick;
    @BindView(R.id.edit_sign)
    EditText editSign;
    @BindView(R.id.txv_menu)
    TextView txvMenu;
    /**
     * Holds 0 for nickname or 1 for signature. Any other value shows neither input and makes the
     * menu button do nothing.
     */
    private int updateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // ready by the time it returns.
        setContentView(R.layout.activity_update_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        updateType = getIntent().getIntExtra("DATA", 0);
    }

    @Override
    protected void initView() {
        txvMenu.setVisibility(View.VISIBLE);
        switch (updateType) {
            case 0:
                txvTittle.setText(R.string.update_nick);
                editNick.setVisibility(View.VISIBLE);
                break;
            case 1:
                txvTittle.setText(R.string.update_sign);
                editSign.setVisibility(View.VISIBLE);
                break;
        }
        // A null or empty stored value becomes "", so setText never receives null. Both inputs are
        // filled whatever the mode.
        editNick.setText(TextUtils.isEmpty(AppConfig.providerInfoModel.getNickName()) ? "" : AppConfig.providerInfoModel.getNickName());
        editSign.setText(TextUtils.isEmpty(AppConfig.providerInfoModel.getPersonalSignature()) ? "" : AppConfig.providerInfoModel.getPersonalSignature());
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.imgv_back, R.id.imgv_menu, R.id.txv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.txv_menu:
                switch (updateType) {
                    case 0:
                        updateNick();
                        break;
                    case 1:
                        updateSign();
                        break;
                }
                break;
        }
    }

    /**
     * 修改昵称
     */
    private void updateNick() {
        // Emptiness is checked on the raw text. Emoji filtering applies only to the value sent
        // under the key nickName.
        if (TextUtils.isEmpty(editNick.getText())) {
            TUtil.showFailToast(mContext, R.string.update_nick_hint);
        } else {
            showDialog();
            HashMap<String, Object> value = new HashMap<>();
            value.put("nickName", StringUtils.filterEmoji(editNick.getText().toString()));
            // Code 1009 routes the reply to the nickname branch of onNetRequestCallBack. The
            // loading dialog opened above stays up until that callback closes it.
            sendPostRequsetWithToken(AppContants.updateName, 1009, value, new TypeToken<OkHttpResponse<String>>() {
            }.getType());
        }

    }

    /**
     * 修改签名
     */
    private void updateSign() {
        if (TextUtils.isEmpty(editSign.getText())) {
            TUtil.showFailToast(mContext, R.string.update_sign_hint);
        } else {
            showDialog();
            HashMap<String, Object> value = new HashMap<>();
            value.put("personalSignature", StringUtils.filterEmoji(editSign.getText().toString()));

            // Code 1010 routes the reply to the signature branch. The dialog stays open until the
            // callback handles the reply.
            sendPostRequsetWithToken(AppContants.updatePersonalSignature, 1010, value, new TypeToken<OkHttpResponse<String>>() {
            }.getType());
        }
    }

    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        switch (requestCode) {
            // On errcode 0 the returned profile replaces AppConfig.providerInfoModel, and the
            // dialog left open by the 1009 or 1010 success path is closed here. On any other
            // errcode the screen stays open.
            case 1005:
                hintDialog();
                OkHttpResponse<ProviderInfoModel> userResponse = (OkHttpResponse) object;
                if (userResponse.getErrcode() == 0) {
                    AppConfig.providerInfoModel = userResponse.getData();
                    TUtil.showSuccessToast(mContext, R.string.update_success);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    TUtil.showFailToast(mContext, R.string.update_fail_sncy);
                }
                break;
            case 1009:
                OkHttpResponse<String> nickResponse = (OkHttpResponse) object;
                // Success keeps the dialog showing and calls selectById. Only the failure path
                // closes the dialog and reports the error.
                if (nickResponse.getErrcode() == 0) {
                    selectById();
                } else {
                    hintDialog();
                    TUtil.showFailToast(mContext, R.string.update_fail);
                }
                break;
            case 1010:
                OkHttpResponse<String> signResponse = (OkHttpResponse) object;
                if (signResponse.getErrcode() == 0) {
                    selectById();
                } else {
                    hintDialog();
                    TUtil.showFailToast(mContext, R.string.update_fail);
                }
                break;
        }
    }
}
