/*
 * Loads one unpaged list of car records from getStayObtainCarList when the view is created, under
 * code 1017, and shows it or a no-data view. The order follows BaseFragment: initData builds the
 * adapter and sends the request, initView attaches the adapter, and the reply is handled in
 * onNetRequestCallBack. A tapped row opens CarInfoActivity with TYPEDATA 2.
 */
package com.xl.cz.fragment.carlist;

import android.content.Intent;
import android.os.Bundle;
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
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.CarInfoActivity;
import com.xl.cz.adapter.CarInfoAdapter;
import com.xl.cz.fragment.base.BaseFragment;
import com.xl.cz.model.CarInfoModel;
import com.xl.cz.net.OkHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class CarStayObtainFragment extends BaseFragment implements CarInfoAdapter.OnCarClickListener {


    @BindView(R.id.rclv_car)
    RecyclerView rclvCar;
    /**
     * Hides BaseFragment's static unbinder, so the binding is stored and released in this class.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private CarInfoAdapter carInfoAdapter;
    private List<CarInfoModel> carInfoModelList;
    private int pageNum = 1;//分页查询，页码

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_car_stay_obtain, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initData() {
        carInfoModelList = new ArrayList<>();
        carInfoAdapter = new CarInfoAdapter(mContext, carInfoModelList);
        // Registers through setOnCheckCarClickListener, the same call CarCheckFragment uses, not
        // the one the obtained lists use.
        carInfoAdapter.setOnCheckCarClickListener(this);
        getStayObtainCarList();
    }

    @Override
    protected void initView() {
        rclvCar.setAdapter(carInfoAdapter);
        rclvCar.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onCarClick(CarInfoModel carInfoModel) {
        Intent intent = new Intent(mContext, CarInfoActivity.class);
        intent.putExtra("DATA", carInfoModel);
        intent.putExtra("TYPEDATA", 2);
        startActivity(intent);
    }

    /**
     * 获取我的车源列表(待提车)
     */
    private void getStayObtainCarList() {
        // No path values are sent, only token signing. Gson builds an OkHttpResponse wrapping a
        // List of CarInfoModel.
        sendGetRequset(AppContants.getStayObtainCarList, 1017, true,
                new TypeToken<OkHttpResponse<List<CarInfoModel>>>() {
                }.getType());
    }

    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        if (requestCode == 1017) {//获取我的车源列表(待提车)
            OkHttpResponse<List<CarInfoModel>> listResponse = (OkHttpResponse) object;
            if (listResponse.isSuccess() && listResponse.getData() != null && listResponse.getData().size() > 0) {
                // rlNodata is used without a null check here; the handler's getView() check is
                // what keeps this from running after the view is destroyed.
                rlNodata.setVisibility(View.GONE);
                carInfoModelList.addAll(listResponse.getData());
                // Passes 1 to setData while onCarClick sends TYPEDATA 2.
                carInfoAdapter.setData(carInfoModelList, 1);
            } else {
                rlNodata.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases this class's own binding after the base method has handled the static one.
        unbinder.unbind();
    }
}
