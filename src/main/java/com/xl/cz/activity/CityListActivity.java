/*
 * Lets the user pick a city and hands it back to the caller as the "DATA" extra with RESULT_OK.
 * The full list comes from request 1021, is sorted by first pinyin letter and fills
 * cityAllAdapter. Cities with areaType 1 also fill a four-column hot grid that sits in that list's
 * header view. A letter index bar scrolls the list to the first city under the touched letter, and
 * a full-screen search popup filters cities by name prefix. Taps in all three adapters go to
 * onCityClick.
 */
package com.xl.cz.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.xl.cz.AppContants;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.adapter.CityAllAdapter;
import com.xl.cz.adapter.CityHotAdapter;
import com.xl.cz.adapter.CitySerachAdapter;
import com.xl.cz.model.CityInfoModel;
import com.xl.cz.net.OkHttpResponse;
import com.xl.cz.util.AppUtils;
import com.xl.cz.view.CustomQuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityListActivity extends BaseActivity implements CityAllAdapter.OnCityClickListener, CityHotAdapter.OnCityClickListener, CitySerachAdapter.OnCityClickListener {
    @BindView(R.id.rclv_city_all)
    RecyclerView rclvCityAll;
    @BindView(R.id.v_quick)
    CustomQuickIndexBar v_quick;
    @BindView(R.id.rl_tittle)
    RelativeLayout rlTittle;

    /**
     * Grid inside the header view; its height is set by hand once the hot cities are known.
     */
    private RecyclerView rclvCityHot;

    private List<CityInfoModel> cityInfoModelList;//城市数据
    private List<CityInfoModel> hotCityInfoModelList;//热门城市数据
    private List<CityInfoModel> searchCityInfoModelList;//搜索城市数据
    private CityAllAdapter cityAllAdapter;//城市数据
    private CityHotAdapter cityHotAdapter;//热门城市数据
    /**
     * Backs the search popup's list, which is refilled on every text change.
     */
    private CitySerachAdapter citySerachAdapter;
    /**
     * Created on first use and then kept, so later opens reuse the same view and listeners.
     */
    private PopupWindow searchPopupWindow;

    /**
     * Letters given to the index bar; getChoseIndex compares each one with a city's first pinyin.
     */
    public final static String[] INDEX_ARRAYS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The reply arrives in onNetRequestCallBack; until then every list and adapter is empty.
        getServiceAllCityList();
    }

    @Override
    protected void initData() {
        cityInfoModelList = new ArrayList<>();
        hotCityInfoModelList = new ArrayList<>();
        searchCityInfoModelList = new ArrayList<>();
        cityAllAdapter = new CityAllAdapter(mContext, cityInfoModelList);
        // The hot adapter also receives the caller's "DATA" string extra.
        cityHotAdapter = new CityHotAdapter(mContext, hotCityInfoModelList, getIntent().getStringExtra("DATA"));
        citySerachAdapter = new CitySerachAdapter(mContext, searchCityInfoModelList);
        v_quick.setData(INDEX_ARRAYS);
    }

    @Override
    protected void initView() {
        // This header holds the hot-city grid and is handed to cityAllAdapter as its header view.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_city, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rclvCityHot = headerView.findViewById(R.id.rclv_city_hot);
        rclvCityHot.setAdapter(cityHotAdapter);
        rclvCityHot.setLayoutManager(new GridLayoutManager(mContext, 4));
        cityAllAdapter.setHeaderView(headerView);
        rclvCityAll.setAdapter(cityAllAdapter);
        rclvCityAll.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initEvent() {
        cityAllAdapter.setOnCityClickListener(this);
        cityHotAdapter.setOnCityClickListener(this);
        citySerachAdapter.setOnCityClickListener(this);
        v_quick.setOnIndexChangeListener(new CustomQuickIndexBar.OnIndexChangeListener() {
            @Override
            public void onIndexChange(String selectIndex) {
                // Scrolls so the first city under the touched letter comes into view; a letter
                // with no city scrolls to position 0.
                rclvCityAll.scrollToPosition(getChoseIndex(selectIndex));
            }

            @Override
            public void onActionUp() {

            }
        });
    }

    @Override
    public void onCityClick(CityInfoModel cityInfoModel) {
        // The chosen city is put into the intent that launched this screen, and that same intent
        // is handed back as the result.
        setResult(RESULT_OK, getIntent().putExtra("DATA", cityInfoModel));
        // A pick from the search results closes the search popup with the screen.
        if (searchPopupWindow != null) {
            searchPopupWindow.dismiss();
        }
        finish();
    }


    @OnClick({R.id.imgv_back, R.id.txv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.txv_serach:
                showSearchPopWindow();
                break;
        }
    }

    /**
     * Relies on cityInfoModelList being sorted by first pinyin, so the first match is the start of
     * that letter's block. The result is one past the list index, which steps over the header
     * view. For example, if the first "B" city sits at list index 5, the result is 6. With no data
     * or no match it returns 0.
     */
    private int getChoseIndex(String indexChar) {
        if (cityInfoModelList == null || cityInfoModelList.size() == 0) {
            return 0;
        }
        for (CityInfoModel cityInfoModel : cityInfoModelList) {
            if (indexChar.equals(cityInfoModel.getFristPinYin())) {
                return cityInfoModelList.indexOf(cityInfoModel) + 1;
            }
        }
        return 0;
    }

    private void showSearchPopWindow() {
        if (searchPopupWindow == null) {
            View popView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_search_city, null);
            final TextView txv_nothing = popView.findViewById(R.id.txv_nothing);
            EditText editSerach = popView.findViewById(R.id.edit_serach);
            // Gaining focus shows the popup again, and losing it dismisses the popup.
            editSerach.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showSearchPopWindow();
                    } else {
                        searchPopupWindow.dismiss();
                    }
                }
            });
            editSerach.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Results are rebuilt from the full list each time, not narrowed from the last
                    // search, so deleting characters widens the matches again.
                    searchCityInfoModelList.clear();
                    if (!TextUtils.isEmpty(s)) {
                        for (CityInfoModel cityInfoModel : cityInfoModelList) {
                            // A case-sensitive prefix test on the Chinese name: "北" matches "北京",
                            // but "京" does not.
                            if (cityInfoModel.getCnName().startsWith(s.toString())) {
                                searchCityInfoModelList.add(cityInfoModel);
                            }
                        }
                        txv_nothing.setVisibility(View.GONE);
                    } else {
                        // Empty text leaves the result list empty and shows the nothing label.
                        txv_nothing.setVisibility(View.VISIBLE);
                    }
                    citySerachAdapter.setData(searchCityInfoModelList);
                }
            });
            popView.findViewById(R.id.txv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchPopupWindow.dismiss();
                }
            });
            RecyclerView rclvCitySearch = popView.findViewById(R.id.rclv_city_search);
            rclvCitySearch.setAdapter(citySerachAdapter);
            rclvCitySearch.setLayoutManager(new LinearLayoutManager(mContext));
            // Fills the screen. It is focusable so the EditText can take input, and with clipping
            // disabled it may extend past the screen edges.
            searchPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            searchPopupWindow.setAnimationStyle(R.style.Animation_AppCompat_Dialog);
            searchPopupWindow.setFocusable(true);
            searchPopupWindow.setClippingEnabled(false);
            searchPopupWindow.setOutsideTouchable(false);
        }
        // rlTittle only supplies the window to attach to; TOP gravity with zero offsets places the
        // popup at the top.
        searchPopupWindow.showAtLocation(rlTittle, Gravity.TOP, 0, 0);
    }

    private void getServiceAllCityList() {
        sendGetRequset(AppContants.getServiceAllCityList, 1021, false,
                new TypeToken<OkHttpResponse<List<CityInfoModel>>>() {
                }.getType());
    }


    @Override
    protected void onNetRequestCallBack(int requestCode, Object object) {
        super.onNetRequestCallBack(requestCode, object);
        if (requestCode == 1021) {
            OkHttpResponse<List<CityInfoModel>> okHttpResponse = (OkHttpResponse<List<CityInfoModel>>) object;
            // A failed reply or null data leaves every list and adapter as it was.
            if (okHttpResponse.isSuccess() && okHttpResponse.getData() != null) {
                // Sorting the reply data in place before copying it gives the order that
                // getChoseIndex depends on.
                Collections.sort(okHttpResponse.getData(), new Comparator<CityInfoModel>() {
                    @Override
                    public int compare(CityInfoModel o1, CityInfoModel o2) {
                        return o1.getFristPinYin().compareTo(o2.getFristPinYin());
                    }
                });
                cityInfoModelList.addAll(okHttpResponse.getData());
                if (cityInfoModelList.size() > 0) {
                    for (CityInfoModel cityInfoModel : cityInfoModelList) {
                        // areaType 1 marks a hot city. Hot cities also stay in the full list, in
                        // the same sorted order.
                        if (cityInfoModel.getAreaType() == 1) {
                            hotCityInfoModelList.add(cityInfoModel);
                        }
                    }
                }
                cityAllAdapter.setData(cityInfoModelList);
                cityHotAdapter.setData(hotCityInfoModelList);
                // Row count for the four-column grid, rounded up. For example, 10 hot cities give
                // 10 / 4 = 2, plus 1 for the remainder of 2, so 3 rows.
                int line = hotCityInfoModelList.size() / 4;
                if (hotCityInfoModelList.size() % 4 != 0) {
                    line++;
                }
                // Each row gets 40 dp, converted to pixels by AppUtils.dp2px; 3 rows give a 120 dp
                // grid.
                rclvCityHot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(mContext, line * 40)));
            }
        }
    }
}
