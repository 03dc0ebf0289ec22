/*
 * Withdrawal form. The config arrives in the "DATA" extra, and the balance is requested under code
 * 1026 and shown as the withdrawable amount. A text watcher caps the typed amount at that balance,
 * and the all button fills in the whole balance. Both of these do nothing until walletInfoModel
 * has been loaded. The bank row, after a confirm dialog, opens bank binding. Its return
 * re-requests the config under code 1028, and that reply refreshes the account text.
 */
package com.xl.cz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.model.CashConfigModel;
import com.xl.cz.model.WalletInfoModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.view.CustomDialog;

import java.math.BigDecimal;

/**
 * @desc 提现
 */

public class WithDrawActivity extends BaseActivity {

    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.edit_amount)
    EditText editAmount;
    @BindView(R.id.txv_account)
    TextView txvAccount;
    @BindView(R.id.txv_amount_can)
    TextView txvAmountCan;
    @BindView(R.id.txv_rmb)
    TextView txvRmb;
    @BindView(R.id.imgv_menu)
    ImageView imgvMenu;

    /**
     * Null until a successful 1026 reply. The amount cap and the fill-all button both check it
     * first.
     */
    private WalletInfoModel walletInfoModel;

    /**
     * Starts from the intent extra, is replaced on each successful 1028 reply and is passed on to
     * bank binding.
     */
    private CashConfigModel cashConfigModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // "DATA" is the key UserWalletActivity uses when it starts this screen under code 1001.
        cashConfigModel = (CashConfigModel) getIntent().getSerializableExtra("DATA");
        selectProviderWallet();
    }

    @Override
    protected void initView() {
        txvTittle.setText(R.string.with_draws);
        txvAccount.setText(cashConfigModel.getAccTarget());
    }

    @Override
    protected void initEvent() {
        editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, and before the balance arrives no cap is applied.
                if (!TextUtils.isEmpty(s))
                    if (walletInfoModel != null) {
                        BigDecimal amount;
                        try {
                            amount = new BigDecimal(s.toString());
                        } catch (NumberFormatException e) {
                            // incomplete input such as "."
                            return;
                        }
                        // An amount above the balance is replaced by the balance at two decimals,
                        // rounding down so that it never exceeds the balance. For example, with a
                        // balance of 50.006 an input of 60 becomes 50.00.
                        if (amount.compareTo(walletInfoModel.getBalance()) == 1) {
                            // setText fires this watcher again with the capped value. That value
                            // is at most the balance, so compareTo no longer returns 1 and the
                            // cycle ends after one pass. An amount exactly equal to the balance is
                            // kept as typed.
                            editAmount.setText(walletInfoModel.getBalance().setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                            editAmount.requestFocus();
                            // Moves the cursor to the end of the replaced text, so further typing
                            // appends to it.
                            editAmount.setSelection(editAmount.getText().length());
                        }
                    }
            }
        });
    }

    @OnClick({R.id.imgv_back, R.id.txv_amount_all, R.id.rl_bank, R.id.imgv_menu, R.id.edit_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.txv_amount_all:
                if (walletInfoModel != null) {
                    // Fills in the whole balance using the same two-decimal, rounded-down format as
                    // the cap above.
                    editAmount.setText(walletInfoModel.getBalance().setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                    editAmount.requestFocus();
                    editAmount.setSelection(editAmount.getText().length());
                }
                break;
            // Asks for confirmation first. Submit opens bank binding with the current config under
            // code 1000, and cancel does nothing.
            case R.id.rl_bank:
                CustomDialog customDialog = new CustomDialog(mContext, "温馨提示", "修改绑定银行卡信息?");
                customDialog.setOnDialogListener(new CustomDialog.OnDialogListener() {
                    @Override
                    public void onCancle() {
                    }

                    @Override
                    public void onSubmit() {
                        Intent intent = new Intent(mContext, UserBindBankActivity.class);
                        intent.putExtra("DATA", cashConfigModel);
                        startActivityForResult(intent, 1000);
                    }
                });
                customDialog.show();
                break;
            case R.id.imgv_menu:
                // The records screen is started without awaiting a result.
                startActivity(new Intent(mContext, WithDrawsRecordActivity.class));
                break;
        }
    }


    /**
     * 获取钱包余额
     */
    private void selectProviderWallet() {
        sendGetRequset(AppContants.selectProviderWallet, 1026, true,
                new TypeToken<OkHttpResponse<WalletInfoModel>>() {
                }.getType());
    }

    /**
     * 获取提现限制信息
     */
    private void getCashConfig() {
        sendGetRequset(AppContants.getCashConfig, 1028, true,
                new TypeToken<OkHttpResponse<CashConfigModel>>() {
                }.getType());
    }

    @Override
    protected void onNetRequestCallBack(int mRequestCode, Object object) {
        super.onNetRequestCallBack(mRequestCode, object);
        switch (mRequestCode) {
            case 1026:
                OkHttpResponse<WalletInfoModel> okHttpResponse = (OkHttpResponse<WalletInfoModel>) object;
                if (okHttpResponse.isSuccess()) {
                    walletInfoModel = okHttpResponse.getData();
                    // The label rounds half-down while the cap and fill-all round down. With a
                    // balance of 50.006 the label shows 50.01, but the field is filled with 50.00.
                    txvAmountCan.setText(okHttpResponse.getData().getBalance().setScale(2, BigDecimal.ROUND_HALF_DOWN).toPlainString());
                }
                break;
            case 1028:
                OkHttpResponse<CashConfigModel> cashOkHttpResponse = (OkHttpResponse<CashConfigModel>) object;
                if (cashOkHttpResponse.isSuccess() && cashOkHttpResponse.getData() != null) {
                    cashConfigModel = cashOkHttpResponse.getData();
                    // The bound account text is refreshed, so a changed bank card shows on return
                    // from binding.
                    txvAccount.setText(cashConfigModel.getAccTarget());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The config reloads whatever the resultCode, and the 1028 reply then updates the
            // account text.
            case 1000:
                getCashConfig();
                break;
        }
    }
}
