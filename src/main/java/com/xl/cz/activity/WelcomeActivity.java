package com.xl.cz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;

/**
 * app启动展示页面
 */
public class WelcomeActivity extends BaseActivity {


    @BindView(R.id.imgv_bg)
    ImageView imgvBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wel_come);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // After 2000 ms MainActivity opens, and this screen finishes so Back does not return to
        // it. The delay is posted on a view, so it runs on the main thread. If the user left with
        // Back during the delay, nothing opens.
        imgvBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }

    @Override
    protected void initEvent() {

    }
}
