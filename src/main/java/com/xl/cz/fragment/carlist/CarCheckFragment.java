/*
 * Shows a paged, pull-to-refresh list of car records from the getCheckCarListByPage endpoint and
 * opens CarInfoActivity for a tapped row. initData starts the first request with pageNum 1, and
 * the refresh and load-more gestures change pageNum and request again. Every reply arrives in
 * onNetRequestCallBack under code 1016, where page 1 replaces the list and later pages append to
 * it.
 */
package com.xl.cz.fragment.carlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.CarInfoActivity;
import com.xl.cz.adapter.CarInfoAdapter;
import com.xl.cz.fragment.base.BaseFragment;
import com.xl.cz.model.CarInfoModel;
import com.xl.cz.net.OkHttpListResponse;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.TUtil;

import java.util.ArrayList;
import java.util.List;

public class CarCheckFragment extends BaseFragment implements CarInfoAdapter.OnCarClickListener {

    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rclv_car)
    RecyclerView rclvCar;
    /**
     * Hides BaseFragment's static unbinder, so the binding made in onCreateView belongs to this
     * fragment and is released in this class's onDestroyView.
     */
    Unbinder unbinder;

    private CarInfoAdapter carInfoAdapter;
    private List<CarInfoModel> carInfoModelList;
    /**
     * Starts at 1. Refresh resets it to 1, load-more adds 1 and a failed or empty later page
     * takes that 1 back.
     */
    private int pageNum = 1;//分页查询，页码

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_car_check, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initData() {
        // The same list object is handed to the adapter here and to setData in each reply, and it
        // is cleared and filled in place.
        carInfoModelList = new ArrayList<>();
        carInfoAdapter = new CarInfoAdapter(mContext, carInfoModelList);
        // Registered through setOnCheckCarClickListener, so taps reach onCarClick below.
        carInfoAdapter.setOnCheckCarClickListener(this);
        getCheckCarListByPage();

    }

    @Override
    protected void initView() {
        rclvCar.setAdapter(carInfoAdapter);
        rclvCar.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initEvent() {
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply clear the list before adding, so a refresh
                // replaces the rows instead of duplicating them.
                pageNum = 1;
                getCheckCarListByPage();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the URL carries the next page. For example,
                // with page 1 shown, pageNum becomes 2 and the request asks for page 2 with
                // PAGE_SIZE 10.
                pageNum ++;
                getCheckCarListByPage();

            }
        });
    }

    @Override
    public void onCarClick(CarInfoModel carInfoModel) {
        Intent intent = new Intent(mContext, CarInfoActivity.class);
        intent.putExtra("DATA", carInfoModel);
        // TYPEDATA 1 matches the value this fragment passes to setData.
        intent.putExtra("TYPEDATA", 1);
        startActivity(intent);
    }

    /**
     * 获取我的车源列表(待审核)
     */
    private void getCheckCarListByPage() {
        // Sends pageNum and PAGE_SIZE as path values with token signing. The TypeToken makes Gson
        // build an OkHttpResponse wrapping an OkHttpListResponse of CarInfoModel, which
        // onNetRequestCallBack casts back.
        sendGetRequset(AppContants.getCheckCarListByPage, 1016, true,
                new TypeToken<OkHttpResponse<OkHttpListResponse<CarInfoModel>>>() {
                }.getType(), String.valueOf(pageNum), PAGE_SIZE);
    }

    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        if (requestCode == 1016) {//获取我的车源列表(待审核)
            // Both finish calls run on every 1016 reply, so whichever indicator the gesture
            // started stops, whether or not the page had data.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            OkHttpResponse<OkHttpListResponse<CarInfoModel>> listResponse = (OkHttpResponse) object;
            // Data counts only when the reply succeeded and getData() and its result list are
            // non-null and non-empty; anything else falls into the else branch.
            if (listResponse.isSuccess() && listResponse.getData() != null && listResponse.getData().getResult() != null && listResponse.getData().getResult().size() > 0) {
                // Trace: a refresh sets pageNum to 1, so a reply with 10 items clears the old
                // rows, hides the no-data view and adds the 10. A following load-more with pageNum
                // 2 keeps those 10 and appends the new page.
                if (1 == pageNum) {//清空重置
                    carInfoModelList.clear();
                    rlNodata.setVisibility(View.GONE);
                }
                carInfoModelList.addAll(listResponse.getData().getResult());
                carInfoAdapter.setData(carInfoModelList, 1);
            } else {
                // A failed or empty reply empties the list and shows the no-data view on page 1.
                // On later pages it shows a toast and steps pageNum back, so the next load-more
                // asks for the same page again.
                if (1 == pageNum) {
                    carInfoModelList.clear();
                    carInfoAdapter.setData(carInfoModelList, 1);
                    rlNodata.setVisibility(View.VISIBLE);
                } else {
                    // For example, pageNum 3 with an empty reply goes back to 2 and nothing is
                    // appended.
                    pageNum--;
                    TUtil.showFailToast(mContext, R.string.app_no_more_data);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases this class's own binding after the base method, which only handles the static
        // field.
        unbinder.unbind();
    }
}
