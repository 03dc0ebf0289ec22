/*
 * Inflates a fixed layout and binds its submit button through ButterKnife, so that a tap finishes
 * the host activity. The binding is released in onDestroyView.
 */
package com.xl.cz.fragment.carupdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.xl.cz.R;
import com.xl.cz.fragment.base.BaseFragment;

/**
 * 上传第三步：提交成功，等待审核
 */
public class UpdateFinishFragment extends BaseFragment {

    /**
     * Returned by bind in onCreateView; it must be set by the time onDestroyView unbinds it.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_update_finish, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.txv_submit)
    public void onViewClicked() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here detaches the submit listener; a second unbind of the same binding would
        // throw.
        unbinder.unbind();
    }
}
