/*
 * Builds a screen that sends remote instructions to one tracked device, using three collapsible
 * lists filled from static maps that pair a label string resource id with an instruction type
 * code. onCreate reads the device and an optional bind-change listener from the arguments and
 * creates the presenter. onCreateView binds the views, then initView fills the lists before
 * initData shows the device details. A tap on any row, or the send button with a typed interval,
 * goes through sendInstruction, which hands the device serial number, type code and interval to
 * the presenter. The presenter answers through the three sendInstruction callbacks, and each
 * callback shows its message as a short toast.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.BindItemInfo;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.util.DensityUtils;
import com.beltatro.tracker.http.contract.SendInstructionContract;
import com.beltatro.tracker.http.presenter2.SendInstructionPresenter;
import com.beltatro.tracker.http.request.SendInstructionRequest;
import com.beltatro.tracker.impl.ChangeBindInfoImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 发送指令
 */

public class SendInstructionFragment extends BaseFragment implements SendInstructionContract.View2, ChangeBindInfoImpl {

    //安防相关：断油电、恢复油电、断油、恢复油
    public static final int TYPE_POWER_OFF = 30;

    public static final int TYPE_POWER_ON = 40;

    public static final int TYPE_NO_PETROL = 20;

    public static final int TYPE_PETROL = 10;

    //传输频率
    public static final int TYPE_TRANSFER_INTERVAL = 50;

    //其他  关闭通信灯，开启通信灯，实时经纬度，参数设置，获取卡号，获取软件版本

    public static final int TYPE_LIGHT_OFF = 70;

    public static final int TYPE_LIGHT_ON = 60;

    public static final int TYPE_LOCATION = 90;

    public static final int TYPE_PARAMETERS = 100;

    public static final int TYPE_ICCID = 110;

    public static final int TYPE_VERSION = 120;

    public static final int TYPE_REBOOT = 80;

    /**
     * 0x8C is 140 in decimal. Like the other codes, it is passed unchanged to
     * SendInstructionRequest.setTypeId.
     */
    public static final int TYPE_TAMPER = 0x8C;

    @BindView(R.id.send_instruction_device_image)
    ImageView mDeviceImage;
    @BindView(R.id.send_instruction_device_num_and_type_tv)
    TextView mNumAndTypeTv;
    @BindView(R.id.send_instruction_device_bind_item_tv)
    TextView mBindItemTv;
    @BindView(R.id.send_instruction_safety_related_tv)
    TextView mSafetyRelatedTv;
    @BindView(R.id.send_instruction_safety_related_ll)
    LinearLayout mSafetyRelatedLl;
    @BindView(R.id.send_instruction_transmission_frequency_tv)
    TextView mTransmissionFrequencyTv;
    @BindView(R.id.send_instruction_transmission_frequency_ll)
    LinearLayout mTransmissionFrequencyLl;
    @BindView(R.id.send_instruction_other_tv)
    TextView mOtherTv;
    @BindView(R.id.send_instruction_other_ll)
    LinearLayout mOtherLl;

    /**
     * Maps each row's label string id to the type code that row sends, and the label ids also
     * serve as view tags. Because this is a HashMap, rows appear in its iteration order, not in
     * the order of these put calls.
     */
    private static final Map<Integer, Integer> SAFETY_RELATED_MAP = new HashMap<Integer, Integer>() {
        {
            put(R.string.str_send_instruction_cut_out, TYPE_POWER_OFF);
            put(R.string.str_send_instruction_restore_electricity, TYPE_POWER_ON);
            put(R.string.str_send_instruction_fuel_cut, TYPE_NO_PETROL);
            put(R.string.str_send_instruction_recovery_oil, TYPE_PETROL);
            put(R.string.str_send_instruction_tamper, TYPE_TAMPER);
        }
    };

    /**
     * All three labels map to the same type code. The clicked label picks the interval value
     * instead (10, 20 or 60), in initTransmissionFrequency.
     */
    private static final Map<Integer, Integer> TRANSMISSION_FREQUENCY_MAP = new HashMap<Integer, Integer>() {
        {
            put(R.string.str_send_instruction_ten_second, TYPE_TRANSFER_INTERVAL);
            put(R.string.str_send_instruction_twenty_second, TYPE_TRANSFER_INTERVAL);
            put(R.string.str_send_instruction_one_minute, TYPE_TRANSFER_INTERVAL);
        }
    };

    /**
     * Rows of the "other" list. Each row sends its code with an interval of 0.
     */
    private static final Map<Integer, Integer> OTHER_MAP = new HashMap<Integer, Integer>() {
        {
            put(R.string.str_send_instruction_turn_off_the_communication_light, TYPE_LIGHT_OFF);
            put(R.string.str_send_instruction_turn_on_the_communication_light, TYPE_LIGHT_ON);
            put(R.string.str_send_instruction_select_current_latitude_and_longitude, TYPE_LOCATION);
            put(R.string.str_send_instruction_select_parameter_setting, TYPE_PARAMETERS);
            put(R.string.str_send_instruction_get_card_number, TYPE_ICCID);
            put(R.string.str_send_instruction_select_software_version, TYPE_VERSION);
        }
    };

    Unbinder unbinder;
    /**
     * Fixed id given to the send button created at runtime, so the EditText beside it can be
     * placed with RelativeLayout.LEFT_OF.
     */
    @IdRes
    int SEND_BTN_ID = 0x100;
    private SendInstructionContract.Model iPresenter;
    /**
     * Read from the arguments in onCreate. initData and sendInstruction dereference it, so the
     * fragment must be created through newInstance with a non-null device.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Optional listener that is told about bind changes after this fragment updates its own text.
     * It may be null.
     */
    private ChangeBindInfoImpl mChangeBindInfo;

    /**
     * Stores both objects as Serializable under the exact keys that onCreate reads back, so they
     * travel with the fragment's arguments when it is recreated.
     */
    public static SendInstructionFragment newInstance(DeviceInfo deviceInfo, ChangeBindInfoImpl changeBindInfo) {
        SendInstructionFragment fragment = new SendInstructionFragment();
        Bundle args = new Bundle();
        args.putSerializable("DeviceInfo", deviceInfo);
        args.putSerializable("ChangeBindInfoImpl", changeBindInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDeviceInfo = (DeviceInfo) getArguments().getSerializable("DeviceInfo");
            mChangeBindInfo = (ChangeBindInfoImpl) getArguments().getSerializable("ChangeBindInfoImpl");
        }
        // Passing this lets the presenter report results back through the View2 callbacks further
        // down.
        iPresenter = new SendInstructionPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be inflated before binding, because ButterKnife binds the fields against this root
        // view, and initView and initData both read those fields.
        mMainView = inflater.inflate(R.layout.fragment_send_instruction, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        initSafetyRelated();
        initTransmissionFrequency();
        initOther();
    }

    /**
     * Adds a divider image before each row, so the list opens with a divider and has none after
     * its last row. Each row sends its mapped code with an interval of 0.
     */
    private void initSafetyRelated() {
        for (int array : SAFETY_RELATED_MAP.keySet()) {
            ImageView splitImageView = new ImageView(mActivity);
            splitImageView.setBackgroundResource(R.mipmap.icon_list_split);
            mSafetyRelatedLl.addView(splitImageView);
            TextView itemView = setCommonItemView(array, SAFETY_RELATED_MAP.get(array));
            // Replaces the type-code tag that setCommonItemView set. The listener reads this label
            // id back and looks the code up in the map again.
            itemView.setTag(array);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    sendInstruction(SAFETY_RELATED_MAP.get(tag), 0);
                }
            });
            mSafetyRelatedLl.addView(itemView);
        }
    }


    /**
     * Uses the same divider-then-row pattern as the safety list, then adds one closing divider and
     * a row holding a numeric field and a send button for a custom interval.
     */
    private void initTransmissionFrequency() {
        for (int array : TRANSMISSION_FREQUENCY_MAP.keySet()) {
            ImageView splitImageView = new ImageView(mActivity);
            splitImageView.setBackgroundResource(R.mipmap.icon_list_split);
            mTransmissionFrequencyLl.addView(splitImageView);
            TextView itemView = setCommonItemView(array, TRANSMISSION_FREQUENCY_MAP.get(array));
            itemView.setTag(array);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    int transferInterval;
                    // Chooses the interval from the clicked label. The ten-second row gives 10,
                    // the twenty-second row gives 20, and any other label (here only the
                    // one-minute row) gives 60.
                    transferInterval = tag == R.string.str_send_instruction_ten_second ? 10
                            : tag == R.string.str_send_instruction_twenty_second ? 20 : 60;
                    sendInstruction(TRANSMISSION_FREQUENCY_MAP.get(tag), transferInterval);
                }
            });
            mTransmissionFrequencyLl.addView(itemView);
        }
        ImageView splitImageView = new ImageView(mActivity);
        splitImageView.setBackgroundResource(R.mipmap.icon_list_split);
        mTransmissionFrequencyLl.addView(splitImageView);

        RelativeLayout layout = new RelativeLayout(mActivity);
        // The 60dp height and 15dp side padding match the rows built by setCommonItemView, so the
        // custom row lines up with the preset ones.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mActivity, 60.0F)));
        layout.setPadding(DensityUtils.dip2px(mActivity, 15.0F), 0, DensityUtils.dip2px(mActivity, 15.0F), 0);

        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button sendBtn = new Button(mActivity);
        sendBtn.setId(SEND_BTN_ID);
        sendBtn.setText(R.string.str_send_instruction_implement);
        sendBtn.setBackgroundResource(R.drawable.button_shape);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(sendBtn, btnParams);

        RelativeLayout.LayoutParams etParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final EditText editText = new EditText(mActivity);
        editText.setTextColor(getResources().getColor(R.color.common_title_text));
        // Number input without the signed flag accepts digits only. For example, typing "30" is
        // parsed to 30 and sent with TYPE_TRANSFER_INTERVAL.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LEFT_OF refers to the button by id, which works because SEND_BTN_ID was assigned to the
        // button above. The field then fills the width to the left of the button.
        etParams.addRule(RelativeLayout.LEFT_OF, SEND_BTN_ID);
        layout.addView(editText, etParams);

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field, or a number too large for an int, sends nothing. Otherwise the
                // typed number goes out as the interval, the same way the preset rows send 10, 20 or 60.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    String num = editText.getText().toString();
                    try {
                        sendInstruction(TYPE_TRANSFER_INTERVAL, Integer.valueOf(num));
                    } catch (NumberFormatException e) {
                        // Out of int range; nothing is sent.
                    }
                }
            }
        });
        mTransmissionFrequencyLl.addView(layout);
    }


    /**
     * Built like the safety list: a divider, then a row, for each map entry, and each row sends
     * its code with an interval of 0.
     */
    private void initOther() {
        for (int array : OTHER_MAP.keySet()) {
            ImageView splitImageView = new ImageView(mActivity);
            splitImageView.setBackgroundResource(R.mipmap.icon_list_split);
            mOtherLl.addView(splitImageView);
            TextView itemView = setCommonItemView(array, OTHER_MAP.get(array));
            itemView.setTag(array);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    sendInstruction(OTHER_MAP.get(tag), 0);
                }
            });
            mOtherLl.addView(itemView);
        }
    }

    /**
     * Builds one white row, 60dp high, showing the label resource. Every caller overwrites the
     * typeId tag set here with the label id.
     */
    private TextView setCommonItemView(int array, int typeId) {
        TextView itemView = new TextView(mActivity);
        itemView.setTextAppearance(mActivity, R.style.table_layout_item_title_text_style);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mActivity, 60.0F)));
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        itemView.setBackgroundColor(Color.WHITE);
        itemView.setPadding(DensityUtils.dip2px(mActivity, 15.0F), 0, DensityUtils.dip2px(mActivity, 15.0F), 0);
        itemView.setText(array);
        itemView.setTag(typeId);
        return itemView;
    }

    @Override
    public void initData() {
        // Glide shows the default car icon if the photo cannot be loaded. The second line reads as
        // the serial number, a space, then the device type.
        setActionBarData();
        //设备信息
        Glide.with(this)
                .load(mDeviceInfo.getPhoto())
                .error(R.mipmap.icon_default_car)
                .into(mDeviceImage);
        mNumAndTypeTv.setText(mDeviceInfo.getSerialNo() + " " + mDeviceInfo.getDeviceType());
        mBindItemTv.setText(mDeviceInfo.getNumber());
    }

    private void setActionBarData() {
        mActionBarTitleTV.setText(R.string.str_send_instruction);
    }

    /**
     * Every instruction leaves through this method, carrying the device serial number. Rows that
     * need no interval pass 0.
     */
    private void sendInstruction(int typeId, int transferInterval) {
        SendInstructionRequest iRequest = new SendInstructionRequest();
        iRequest.setSerialNo(mDeviceInfo.getSerialNo());
        iRequest.setTypeId(typeId);
        iRequest.setTransferInterval(transferInterval);
        iPresenter.sendInstruction(iRequest);
    }

    /**
     * Each header tap flips its list between visible and gone. The device info row opens
     * ChangeDeviceInfoFragment with this fragment as the listener, and that fragment later reports
     * back through changeBindInfo.
     */
    @Override
    @OnClick({
            R.id.send_instruction_safety_related_tv,
            R.id.send_instruction_transmission_frequency_tv,
            R.id.send_instruction_other_tv,
            R.id.send_instruction_device_info_rl,
            R.id.action_bar_back_btn
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_instruction_device_info_rl:
                mActivity.showFragment(ChangeDeviceInfoFragment.newInstance(mDeviceInfo, this), "ChangeDeviceInfoFragment", true);
                break;
            case R.id.send_instruction_safety_related_tv:
                mSafetyRelatedLl.setVisibility(mSafetyRelatedLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.send_instruction_transmission_frequency_tv:
                mTransmissionFrequencyLl.setVisibility(mTransmissionFrequencyLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.send_instruction_other_tv:
                mOtherLl.setVisibility(mOtherLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * The data payload is not used; only the message is shown.
     */
    @Override
    public void sendInstructionSuccess(String responseMsg, Object data) {
        ToastUtils.showToast(mActivity, responseMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void sendInstructionError(String errorMsg) {
        ToastUtils.showToast(mActivity, errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void sendInstructionDataNull(String errorMsg) {
        ToastUtils.showToast(mActivity, errorMsg, Toast.LENGTH_SHORT);
    }


    /**
     * Updates the bound-item text first, then forwards the same info to the listener from the
     * arguments when one was given.
     */
    @Override
    public void changeBindInfo(BindItemInfo bindItemInfo) {
        mBindItemTv.setText(bindItemInfo.getNumber());
        if (mChangeBindInfo != null)
            mChangeBindInfo.changeBindInfo(bindItemInfo);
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
        return false;
    }

    /**
     * Unbinding after super clears the bound fields and the header click listeners. After this
     * point those fields are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
