/*
 * Shows the stored list of alarm types and lets the user tick or untick them, then hands the final
 * selection back through a callback when leaving. The starting selection and the callback come
 * from the arguments bundle built by newInstance and are read in onCreate. onCreateView binds the
 * layout, initView attaches the click handler and initData parses the type list from preferences
 * into the adapter. Clicks edit selectedTypes, which is given to the adapter again after each
 * change, and onBackPressed passes that list to the callback.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.AlarmTypeInfo;
import com.beltatro.tracker.fragment.adapter.GestureItemTouchListener;
import com.beltatro.tracker.fragment.adapter.MessageAlarmTypeListAdapter;
import com.beltatro.tracker.impl.MessageAlarmTypeSettingImpl;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessageAlarmTypeFragment extends BaseFragment {


    @BindView(R.id.message_alarm_type_rv)
    RecyclerView mAlarmTypeRv;
    /**
     * Ids of the ticked types; it starts as the list from the arguments and may stay null until
     * the first click creates it.
     */
    private ArrayList<Integer> selectedTypes;
    private List<AlarmTypeInfo> alarmTypes;
    private MessageAlarmTypeListAdapter adapter;
    Unbinder unbinder;
    private MessageAlarmTypeSettingImpl settingImpl;

    public MessageAlarmTypeFragment() {
        // Required empty public constructor
    }

    /**
     * The callback is stored with putSerializable, so its type must be Serializable, and it is
     * restored in onCreate along with the id list.
     */
    public static MessageAlarmTypeFragment newInstance(ArrayList<Integer> alarmTypes, MessageAlarmTypeSettingImpl l) {
        MessageAlarmTypeFragment fragment = new MessageAlarmTypeFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("key_of_alarm_type_list", alarmTypes);
        args.putSerializable("MessageAlarmTypeSettingImpl", l);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedTypes = getArguments().getIntegerArrayList("key_of_alarm_type_list");
            settingImpl = (MessageAlarmTypeSettingImpl) getArguments().getSerializable("MessageAlarmTypeSettingImpl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_message_alarm_type, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs mMainView already inflated; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mMainView);

        // initView sets the layout manager before initData attaches the adapter.
        initView();
        initData();

        return mMainView;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mAlarmTypeRv.setLayoutManager(layoutManager);
        mAlarmTypeRv.addOnItemTouchListener(new GestureItemTouchListener(mActivity, new GestureItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index alarmTypes, the list given to the adapter; with no stored list
                // no adapter is set, so there are no rows to click.
                AlarmTypeInfo alarmTypeInfo = alarmTypes.get(position);
                if (alarmTypeInfo != null) {
                    // Created on first use because the arguments may have carried no list.
                    if (selectedTypes == null) {
                        selectedTypes = new ArrayList<>();
                    }
                    // Held as an Integer so contains compares by value against the boxed ids.
                    Integer selectedId = alarmTypeInfo.getId();
                    if (selectedTypes.contains(selectedId)) {
                        selectedTypes.remove(alarmTypeInfo.getId());
                    } else {
                        selectedTypes.add(alarmTypeInfo.getId());
                    }
                    // Every row is redrawn because the ticked state has changed.
                    adapter.setSelectedIds(selectedTypes);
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
        setupActionBar();
        loadAlarmTypes();
    }

    private void loadAlarmTypes() {
        String alarmTypeString = PreferenceHelper.getString(mActivity, PreferenceHelper.KEY_ALARM_TYPE_LIST);
        // An empty or missing preference leaves the list blank, with both adapter and alarmTypes
        // null.
        if (!TextUtils.isEmpty(alarmTypeString)) {
            // The TypeToken subclass keeps the generic element type, so Gson builds AlarmTypeInfo
            // objects rather than generic maps.
            Type t = new TypeToken<ArrayList<AlarmTypeInfo>>() {
            }.getType();
            Gson gson = new Gson();
            alarmTypes = gson.fromJson(alarmTypeString, t);
            adapter = new MessageAlarmTypeListAdapter();
            // selectedTypes may still be null here if the arguments carried no list.
            adapter.setAlarmTypes(alarmTypes, selectedTypes);
            mAlarmTypeRv.setAdapter(adapter);
        }
    }

    @OnClick(R.id.action_bar_back_btn)
    public void onViewClicked() {
        mActivity.onBackPressed();
    }

    private void setupActionBar() {
        mActionBarTitleTV.setText(R.string.str_message_alarm_type);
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
        // The selection is reported each time back is pressed; it may be null if none was given
        // and nothing was clicked.
        if (settingImpl != null) {
            settingImpl.alarmTypeSetting(selectedTypes);
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateView; a second unbind would throw.
        unbinder.unbind();
    }
}
