/*
 * Binds or changes the bank card used for cash withdrawal. An optional CashConfigModel in the
 * "DATA" extra picks the mode. If it is absent, this is a first binding, titled and saved with
 * request 1027; if present, it is an update sent with request 1030. Both paths send the card
 * number from the custom input and the holder name from AppConfig.providerAccountModel. A reply
 * counts as success only when it reports success and carries data.
 */
package com.xl.cz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.xl.cz.AppConfig;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.model.CashConfigModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.TUtil;
import com.xl.cz.view.BandCardEditText;
import com.xl.cz.view.CustomToastDialog;

import java.util.HashMap;

public class UserBindBankActivity extends BaseActivity {

    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.txv_menu)
    TextView txvMenu;
    @BindView(R.id.txv_name)
    TextView txvName;
    @BindView(R.id.edit_account)
    BandCardEditText editAccount;



    /**
     * Holds the existing withdrawal config passed in by the caller. Null selects the save path and
     * non-null the update path. Only its presence is used, not its fields.
     */
    private CashConfigModel cashConfigModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_cash_config);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        cashConfigModel = (CashConfigModel) getIntent().getSerializableExtra("DATA");
    }

    @Override
    protected void initView() {
        txvMenu.setText(R.string.bind_submit);
        txvMenu.setVisibility(View.VISIBLE);
        // The holder name comes from the shared account model and is shown as text, not as an
        // input. That same text is sent as accUser with the card number.
        txvName.setText(AppConfig.providerAccountModel.getName());
        if (cashConfigModel == null) {
            txvTittle.setText(R.string.bind_bank);
        } else {
            txvTittle.setText(R.string.bind_update_bank);

        }
    }

    @Override
    protected void initEvent() {
        editAccount.setBankCardListener(new BandCardEditText.BankCardListener() {
            @Override
            public void success(String outName) {

            }

            @Override
            public void failure() {

            }
        });
    }

    /**
     * 保存提现信息
     */
    private void saveCashConfig() {
        // Emptiness is checked on the displayed text, while the value sent comes from
        // getBankCardText.
        if (TextUtils.isEmpty(editAccount.getText())) {
            TUtil.showFailToast(mContext, R.string.bind_submit_toast);
        } else {
            showDialog();
            HashMap<String, Object> configValue = new HashMap<>();
            configValue.put("accTarget", editAccount.getBankCardText());
            configValue.put("accUser", txvName.getText().toString());
            // Code 1027 routes the reply to the first-binding branch of onNetRequestCallBack.
            sendPostRequsetWithToken(AppContants.saveCashConfig, 1027, configValue, new TypeToken<OkHttpResponse<CashConfigModel>>() {
            }.getType());
        }
    }


    /**
     * 修改提现信息
     */
    private void updateCashConfig() {
        if (TextUtils.isEmpty(editAccount.getText())) {
            TUtil.showFailToast(mContext, R.string.bind_submit_toast);
        } else {
            showDialog();
            HashMap<String, Object> configValue = new HashMap<>();
            configValue.put("accTarget", editAccount.getBankCardText());
            configValue.put("accUser", txvName.getText().toString());
            // Code 1030 routes the reply to the update branch, which closes the screen without
            // opening the withdrawal screen.
            sendPostRequsetWithToken(AppContants.updateCashConfig, 1030, configValue, new TypeToken<OkHttpResponse<CashConfigModel>>() {
            }.getType());
        }
    }

    @OnClick({R.id.imgv_back, R.id.txv_name, R.id.txv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.txv_name:
                    // Tapping the name explains that only a bank card under the user's own
                    // verified name can be added.
                    CustomToastDialog customToastDialog = new CustomToastDialog(mContext, "提示", "为了您的账户资金安全，只能添加本人实名认证的银行卡，如需要更多帮助，可致电示例平台服务热线\n400-000-0000", "我知道了");
                    customToastDialog.show();
                break;
            case R.id.txv_menu:
                if (cashConfigModel == null) {
                    saveCashConfig();
                } else {
                    updateCashConfig();
                }
                break;
        }
    }


    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        switch (requestCode) {
            case 1027:
                OkHttpResponse<CashConfigModel> cashOkHttpResponse = (OkHttpResponse<CashConfigModel>) object;
                // After a first binding, the new config is passed to the withdrawal screen under
                // "DATA". That screen is opened before this one returns RESULT_OK and finishes.
                if (cashOkHttpResponse.isSuccess() && cashOkHttpResponse.getData() != null) {
                    TUtil.showSuccessToast(mContext, R.string.bind_submit_success);
                    Intent intent = new Intent(mContext, WithDrawActivity.class);
                    intent.putExtra("DATA", cashOkHttpResponse.getData());
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    TUtil.showFailToast(mContext, R.string.bind_submit_false);
                }
                break;
            case 1030:
                OkHttpResponse<CashConfigModel> updateOkHttpResponse = (OkHttpResponse<CashConfigModel>) object;
                // An update returns RESULT_OK without a toast and without opening the withdrawal
                // screen. A failed update keeps the screen open for another try.
                if (updateOkHttpResponse.isSuccess() && updateOkHttpResponse.getData() != null) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    TUtil.showFailToast(mContext, R.string.bind_submit_false);
                }
                break;
        }
    }
}
