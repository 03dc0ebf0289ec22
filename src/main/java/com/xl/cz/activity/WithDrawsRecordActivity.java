package com.xl.cz.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.adapter.RecordWithDrawsAdapter;
import com.xl.cz.model.WalletRecordModel;
import com.xl.cz.net.OkHttpListResponse;
import com.xl.cz.net.OkHttpResponse;

import java.util.List;

/**
 * @desc 提现记录
 */

public class WithDrawsRecordActivity extends BaseActivity {


    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.reclv_record)
    RecyclerView reclvRecord;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page number sent with the withdrawal record query.
     */
    private int pageNum = 1;

    private List<WalletRecordModel> walletRecordModelList;
    private RecordWithDrawsAdapter recordWithDrawsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_with_draws_record);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        txvTittle.setText(R.string.with_record);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 分页查询记录
     */
    private void getWalletRecordByPage() {
        // Page size is fixed at 10, sent as a string with the page number. It uses request code
        // 1029, the same code as the wallet record query.
        sendGetRequset(AppContants.getCashDrawsListByPage, 1029, true,
                new TypeToken<OkHttpResponse<OkHttpListResponse<WalletRecordModel>>>() {
                }.getType(), String.valueOf(pageNum), "10");
    }

    /**
     * The back icon just closes this screen.
     */
    @OnClick(R.id.imgv_back)
    public void onViewClicked() {
        finish();
    }
}
