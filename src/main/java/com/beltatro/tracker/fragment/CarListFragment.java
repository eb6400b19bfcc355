/*
 * Shows a list of vehicles so the user can pick one plate. Every query goes through the
 * presenter's setDeviceState with a string key. A successful reply carrying an ArrayList replaces
 * the adapter's items, and other replies leave the list unchanged. Each edit of the search text
 * queries with the province label's text plus the typed text, and choosing a province from the
 * popup queries with the province alone. Tapping a row passes that row's number to the
 * ChoiceCarImpl taken from the arguments and then navigates back.
 */
package com.beltatro.tracker.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.bean.BindItemInfo;
import com.beltatro.tracker.fragment.adapter.CarListAdapter;
import com.beltatro.tracker.fragment.adapter.GestureItemTouchListener;
import com.beltatro.tracker.http.contract.SetDeviceStateContract2;
import com.beltatro.tracker.http.presenter2.AlarmPresenter;
import com.beltatro.tracker.impl.ChoiceCarImpl;
import com.beltatro.tracker.widget.SelectProvincePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view; only the success callback has an effect.
 */
public class CarListFragment extends BaseFragment implements SetDeviceStateContract2.SetDeviceStateView {
    @BindView(R.id.car_list_province_tv)
    TextView mProvinceTv;
    @BindView(R.id.car_list_search_et)
    EditText mSearchEt;
    @BindView(R.id.car_list_rv)
    RecyclerView mCarListRv;
    Unbinder unbinder;

    private CarListAdapter carListAdapter;
    private List<BindItemInfo> carList;
    private SelectProvincePopupWindow provincePopup;
    private SetDeviceStateContract2.SetDeviceStateModel carListPresenter;
    private ChoiceCarImpl choiceCarCallback;

    /**
     * The callback is stored in the argument Bundle with putSerializable, which requires
     * ChoiceCarImpl to be Serializable. onCreate reads it back with the same key string.
     */
    public static CarListFragment newInstance(ChoiceCarImpl callback) {
        CarListFragment fragment = new CarListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ket_of_choice_car_impl", callback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carListPresenter = new AlarmPresenter(this);
        if (getArguments() != null) {
            // A missing argument leaves the callback null, and row taps then only navigate back.
            choiceCarCallback = (ChoiceCarImpl) getArguments().getSerializable("ket_of_choice_car_impl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_car_list, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        initRecyclerView();
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every change, so each keystroke sends one request. For example, a province
            // label "P" with typed "123" queries "P123".
            @Override
            public void afterTextChanged(Editable s) {
                String carNumber = mProvinceTv.getText() + s.toString();
                requestCarList(carNumber);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mCarListRv.setLayoutManager(layoutManager);
        carListAdapter = new CarListAdapter();
        mCarListRv.setAdapter(carListAdapter);
        mCarListRv.addOnItemTouchListener(new GestureItemTouchListener(mActivity, new GestureItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                // The chosen item is read from the tag on the row's number TextView, so the
                // adapter must tag that view with a BindItemInfo. A null tag skips the callback
                // but still navigates back.
                TextView carNumberView = childView.findViewById(R.id.car_item_number_tv);
                BindItemInfo bindItemInfo = (BindItemInfo) carNumberView.getTag();
                //回调选择的车牌
                if (choiceCarCallback != null && bindItemInfo != null) {
                    choiceCarCallback.choiceCar(bindItemInfo.getNumber());
                }
                mActivity.onBackPressed();
            }

            @Override
            public void onLongClick(View childView, int position) {

            }
        }));
    }

    @Override
    public void initData() {
        setActionBarTitle();
        // The first configured province is the initial query, so AppConfig.provinces must be
        // non-empty here.
        requestCarList(AppConfig.provinces.get(0));
    }

    private void setActionBarTitle() {
        mActionBarTitleTV.setText(R.string.str_car_list);
    }

    /**
     * 刷新列表
     */
    private void refreshList(List<BindItemInfo> list) {
        // Guards calls made before initRecyclerView has created the adapter.
        if (carListAdapter != null) {
            carListAdapter.setItems(list);
        }
    }

    @OnClick({R.id.car_list_province_tv, R.id.action_bar_back_btn})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_list_province_tv:
                showProvincePopup();
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
        }
    }

    /**
     * 显示省份选择菜单
     */
    private void showProvincePopup() {
        // The popup is built once and reused; its item listener updates the label and queries with
        // that province alone, without any search text.
        if (provincePopup == null) {
            provincePopup = new SelectProvincePopupWindow(mActivity);
            provincePopup.setData(AppConfig.provinces);
            provincePopup.setOnItemClick(new SelectProvincePopupWindow.OnItemClick() {
                @Override
                public void onItemClick(String item) {
                    mProvinceTv.setText(item);
                    requestCarList(item);
                    provincePopup.dismiss();
                }
            });
        }
        provincePopup.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 根据code请求车辆列表
     */
    private void requestCarList(String code) {
        // The constant first argument is passed through unchanged; the code string is the only
        // part that varies.
        carListPresenter.setDeviceState(2, code);
    }

    @Override
    public void setDeviceStateSuccess(String msg, Object data) {
        // Only an ArrayList is accepted. Null or any other type is ignored, and the element type
        // is not checked before the cast.
        if (data != null && data instanceof ArrayList) {
            carList = (ArrayList<BindItemInfo>) data;
            refreshList(carList);
        }
    }

    /**
     * Errors and empty replies are ignored, and the list keeps its previous items.
     */
    @Override
    public void setDeviceStateError(String msg) {

    }

    @Override
    public void setDeviceStateDataNull(String msg) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Never consumes the press, so the host always handles back navigation.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null.
        unbinder.unbind();
    }
}
