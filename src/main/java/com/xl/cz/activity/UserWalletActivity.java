/*
 * Shows the wallet balance and a paged list of wallet flow records, and routes the withdrawal
 * button by the account's identity check state. initData sends three GET requests tagged 1026
 * (balance), 1028 (withdrawal config) and 1029 (one record page), and onNetRequestCallBack handles
 * each reply by that code. pageNum is shared by the refresh and load-more listeners, the request
 * and the reply handler, and its value when a reply arrives decides whether the page replaces the
 * list or is appended to it. cashConfigModel decides whether the withdrawal button leads to bank
 * binding or to withdrawal, and onActivityResult re-requests data when either screen returns.
 */
package com.xl.cz.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xl.cz.AppConfig;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.adapter.RecordWalletAdapter;
import com.xl.cz.model.CashConfigModel;
import com.xl.cz.model.WalletInfoModel;
import com.xl.cz.model.WalletRecordModel;
import com.xl.cz.net.OkHttpListResponse;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.TUtil;
import com.xl.cz.view.CustomDialog;
import com.xl.cz.view.CustomToastDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class UserWalletActivity extends BaseActivity {


    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.txv_blance)
    TextView txvBlance;
    @BindView(R.id.reclv_record)
    RecyclerView reclvRecord;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter in initData. The 1029 handler changes this same list in
     * place and then passes it back to the adapter through setData.
     */
    private List<WalletRecordModel> walletRecordModelList;
    private RecordWalletAdapter recordWalletAdapter;

    /**
     * Page to request next, starting at 1. The value 1 means the response replaces the list
     * instead of appending to it. Refresh and a return from withdrawal reset it to 1, load-more
     * advances it and a failed or empty later page steps it back.
     */
    private int pageNum = 1;

    /**
     * Withdrawal config from the 1028 reply. It stays null until a successful reply with data
     * arrives and is only ever replaced, never cleared.
     */
    private CashConfigModel cashConfigModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_wallet);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Passing 0 clears every system UI flag on the decor view, which on API 23 and later
        // includes the light status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    @Override
    protected void initData() {
        // The list must exist before the adapter is built, because the adapter is given this list.
        walletRecordModelList = new ArrayList<>();
        recordWalletAdapter = new RecordWalletAdapter(mContext, walletRecordModelList);
        // The three requests carry distinct codes, so each reply is handled on its own in
        // onNetRequestCallBack.
        getCashConfig();
        getProviderWallet();
        getWalletRecordByPage();
    }

    @Override
    protected void initView() {
        // Relies on recordWalletAdapter having been created in initData.
        reclvRecord.setAdapter(recordWalletAdapter);
        reclvRecord.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the list rather than append to it.
                pageNum = 1;
                getWalletRecordByPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum advances before the request. If that page comes back failed or empty,
                // the reply handler steps it back.
                pageNum++;
                getWalletRecordByPage();
            }
        });
    }


    /**
     * 获取钱包总余额
     */
    private void getProviderWallet() {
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

    /**
     * 分页查询记录
     */
    private void getWalletRecordByPage() {
        // PAGE_SIZE is fixed at 10. The page number and the size are sent as strings.
        sendGetRequset(AppContants.getProviderWalletFlowByPage, 1029, true,
                new TypeToken<OkHttpResponse<OkHttpListResponse<WalletRecordModel>>>() {
                }.getType(), String.valueOf(pageNum), PAGE_SIZE);
    }

    /**
     * Back finishes the screen. The menu branches on getCardCheck, and nothing happens while
     * AppConfig.providerAccountModel is null.
     */
    @OnClick({R.id.imgv_back, R.id.txv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.txv_menu:
                if (AppConfig.providerAccountModel != null)
                    switch (AppConfig.providerAccountModel.getCardCheck()) {
                        // State 1 only shows an informational dialog saying the verification is
                        // under review.
                        case 1:
                            new CustomToastDialog(mContext, "温馨提示", "账号实名认证审核中，请等待").show();
                            break;
                        // State 2 asks for a new upload, and confirming opens UserAuthActivity.
                        // Cancel does nothing.
                        case 2:
                            CustomDialog customDialog = new CustomDialog(mContext, "温馨提示", "身份认证未通过，请重新上传");
                            customDialog.setOnDialogListener(new CustomDialog.OnDialogListener() {
                                @Override
                                public void onCancle() {
                                }

                                @Override
                                public void onSubmit() {
                                    startActivity(new Intent(mContext, UserAuthActivity.class));
                                }
                            });
                            customDialog.show();
                            break;
                        // State 3 with no config loaded opens bank binding under code 1000, and
                        // its return reloads the config. With a config it opens withdrawal under
                        // code 1001 and passes the config as the "DATA" extra.
                        case 3:
                            if (null == cashConfigModel) {
                                startActivityForResult(new Intent(mContext, UserBindBankActivity.class), 1000);
                            } else {
                                Intent intent2 = new Intent(mContext, WithDrawActivity.class);
                                intent2.putExtra("DATA", cashConfigModel);
                                startActivityForResult(intent2, 1001);
                            }
                            break;
                        // Any other state value prompts for identity verification, and confirming
                        // opens UserAuthActivity.
                        default:
                            CustomDialog dialog = new CustomDialog(mContext, "温馨提示", "请实名认证");
                            dialog.setOnDialogListener(new CustomDialog.OnDialogListener() {
                                @Override
                                public void onCancle() {
                                }

                                @Override
                                public void onSubmit() {
                                    startActivity(new Intent(mContext, UserAuthActivity.class));
                                }
                            });
                            dialog.show();
                            break;
                    }
            default:
                break;
        }
    }

    @Override
    protected void onNetRequestCallBack(int mRequestCode, Object object) {
        // The base handler runs first for every code, before the code-specific handling below.
        super.onNetRequestCallBack(mRequestCode, object);
        switch (mRequestCode) {

            case 1026:
                OkHttpResponse<WalletInfoModel> okHttpResponse = (OkHttpResponse<WalletInfoModel>) object;
                // The balance is shown with ¥ and two decimals, rounded half-down: 12.345 shows
                // 12.34 and 12.346 shows 12.35. A failed reply leaves the label unchanged.
                if (okHttpResponse.isSuccess())
                    txvBlance.setText("¥" + okHttpResponse.getData().getBalance().setScale(2, BigDecimal.ROUND_HALF_DOWN).toPlainString());
                break;
            case 1028:
                OkHttpResponse<CashConfigModel> cashOkHttpResponse = (OkHttpResponse<CashConfigModel>) object;
                // A failed reply or null data keeps whatever config was loaded before.
                if (cashOkHttpResponse.isSuccess() && cashOkHttpResponse.getData() != null) {
                    cashConfigModel = cashOkHttpResponse.getData();
                }
                break;
            case 1029: {
                // Both finish calls run on every 1029 reply, whichever gesture started it, so the
                // refresh or load-more indicator stops even when the request fails.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                OkHttpResponse<OkHttpListResponse<WalletRecordModel>> recordOkHttpResponse = (OkHttpResponse<OkHttpListResponse<WalletRecordModel>>) object;

                // A non-empty page fills the list, and page 1 discards the old records first.
                if (recordOkHttpResponse.isSuccess() && recordOkHttpResponse.getData() != null && recordOkHttpResponse.getData().getResult() != null && recordOkHttpResponse.getData().getResult().size() > 0) {
                    // The check reads pageNum as it is when the reply arrives, not as it was when
                    // the request was sent.
                    if (pageNum == 1) {
                        walletRecordModelList.clear();
                    }
                    rlNodata.setVisibility(View.GONE);
                    walletRecordModelList.addAll(recordOkHttpResponse.getData().getResult());
                    // The adapter receives the same list object it already holds.
                    recordWalletAdapter.setData(walletRecordModelList);
                } else {
                    // An empty first page empties the list and shows the no-data view. An empty
                    // later page only shows a toast, keeps the list as it is and steps pageNum
                    // back, so the next load-more asks for the same page again.
                    if (pageNum == 1) {
                        walletRecordModelList.clear();
                        recordWalletAdapter.setData(walletRecordModelList);
                        rlNodata.setVisibility(View.VISIBLE);
                    } else {
                        pageNum--;
                        TUtil.showFailToast(mContext, "没有更多数据");
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Back from bank binding, the config reloads whatever the resultCode, so that once a
            // config exists the next menu tap opens withdrawal.
            case 1000:
                getCashConfig();
                break;
            // Back from withdrawal, the balance and the records from page 1 reload whatever the
            // resultCode.
            case 1001:
                getProviderWallet();
                pageNum = 1;
                getWalletRecordByPage();
                break;
        }
    }
}
