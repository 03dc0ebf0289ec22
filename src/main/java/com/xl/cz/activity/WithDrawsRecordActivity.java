/*
 * Paged list of withdrawal records, following the same page and reply pattern as the wallet record
 * list. initData requests page 1 under code 1029, and the refresh and load-more listeners set
 * pageNum and request again. The reply handler reads pageNum when the reply arrives: page 1
 * replaces the list or shows the no-data view, and a later page is appended, or on an empty or
 * failed reply pageNum steps back and a toast is shown. The list is owned here and shared with the
 * adapter, which receives it again after each change.
 */
package com.xl.cz.activity;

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
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.adapter.RecordWithDrawsAdapter;
import com.xl.cz.model.WalletRecordModel;
import com.xl.cz.net.OkHttpListResponse;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.TUtil;

import java.util.ArrayList;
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
     * Next page to request, starting at 1. Refresh resets it to 1, load-more adds one and an empty
     * or failed later page subtracts one again.
     */
    private int pageNum = 1;

    /**
     * Created in initData before the adapter that holds it, and changed in place by the reply
     * handler.
     */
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
        walletRecordModelList = new ArrayList<>();
        recordWithDrawsAdapter = new RecordWithDrawsAdapter(mContext, walletRecordModelList);
        getWalletRecordByPage();
    }

    @Override
    protected void initView() {
        txvTittle.setText(R.string.with_record);
        reclvRecord.setAdapter(recordWithDrawsAdapter);
        reclvRecord.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the reply replace the current list.
                pageNum = 1;
                getWalletRecordByPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request is sent. The reply handler undoes it if that page
                // turns out empty.
                pageNum++;
                getWalletRecordByPage();
            }
        });
    }

    /**
     * 分页查询记录
     */
    private void getWalletRecordByPage() {
        // PAGE_SIZE is fixed at 10, sent as a string with the page number. It uses request code
        // 1029, the same code as the wallet record query.
        sendGetRequset(AppContants.getCashDrawsListByPage, 1029, true,
                new TypeToken<OkHttpResponse<OkHttpListResponse<WalletRecordModel>>>() {
                }.getType(), String.valueOf(pageNum), PAGE_SIZE);
    }

    @Override
    protected void onNetRequestCallBack(int mRequestCode, Object object) {
        super.onNetRequestCallBack(mRequestCode, object);
        if (mRequestCode == 1029) {
            // Stops whichever indicator is running, on success and on failure alike.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            OkHttpResponse<OkHttpListResponse<WalletRecordModel>> recordOkHttpResponse = (OkHttpResponse<OkHttpListResponse<WalletRecordModel>>) object;
            // 第一页替换列表，空的第一页清空列表并显示无数据
            if (recordOkHttpResponse.isSuccess() && recordOkHttpResponse.getData() != null && recordOkHttpResponse.getData().getResult() != null && recordOkHttpResponse.getData().getResult().size() > 0) {
                if (pageNum == 1) {
                    walletRecordModelList.clear();
                }
                rlNodata.setVisibility(View.GONE);
                // Records are appended in the order returned, with no check for entries already in
                // the list.
                walletRecordModelList.addAll(recordOkHttpResponse.getData().getResult());
                recordWithDrawsAdapter.setData(walletRecordModelList);
            } else {
                // 空的后续页退回页码，下次加载仍取这一页
                if (pageNum == 1) {
                    walletRecordModelList.clear();
                    recordWithDrawsAdapter.setData(walletRecordModelList);
                    rlNodata.setVisibility(View.VISIBLE);
                } else {
                    pageNum--;
                    TUtil.showFailToast(mContext, "没有更多数据");
                }
            }
        }
    }

    /**
     * Back only finishes the screen, and no result is set for the caller.
     */
    @OnClick(R.id.imgv_back)
    public void onViewClicked() {
        finish();
    }
}
