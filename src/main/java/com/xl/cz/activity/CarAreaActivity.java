/*
 * Lets the user pick a city and returns it to the caller as the activity result. The full city
 * list is fetched from the server on creation. The response, matched by request code 1021, is
 * sorted by first pinyin and fed to the all-cities adapter, and cities of area type 1 are also
 * shown in a four-column hot grid inside that list's header. A search popup filters the same
 * loaded list by name prefix. All three adapters report taps to onCityClick, which sets the result
 * and closes the screen.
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
import android.view.WindowManager;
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
import com.xl.cz.util.AppUtils;
import com.xl.cz.model.CityInfoModel;
import com.xl.cz.net.OkHttpResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarAreaActivity extends BaseActivity implements CityAllAdapter.OnCityClickListener, CityHotAdapter.OnCityClickListener,
        CitySerachAdapter.OnCityClickListener {

    @BindView(R.id.rclv_city_all)
    RecyclerView rclvCityAll;
    @BindView(R.id.rl_tittle)
    RelativeLayout rlTittle;
    private CityAllAdapter allAdapter;
    private CityHotAdapter hotAdapter;
    private CitySerachAdapter searchAdapter;
    /**
     * These lists are the ones handed to the adapters in initData. allCities is also what the
     * popup searches, so a search finds nothing until the server response has arrived.
     */
    private List<CityInfoModel> allCities;
    private List<CityInfoModel> hotCities;
    private List<CityInfoModel> searchResults;
    private RecyclerView rclvCityHot;
    /**
     * Built on first use by showSearchPopup and reused afterwards; it is null until then, which
     * onCityClick checks.
     */
    private PopupWindow searchPopup;

    @Override
    protected void initData() {
        allCities = new ArrayList<>();
        hotCities = new ArrayList<>();
        searchResults = new ArrayList<>();
        allAdapter = new CityAllAdapter(mContext, allCities);
        // The incoming DATA extra is read as a string for the hot-city adapter; onCityClick later
        // overwrites the same key with the chosen CityInfoModel.
        hotAdapter = new CityHotAdapter(mContext, hotCities, getIntent().getStringExtra("DATA"));
        searchAdapter = new CitySerachAdapter(mContext, searchResults);
    }

    @Override
    protected void initView() {
        // The hot-city grid gets its own inflated layout, which is handed to the all-cities
        // adapter as its header view.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_city, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rclvCityHot = headerView.findViewById(R.id.rclv_city_hot);
        rclvCityHot.setAdapter(hotAdapter);
        // Four columns; the grid height set after loading assumes this same count per row.
        rclvCityHot.setLayoutManager(new GridLayoutManager(mContext, 4));
        allAdapter.setHeaderView(headerView);
        rclvCityAll.setAdapter(allAdapter);
        rclvCityAll.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initEvent() {
        allAdapter.setOnCityClickListener(this);
        hotAdapter.setOnCityClickListener(this);
        searchAdapter.setOnCityClickListener(this);
    }

    @Override
    public void onCityClick(CityInfoModel city) {
        // The starting intent is reused as the result, so any extras it arrived with go back along
        // with the city under DATA.
        setResult(RESULT_OK, getIntent().putExtra("DATA", city));
        // A pick from the search results closes the search popup with the screen.
        if (searchPopup != null) {
            searchPopup.dismiss();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes before super.onCreate because initView uses the bound rclvCityAll.
        setContentView(R.layout.activity_car_area);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        loadCityList();
    }

    @Override
    protected void onNetRequestCallBack(int what, Object object) {
        super.onNetRequestCallBack(what, object);
        // 1021 is the request code passed by loadCityList; responses to other codes are left to
        // the base class.
        if (what == 1021) {
            OkHttpResponse<List<CityInfoModel>> response = (OkHttpResponse<List<CityInfoModel>>) object;
            if (response.isSuccess() && response.getData()!=null) {
                // The response list is sorted in place before it is copied, so allCities ends up
                // in first-pinyin order, e.g. a city whose first pinyin is A comes before one
                // whose first pinyin is B.
                Collections.sort(response.getData(), new Comparator<CityInfoModel>() {

                    @Override
                    public int compare(CityInfoModel o1, CityInfoModel o2) {
                        return o1.getFristPinYin().compareTo(o2.getFristPinYin());
                    }
                });
                allCities.addAll(response.getData());
                if (allCities.size() > 0) {
                    for (CityInfoModel cityModel : allCities) {
                        // Area type 1 marks a hot city; such cities also stay in the full list.
                        if (cityModel.getAreaType() == 1) {
                            hotCities.add(cityModel);
                        }
                    }
                }
                allAdapter.setData(allCities);
                hotAdapter.setData(hotCities);
                // four hot cities per row, each row 40dp high
                int line = hotCities.size() / 4;
                // Row count is a ceiling division: 9 hot cities give 9/4 = 2 with remainder 1, so
                // 3 rows and a 120dp grid; with no hot cities the grid height is 0.
                if (hotCities.size() % 4 != 0) {
                    line++;
                }
                rclvCityHot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(mContext, line * 40)));
            }
        }
    }

    @OnClick({R.id.imgv_back, R.id.txv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                // Finishing here sets no result, so the caller gets Android's default cancelled
                // result.
                finish();
                break;
            case R.id.txv_serach:
                showSearchPopup();
                break;
        }
    }

    private void showSearchPopup() {
        // The popup and its listeners are built once; later calls only show it again, keeping the
        // last typed text and its results.
        if (searchPopup == null) {
            View containView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_search_city, null);
            final TextView txvNothing = containView.findViewById(R.id.txv_nothing);
            EditText editText = containView.findViewById(R.id.edit_serach);
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus shows the popup and losing focus dismisses it, so the popup
                    // follows the search box's focus.
                    if (hasFocus)
                        showSearchPopup();
                    else
                        searchPopup.dismiss();
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Results are rebuilt from scratch on each edit: every loaded city whose
                    // getCnName value starts with the typed text is added, in allCities' sorted
                    // order.
                    searchResults.clear();
                    if (!TextUtils.isEmpty(s)) {
                        for (CityInfoModel city : allCities) {
                            if (city.getCnName().startsWith(s.toString())) searchResults.add(city);
                        }

                        // The empty-state view is hidden whenever any text is typed, even if
                        // nothing matches; it shows only when the box is empty.
                        txvNothing.setVisibility(View.GONE);
                    } else txvNothing.setVisibility(View.VISIBLE);
                    searchAdapter.setData(searchResults);
                }
            });
            containView.findViewById(R.id.txv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchPopup.dismiss();
                }
            });
            RecyclerView recyclerView = containView.findViewById(R.id.rclv_city_search);
            recyclerView.setAdapter(searchAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Full-screen and focusable so the search box can take keyboard input. Clipping is
            // off, so it may extend past the screen edges, and tapping outside does not dismiss
            // it.
            searchPopup = new PopupWindow(containView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            searchPopup.setAnimationStyle(R.style.Animation_AppCompat_Dialog);
            searchPopup.setFocusable(true);
            searchPopup.setClippingEnabled(false);
            searchPopup.setOutsideTouchable(false);
        }
        // Placed at the top edge of the window that holds the title bar, with no offset.
        searchPopup.showAtLocation(rlTittle, Gravity.TOP, 0, 0);
    }

    private void loadCityList() {
        // The response comes back through onNetRequestCallBack with what 1021.
        sendGetRequset(AppContants.getServiceAllCityList, 1021, false, new TypeToken<OkHttpResponse<List<CityInfoModel>>>() {
        }.getType());
    }
}
