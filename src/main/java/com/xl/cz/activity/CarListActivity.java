/*
 * Shows one car list picked by the integer "DATA" extra of the launching intent. initData maps
 * that value to a title and a list fragment, and initView adds that fragment into fl_content in
 * one committed transaction, so initData has to run before initView.
 */
package com.xl.cz.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.fragment.base.BaseFragment;
import com.xl.cz.fragment.carlist.CarCheckFragment;
import com.xl.cz.fragment.carlist.CarNoObtainedFragment;
import com.xl.cz.fragment.carlist.CarObtainedFragment;
import com.xl.cz.fragment.carlist.CarStayObtainFragment;

public class CarListActivity extends BaseActivity {
    @BindView(R.id.txv_tittle)
    TextView txvTittle;

    /**
     * Value of the "DATA" extra, read as 0 when the extra is absent; 1 to 4 pick the check,
     * stay-obtain, obtained and not-obtained lists.
     */
    private int selectType;
    private BaseFragment carListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so txvTittle is already
        // bound for anything the base class runs during that call.
        setContentView(R.layout.activity_car_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // For example, a value of 3 sets the car_obtained title and creates a CarObtainedFragment,
        // which initView then adds.
        selectType = getIntent().getIntExtra("DATA", 0);
        switch (selectType) {
            case 1:
                txvTittle.setText(R.string.car_check);
                carListFragment = new CarCheckFragment();
                break;
            case 2:
                txvTittle.setText(R.string.car_checked);
                carListFragment = new CarStayObtainFragment();
                break;
            case 3:
                txvTittle.setText(R.string.car_obtained);
                carListFragment = new CarObtainedFragment();
                break;
            case 4:
                txvTittle.setText(R.string.car_obtained_no);
                carListFragment = new CarNoObtainedFragment();
                break;
        }
    }

    @Override
    protected void initView() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(R.id.fl_content, carListFragment);
        mFragmentTransaction.commit();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.imgv_back)
    public void onViewClicked() {
        finish();
    }
}
