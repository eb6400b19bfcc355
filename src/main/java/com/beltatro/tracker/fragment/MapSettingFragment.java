/*
 * Screen for choosing the map type. A RecyclerView lists the entries of MAP_TYPES, and tapping a
 * row sends that type to the server through SetMapTypePresenter and marks it selected in the
 * adapter. The initial selection and a ChoiceMapImpl callback arrive as fragment arguments, and on
 * back press the adapter's current selection is passed to that callback. Views are bound with
 * ButterKnife in onCreateView and released in onDestroyView. The presenter reports the server
 * result through the View2 methods, which show toasts.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.fragment.adapter.GestureItemTouchListener;
import com.beltatro.tracker.fragment.adapter.MapSettingListAdapter;
import com.beltatro.tracker.http.presenter2.SetMapTypePresenter;
import com.beltatro.tracker.http.contract.SetMapTypeContract;
import com.beltatro.tracker.http.request.SetMapTypeRequest;
import com.beltatro.tracker.impl.ChoiceMapImpl;
import com.beltatro.tracker.config.AppConfig;

import java.util.Arrays;
import java.util.List;

public class MapSettingFragment extends BaseFragment implements SetMapTypeContract.View2 {
    /**
     * Row position is the list index: row 0 sends type 1 and row 1 sends type 2. The adapter gets
     * the same list, so row order and request values match.
     */
    private static final List<Integer> MAP_TYPES = Arrays.asList(1, 2);
    private static final String KEY_SELECTED_MAP = "map_setting_selected_map";
    @BindView(R.id.map_setting_rv)
    RecyclerView mMapSettingRv;
    Unbinder unbinder;


    private SetMapTypePresenter mapSettingPresenter;

    private int selectedMap;
    private MapSettingListAdapter adapter;


    private ChoiceMapImpl choiceMapImpl;

    /**
     * The callback must be Serializable to be stored in the arguments Bundle. onCreate reads both
     * values back.
     */
    public static MapSettingFragment newInstance(int selectedMap, ChoiceMapImpl choiceMapImpl) {
        MapSettingFragment fragment = new MapSettingFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_SELECTED_MAP, selectedMap);
        args.putSerializable("ket_of_choice_map_impl", choiceMapImpl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, selectedMap stays 0, which matches no entry of MAP_TYPES, and
        // choiceMapImpl stays null, so onBackPressed reports nothing.
        if (getArguments() != null) {
            selectedMap = getArguments().getInt(KEY_SELECTED_MAP);
            choiceMapImpl = (ChoiceMapImpl) getArguments().getSerializable("ket_of_choice_map_impl");
        }

        mapSettingPresenter = new SetMapTypePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_map_setting, container, false);
        super.onCreateView(inflater, container, savedInstanceState);

        // Binding must come before initView, which uses mMapSettingRv. The returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, mMainView);

        initView();
        initData();

        return mMainView;
    }

    @Override
    public void initView() {

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mMapSettingRv.setLayoutManager(layoutManager);
        mMapSettingRv.addOnItemTouchListener(new GestureItemTouchListener(mActivity, new GestureItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                ImageView selectorImg = view.findViewById(R.id.map_setting_list_item_selector_iv);
                int selectorVisibility = selectorImg.getVisibility();

                // The tapped row's selector icon is flipped directly for immediate feedback.
                // notifyDataSetChanged below then redraws every row from the adapter's selected
                // type.
                selectorImg.setVisibility(selectorVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);

                // Example: tapping row 1 gives type 2, which is sent as the string "2" for
                // AppConfig.currentUser.
                int mapType = MAP_TYPES.get(position);

                SetMapTypeRequest request = new SetMapTypeRequest();
                request.setMapType(String.valueOf(mapType));
                request.setUser(AppConfig.currentUser);

                // The request is sent and the adapter selection changes at once. A server error
                // only shows a toast and does not restore the previous selection.
                mapSettingPresenter.setMapType(request);
                if (adapter != null) {
                    adapter.setSelectedType(mapType);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void initData() {
        setActionBarTitle();

        setupAdapter();
    }

    /**
     * Runs after setupRecyclerView, so the layout manager and touch listener are already in place
     * when the adapter is attached.
     */
    private void setupAdapter() {
        adapter = new MapSettingListAdapter(mActivity);
        adapter.setSelectedType(selectedMap);
        adapter.setMapTypes(MAP_TYPES);
        mMapSettingRv.setAdapter(adapter);
    }

    @OnClick(R.id.action_bar_back_btn)
    public void onViewClicked() {
        mActivity.onBackPressed();
    }

    private void setActionBarTitle() {
        mActionBarTitleTV.setText(R.string.str_map_setting);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onBackPressed() {
        if (choiceMapImpl != null) {
            // The caller learns the selection as it stands in the adapter, including taps whose
            // request failed. Returns false in every case.
            choiceMapImpl.choiceMap(adapter.getSelectedType());
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound field and the back-button listener. The binding throws if it is
        // unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void onSuccess(String commandId, final Object response) {
        ToastUtils.showToast(mActivity, "设置成功", Toast.LENGTH_SHORT);

    }

    @Override
    public void onError(String errDesc) {
        ToastUtils.showToast(mActivity, errDesc, Toast.LENGTH_SHORT);

    }

    @Override
    public void onDataNull(String errDesc) {
        ToastUtils.showToast(mActivity, errDesc, Toast.LENGTH_SHORT);

    }
}
