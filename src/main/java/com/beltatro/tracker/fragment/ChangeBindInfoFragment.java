/*
 * Lets the user bind a tracker device to a vehicle and edit that vehicle's details. The arguments
 * carry a vehicle number and a device serial. A non-empty number opens the edit panel and asks a
 * presenter for the vehicle info, whose success callback fills the form. Without a number, the
 * user either opens an empty form ("bind new") or picks a car from CarListFragment, which calls
 * back through choiceCar. The confirm button builds a BindItemInfo from the form, checks the plate
 * and sends an add or change request. Either success chains into a bind request, and bind success
 * notifies the ChangeBindInfoImpl listener and goes back.
 */
package com.beltatro.tracker.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.BindItemInfo;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.fragment.adapter.GestureItemTouchListener;
import com.beltatro.tracker.fragment.adapter.InstallLocationListAdapter;
import com.beltatro.tracker.http.contract.AddBindItemContract;
import com.beltatro.tracker.http.contract.BindCarContract;
import com.beltatro.tracker.http.contract.ChangeBindItemContract;
import com.beltatro.tracker.http.contract.GetBindItemInfoContract;
import com.beltatro.tracker.http.contract.UnBindCarContract;
import com.beltatro.tracker.http.presenter2.AddBindItemPresenter;
import com.beltatro.tracker.http.presenter2.BindCarPresenter;
import com.beltatro.tracker.http.presenter2.BindItemInfoPresenterImpl;
import com.beltatro.tracker.http.presenter2.ChangeBindItemPresenter;
import com.beltatro.tracker.http.presenter2.UnBindCarPresenter;
import com.beltatro.tracker.http.request.BindCarRequest;
import com.beltatro.tracker.http.request.UnBindCarRequest;
import com.beltatro.tracker.impl.ChangeBindInfoImpl;
import com.beltatro.tracker.impl.ChoiceCarImpl;
import com.beltatro.tracker.impl.ChoiceDictionaryImpl;
import com.beltatro.tracker.util.BitmapUtils;
import com.beltatro.tracker.util.DensityUtils;
import com.beltatro.tracker.util.IdCardValidator;
import com.beltatro.tracker.util.MediaManager;
import com.beltatro.tracker.util.UriUtil;
import com.beltatro.tracker.util2.DateUtils;
import com.beltatro.tracker.util2.FileUtils;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.widget.SelectProvincePopupWindow;
import com.beltatro.tracker.widget.TakePhotoPopupWindow;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 车辆信息绑定与修改信息
 */
public class ChangeBindInfoFragment extends BaseFragment implements UnBindCarContract.View2, AddBindItemContract.View2, BindCarContract.View2,
        ChangeBindItemContract.View2, GetBindItemInfoContract.GetBindItemInfoView, ChoiceCarImpl, ChoiceDictionaryImpl {

    /**
     * Argument key for the full vehicle number; a missing or empty value makes onCreate start
     * outside edit mode.
     */
    public static final String KEY_OF_BIND_ITEM_NUMBER = "key_of_bind_item_number";

    @BindView(R.id.change_bind_info_bind_new_item_tv)
    TextView mBindNewItemTv;
    @BindView(R.id.change_bind_info_bind_own_item_tv)
    TextView mBindOwnItemTv;
    @BindView(R.id.change_bind_info_none_bind_button_rl)
    RelativeLayout mNoneBindButtonRl;
    @BindView(R.id.change_bind_info_item_info_ll)
    LinearLayout mItemInfoLl;
    @BindView(R.id.change_bind_info_item_picture_iv)
    ImageView mItemPictureIv;
    @BindView(R.id.change_bind_info_item_name_et)
    EditText mItemNameEt;
    @BindView(R.id.change_bind_info_item_province_tv)
    TextView mItemProvinceTv;
    @BindView(R.id.change_bind_info_item_number_et)
    EditText mItemNumberEt;
    @BindView(R.id.change_bind_info_item_info_tl)
    TableLayout mItemInfoTl;
    @BindView(R.id.change_bind_info_item_brand_tv)
    TextView mItemBrandTv;
    @BindView(R.id.change_bind_info_item_color_tv)
    TextView mItemColorTv;
    @BindView(R.id.change_bind_info_item_buy_time_tv)
    TextView mItemBuyTimeTv;
    @BindView(R.id.change_bind_info_item_driver_tv)
    EditText mItemDriverTv;
    @BindView(R.id.change_bind_info_install_location_tv)
    TextView mInstallLocationTv;
    @BindView(R.id.change_bind_info_install_location_rv)
    RecyclerView mInstallLocationRv;
    @BindView(R.id.change_bind_info_detail_install_location_tv)
    TextView mDetailInstallLocationTv;
    @BindView(R.id.change_bind_info_detail_install_location_rv)
    RecyclerView mDetailInstallLocationRv;
    @BindView(R.id.change_item_info_remove_bind_btn)
    Button mRemoveBindBtn;
    @BindArray(R.array.str_bind_new_item_detail_install_location_array)
    String[] mDetailInstallLocationStrArray;
    @BindArray(R.array.str_bind_new_item_install_location_array)
    String[] mInstallLocationStrArray;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Formats the date picked in the purchase-date dialog as four-digit year, two-digit month and
     * two-digit day joined by slashes.
     */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    private SelectProvincePopupWindow mSelectProvincePopupWindow;
    private InstallLocationListAdapter mInstallLocationListAdapter;
    private InstallLocationListAdapter mDetailInstallLocationListAdapter;
    private DatePickerDialog mBuyDateDp;
    private Calendar mCalendar;
    /**
     * Last purchase date formatted with DATE_FORMAT_DATE; it is also written straight into the
     * buy-time label.
     */
    private String mButDateStr;
    private ChangeBindInfoImpl mChangeBindInfo;
    /**
     * The presenters below are built in onCreate with this fragment as their view, so each
     * request's result comes back through the matching success, error or data-null method here.
     */
    private GetBindItemInfoContract.GetBindItemInfoModel mGetBindItemInfoP;
    private UnBindCarContract.Model mUnBindItemP;
    private AddBindItemContract.Model mAddBindItemP;
    private BindCarContract.Model mBindCarP;
    private ChangeBindItemContract.Model mChangeBindItemP;
    /**
     * Either the info loaded from the server or the one rebuilt from the form by setBindItemInfo;
     * bindCarSuccess hands it to the listener.
     */
    private BindItemInfo mBindItemInfo;
    /**
     * Full plate (province label text followed by number field text); set from the arguments or
     * choiceCar, and rebuilt from the form in setBindItemInfo and bindItem.
     */
    private String mNumber;
    private String mDeviceNum;
    /**
     * Set by "bind new", choiceCar and unbind success; when true, confirming the unbind dialog
     * only resets the form locally and sends no request.
     */
    private boolean isBind;
    /**
     * Confirm sends an add request only when both isBind and isAddNew are true; choiceCar clears
     * it so a picked car is sent as a change.
     */
    private boolean isAddNew;
    /**
     * Selected indices are 0-based with -1 meaning none, while the server fields are 1-based with
     * 0 meaning none: server 3 becomes index 2, and index -1 is sent as 0.
     */
    private int mSelectedInstallLocation = -1;
    private int mSelectedDetailInstallLocation = -1;
    /**
     * True shows the vehicle info panel and hides the bind-choice buttons; see changeView.
     */
    private boolean isEditor = false;
    private MediaManager mCameraUtil;
    /**
     * Photo picked in this session and its MIME type; setBindItemInfo uploads it only when the
     * bitmap is non-null.
     */
    private Bitmap mPhotoBitmap;
    private String mImageFormat;
    /**
     * Captured before each edit of the number field: true when the name still equals province plus
     * number, so the name keeps following the plate.
     */
    private boolean isLinkage = false;

    /**
     * The listener is stored in a field, not in the argument bundle, so only this instance carries
     * it.
     */
    public static ChangeBindInfoFragment newInstance(String number, String deviceNum, ChangeBindInfoImpl changeBindInfo) {
        ChangeBindInfoFragment fragment = new ChangeBindInfoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_OF_BIND_ITEM_NUMBER, number);
        args.putString("key_of_device_num", deviceNum);
        fragment.setChangeBindInfo(changeBindInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNumber = getArguments().getString(KEY_OF_BIND_ITEM_NUMBER);
            mDeviceNum = getArguments().getString("key_of_device_num");
            // Edit mode depends only on whether a vehicle number was passed.
            if (TextUtils.isEmpty(mNumber)) {
                isEditor = false;
            } else {
                isEditor = true;
            }
        }
        mGetBindItemInfoP = new BindItemInfoPresenterImpl(this);
        mUnBindItemP = new UnBindCarPresenter(this);
        mAddBindItemP = new AddBindItemPresenter(this);
        mChangeBindItemP = new ChangeBindItemPresenter(this);
        mBindCarP = new BindCarPresenter(this);
        // Camera and picker helper; it builds the capture and pick intents and holds the path of
        // the last camera shot.
        mCameraUtil = MediaManager.getInstance(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_change_bind_info, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initView and initData touch them.
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        // initData runs after initView because it fills the adapters that initView creates.
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        initInstallLocation();
        initDetailInstallLocation();
        changeView();
        // Keeps the name in step with the plate: with province "P", number "12" and name "P12",
        // typing "3" turns the name into "P123"; if the name had been changed by hand, it is left
        // alone.
        mItemNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // In beforeTextChanged the number field still holds its old text, so this compares
                // against the plate as it was before the keystroke.
                if (mItemNameEt.getText().toString().equals(mItemProvinceTv.getText() + mItemNumberEt.getText().toString())) {
                    isLinkage = true;
                } else {
                    isLinkage = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isLinkage) {
                    // Writes to a different field, so this watcher is not triggered again.
                    mItemNameEt.setText(mItemProvinceTv.getText() + s.toString());
                }
            }
        });
    }

    /**
     * 改变panel View的展示方式
     */
    private void changeView() {
        // The two panels are mutually exclusive and are chosen only by isEditor; setActionBarData
        // then re-applies the confirm button's visibility.
        mNoneBindButtonRl.setVisibility(isEditor ? View.GONE : View.VISIBLE);
        mItemInfoLl.setVisibility(isEditor ? View.VISIBLE : View.GONE);
        setActionBarData();
    }

    /**
     * 初始化安装位置选择列表
     */
    private void initInstallLocation() {
        // Three-column grid of install locations; taps are read through GestureItemTouchListener,
        // not through the adapter.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        mInstallLocationRv.setLayoutManager(manager);
        mInstallLocationListAdapter = new InstallLocationListAdapter();
        mInstallLocationRv.setAdapter(mInstallLocationListAdapter);
        mInstallLocationRv.addOnItemTouchListener(new GestureItemTouchListener(mActivity, new GestureItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the selected item again clears it (-1); otherwise the tapped position
                // becomes the selection.
                mSelectedInstallLocation = mSelectedInstallLocation == position ? -1 : position;
                mInstallLocationListAdapter.setSelectedIndex(mSelectedInstallLocation);
                // The two location lists share a single selection: choosing here clears any
                // detailed location.
                mSelectedDetailInstallLocation = -1;
                mDetailInstallLocationListAdapter.setSelectedIndex(mSelectedDetailInstallLocation);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * 初始化详细安装位置选择列表
     */
    private void initDetailInstallLocation() {
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        mDetailInstallLocationRv.setLayoutManager(manager);
        mDetailInstallLocationListAdapter = new InstallLocationListAdapter();
        mDetailInstallLocationRv.setAdapter(mDetailInstallLocationListAdapter);
        mDetailInstallLocationRv.addOnItemTouchListener(new GestureItemTouchListener(mActivity, new GestureItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same toggle as the install list: a second tap on the selected item clears it.
                mSelectedDetailInstallLocation = mSelectedDetailInstallLocation == position ? -1 : position;
                mDetailInstallLocationListAdapter.setSelectedIndex(mSelectedDetailInstallLocation);
                // Choosing a detailed location clears the general install location.
                mSelectedInstallLocation = -1;
                mInstallLocationListAdapter.setSelectedIndex(mSelectedInstallLocation);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    @Override
    public void initData() {
        setActionBarData();
        // Both lists start with the current indices, which are -1 on first show.
        mInstallLocationListAdapter.setLocations(Arrays.asList(mInstallLocationStrArray), mSelectedInstallLocation);
        mDetailInstallLocationListAdapter.setLocations(Arrays.asList(mDetailInstallLocationStrArray), mSelectedDetailInstallLocation);
        // Loads the default car icon at a 40dp square as a placeholder until a real photo arrives.
        Glide.with(this)
                .load(Integer.valueOf(R.mipmap.icon_default_car))
                .asBitmap()
                .override(DensityUtils.dp2px(mActivity, 40.0F), DensityUtils.dp2px(mActivity, 40.0F))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mItemPictureIv.setImageBitmap(resource);
                    }
                });
        // In edit mode the form is filled from the server; otherwise the name starts as the first
        // entry of AppConfig.provinces.
        if (isEditor) {
            //获取绑定车辆信息
            getBindItemInfo();
        } else {
            mItemNameEt.setText(AppConfig.provinces.get(0));
        }
    }

    private void setActionBarData() {
        mActionBarTitleTV.setText(R.string.str_change_bind_info);
        // With no vehicle number the confirm button is hidden; "bind new" shows it again after
        // calling changeView.
        if (TextUtils.isEmpty(mNumber)) {
            mActionBarRightBtn.setVisibility(View.INVISIBLE);
        } else {
            mActionBarRightBtn.setVisibility(View.VISIBLE);
        }
        mActionBarRightBtn.setText(R.string.str_enter);
        // Uses a color resource as the confirm button background so it shows as text only.
        Drawable drawable = getResources().getDrawable(R.color.tran);
        mActionBarRightBtn.setBackgroundDrawable(drawable);
    }

    @OnClick({R.id.change_bind_info_bind_new_item_tv, R.id.change_bind_info_bind_own_item_tv, R.id.change_bind_info_item_picture_rl,
            R.id.change_bind_info_item_info_tv, R.id.change_bind_info_item_province_tv, R.id.change_bind_info_item_brand_tv, R.id.change_bind_info_item_color_tv,
            R.id.change_bind_info_item_buy_time_tv, R.id.change_bind_info_install_location_tv, R.id.change_bind_info_detail_install_location_tv,
            R.id.change_item_info_remove_bind_btn, R.id.action_bar_back_btn, R.id.action_bar_right_btn})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_bind_info_bind_new_item_tv:
                // "Bind new" opens an empty edit panel and marks the next confirm as an add.
                isBind = true;
                isEditor = true;
                changeView();
                // Needed after changeView, because setActionBarData hides the button while mNumber
                // is empty.
                mActionBarRightBtn.setVisibility(View.VISIBLE);
                isAddNew = true;
                break;
            case R.id.change_bind_info_bind_own_item_tv:
                // CarListFragment reports the chosen car back through choiceCar.
                mActivity.showFragment(CarListFragment.newInstance(this), "CarListFragment", true);
                break;
            case R.id.change_bind_info_item_picture_rl:
                showTakePhotoPop();
                break;
            case R.id.change_bind_info_item_info_tv:
                mItemInfoTl.setVisibility(mItemInfoTl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.change_bind_info_item_province_tv:
                changeProvince();
                break;
            case R.id.change_bind_info_item_brand_tv:
                // The brand and color pickers report back through choiceCarBrand and choiceColor.
                mActivity.showFragment(DictionaryChoiceFragment.newInstance(DictionaryChoiceFragment.MODE_BRAND, this), "DictionaryChoiceFragment", true);
                break;
            case R.id.change_bind_info_item_color_tv:
                mActivity.showFragment(DictionaryChoiceFragment.newInstance(DictionaryChoiceFragment.MODE_COLOR, this), "DictionaryChoiceFragment", true);
                break;
            case R.id.change_bind_info_item_buy_time_tv:
                changeBuyDate();
                break;
            case R.id.change_bind_info_install_location_tv:
                mInstallLocationRv.setVisibility(mInstallLocationRv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.change_bind_info_detail_install_location_tv:
                mDetailInstallLocationRv.setVisibility(mDetailInstallLocationRv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.change_item_info_remove_bind_btn:
                unBindConfirm();
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                // A new vehicle is first added; any other case, whether from the arguments or a
                // picked car, is sent as a change. Both paths finish with bindItem.
                if (isBind && isAddNew) {
                    addBindItemInfo();
                } else {
                    changeBindItemInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the form to its blank state, including the photo and both location selections; the
     * province label gets a fixed default.
     */
    private void clearViewInputInfo() {
        mItemNameEt.setText("");
        mItemPictureIv.setImageResource(R.mipmap.icon_default_car);
        mItemProvinceTv.setText("京");
        mItemNumberEt.setText("");
        mItemBrandTv.setText("");
        mItemColorTv.setText("");
        mItemBuyTimeTv.setText("");
        mItemDriverTv.setText("");
        mPhotoBitmap = null;
        mSelectedInstallLocation = -1;
        mSelectedDetailInstallLocation = -1;
        // The null checks skip adapters that have not been created yet.
        if (mInstallLocationListAdapter != null)
            mInstallLocationListAdapter.setSelectedIndex(-1);
        if (mDetailInstallLocationListAdapter != null)
            mDetailInstallLocationListAdapter.setSelectedIndex(-1);
    }

    /**
     * Asks for confirmation. If isBind is set, the panel goes back to the bind choices and the
     * form is cleared with no request; otherwise an unbind request is sent for mNumber and
     * mDeviceNum.
     */
    private void unBindConfirm() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(R.string.str_alert_dialog_title);
        dialog.setMessage(R.string.str_change_bind_info_unbind_confirm_message);
        dialog.setPositiveButton(R.string.str_enter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isBind) {
                    isEditor = false;
                    changeView();
                    clearViewInputInfo();
                } else {
                    unBindItem();
                }
            }
        });
        dialog.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The province popup is built once with AppConfig.provinces and reused on later taps.
     */
    private void changeProvince() {
        if (mSelectProvincePopupWindow == null) {
            mSelectProvincePopupWindow = new SelectProvincePopupWindow(mActivity);
            mSelectProvincePopupWindow.setData(AppConfig.provinces);
            mSelectProvincePopupWindow.setOnItemClick(new SelectProvincePopupWindow.OnItemClick() {
                @Override
                public void onItemClick(String province) {
                    // Compared with the old province before the label changes below, so a name
                    // that followed the plate picks up the new province and a custom name is kept.
                    if (mItemNameEt.getText().toString().equals(mItemProvinceTv.getText() + mItemNumberEt.getText().toString())) {
                        mItemNameEt.setText(province + mItemNumberEt.getText().toString());
                    }
                    mItemProvinceTv.setText(province);
                    mSelectProvincePopupWindow.dismiss();
                }
            });
        }
        mSelectProvincePopupWindow.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The dialog is built once and opens on today's date; the shared mCalendar then holds the last
     * picked date.
     */
    private void changeBuyDate() {
        if (mBuyDateDp == null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date());
            int year = mCalendar.get(Calendar.YEAR);
            int month = mCalendar.get(Calendar.MONTH);
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            mBuyDateDp = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker gives a 0-based month, which is the same convention Calendar.set
                    // uses, so it is passed through unchanged.
                    mCalendar.set(year, monthOfYear, dayOfMonth);
                    mButDateStr = DateUtils.formatDate(mCalendar.getTimeInMillis(), DATE_FORMAT_DATE);
                    mItemBuyTimeTv.setText(mButDateStr);
                }
            }, year, month, day);
        }
        mBuyDateDp.show();
    }

    /**
     * 获取绑定车辆信息
     */
    private void getBindItemInfo() {
        // Looks the vehicle up by device serial and plate; the result arrives in
        // getBindItemInfoSuccess or one of the two error callbacks.
        mGetBindItemInfoP.getBindItemInfo(mDeviceNum, mNumber);
    }

    @Override
    public void getBindItemInfoSuccess(String msg, Object list) {
        // Anything that is not a BindItemInfo, null included, is ignored.
        if (list != null && list instanceof BindItemInfo) {
            mBindItemInfo = (BindItemInfo) list;
            // Photo address is the host from AppConfig.imageHost followed by the stored photo
            // path; the loaded image is shown cropped to a circle.
            String url = AppConfig.imageHost("http://server.example") + mBindItemInfo.getPhoto();
            Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mItemPictureIv.setImageBitmap(BitmapUtils.toCircleBitmap(resource));
                }
            });
            mItemNameEt.setText(mBindItemInfo.getCarName());
            if (!TextUtils.isEmpty(mBindItemInfo.getNumber())) {
                // Splits the plate after its first character: "P12345" puts "P" in the province
                // label and "12345" in the number field. A one-character plate is not split.
                if(mBindItemInfo.getNumber().length() > 1){
                    mItemProvinceTv.setText(mBindItemInfo.getNumber().substring(0, 1));
                    mItemNumberEt.setText(mBindItemInfo.getNumber().substring(1, mBindItemInfo.getNumber().length()));
                }
                // An empty stored name falls back to the full plate.
                if (TextUtils.isEmpty(mBindItemInfo.getCarName())) {
                    mItemNameEt.setText(mBindItemInfo.getNumber());
                }
            }
            mItemBrandTv.setText(mBindItemInfo.getBrand());
            mItemColorTv.setText(mBindItemInfo.getColor());
            mItemBuyTimeTv.setText(mBindItemInfo.getBuyTime());
            mItemDriverTv.setText(mBindItemInfo.getDriver());
            // Server positions are 1-based; 0 or less leaves the current selection unchanged.
            if (mBindItemInfo.getInstallPosition() > 0) {
                mSelectedInstallLocation = mBindItemInfo.getInstallPosition() - 1;
                mInstallLocationListAdapter.setSelectedIndex(mSelectedInstallLocation);
            }
            if (mBindItemInfo.getInstallDevice() > 0) {
                mSelectedDetailInstallLocation = mBindItemInfo.getInstallDevice() - 1;
                mDetailInstallLocationListAdapter.setSelectedIndex(mSelectedDetailInstallLocation);
            }
            // Switches to the edit panel, which matters when the load follows choiceCar from the
            // chooser panel.
            isEditor = true;
            changeView();
        }
    }

    @Override
    public void getBindItemInfoError(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void getBindItemInfoDataNull(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void choiceCar(String number) {
        mNumber = number;
        isBind = true;
        isAddNew = false;
        getBindItemInfo();
    }

    /**
     * Builds a fresh BindItemInfo from the form, so install positions and an unchanged photo are
     * not carried over from the loaded info.
     */
    private void setBindItemInfo(){
        mBindItemInfo = new BindItemInfo();
        mNumber = mItemProvinceTv.getText().toString() + mItemNumberEt.getText().toString();
        mBindItemInfo.setNumber(mNumber);
        // A name that is empty or only whitespace is replaced by the plate.
        if (TextUtils.isEmpty(mItemNameEt.getText().toString().trim())) {
            mBindItemInfo.setCarName(mNumber);
        } else {
            mBindItemInfo.setCarName(mItemNameEt.getText().toString());
        }
        mBindItemInfo.setBrand(mItemBrandTv.getText().toString());
        mBindItemInfo.setColor(mItemColorTv.getText().toString());
        mBindItemInfo.setBuyTime(mItemBuyTimeTv.getText().toString());
        mBindItemInfo.setDriver(mItemDriverTv.getText().toString());
        if (mPhotoBitmap != null) {
            // Only a newly picked photo is sent, as a data URI made of the stored MIME type and
            // the Base64 of mPhotoBitmap.
            String photo = "data:image/" + mImageFormat + ";base64," + BitmapUtils.encodeToBase64(mPhotoBitmap);
            mBindItemInfo.setPhoto(photo);
        }
    }

    private void addBindItemInfo() {
        setBindItemInfo();
        // Rejects an empty or whitespace-only plate or one that fails
        // IdCardValidator.isValidPlate; the check uses the trimmed plate, but the untrimmed one is
        // sent.
        if (TextUtils.isEmpty(mBindItemInfo.getNumber()) || TextUtils.isEmpty(mBindItemInfo.getNumber().trim()) ||
                !IdCardValidator.isValidPlate(mBindItemInfo.getNumber().trim())) {
            ToastUtils.show(mActivity, R.string.str_change_bind_info_number_is_error, Toast.LENGTH_SHORT);
        } else {
            mAddBindItemP.addBindItem(mBindItemInfo);
        }
    }

    @Override
    public void addBindItemSuccess(String msg, Object obj) {
        // Adding the vehicle is only the first step; the device binding is sent next.
        bindItem();
    }

    @Override
    public void addBindItemError(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void addBindItemDataNull(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    private void changeBindItemInfo() {
        setBindItemInfo();
        if (TextUtils.isEmpty(mBindItemInfo.getNumber()) || TextUtils.isEmpty(mBindItemInfo.getNumber().trim()) ||
                !IdCardValidator.isValidPlate(mBindItemInfo.getNumber().trim())) {
            ToastUtils.show(mActivity, R.string.str_change_bind_info_number_is_error, Toast.LENGTH_SHORT);
        } else {
            // The result comes back in changeBindItemSuccess, which also goes on to bind the
            // device.
            mChangeBindItemP.changeBindItem(mBindItemInfo);
        }
    }

    @Override
    public void changeBindItemSuccess(String msg, Object obj) {
        bindItem();
    }

    @Override
    public void changeBindItemError(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void changeBindItemDataNull(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Rebuilds the plate and name from the form the same way setBindItemInfo does, and adds the
     * device serial from the arguments.
     */
    private void bindItem() {
        BindCarRequest bindCarRequest = new BindCarRequest();
        mNumber = mItemProvinceTv.getText().toString() + mItemNumberEt.getText().toString();
        bindCarRequest.setNumber(mNumber);
        if (TextUtils.isEmpty(mItemNameEt.getText().toString().trim())) {
            bindCarRequest.setCarName(mNumber);
        } else {
            bindCarRequest.setCarName(mItemNameEt.getText().toString());
        }
        bindCarRequest.setDeviceSerialNo(mDeviceNum);
        // Adapter indices are shifted to the server's 1-based values, so no selection (-1) is sent
        // as 0.
        bindCarRequest.setInstallPosition(mInstallLocationListAdapter.getSelectedIndex() + 1);
        bindCarRequest.setInstallDevice(mDetailInstallLocationListAdapter.getSelectedIndex() + 1);
        mBindCarP.bindCar(bindCarRequest);
    }

    @Override
    public void bindCarSuccess(String msg, Object obj) {
        ToastUtils.show(mActivity, R.string.str_change_bind_info_bind_succeed, Toast.LENGTH_SHORT);
        // The listener gets mBindItemInfo as built from the form, or as loaded if no form request
        // ran.
        changeBindItemCallback(mBindItemInfo);
        mActivity.onBackPressed();
    }

    @Override
    public void bindCarError(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void bindCarDataNull(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Uses mNumber as last set by the arguments, choiceCar or the form.
     */
    private void unBindItem() {
        UnBindCarRequest unBindCarRequest = new UnBindCarRequest();
        unBindCarRequest.setNumber(mNumber);
        unBindCarRequest.setDeviceSerialNo(mDeviceNum);
        mUnBindItemP.unBindCar(unBindCarRequest);
    }

    @Override
    public void unBindItemSuccess(String msg, Object obj) {
        ToastUtils.show(mActivity, R.string.str_change_bind_info_unbind_succeed, Toast.LENGTH_SHORT);
        // After unbinding, the bind choices show again and isBind is set, so a later unbind
        // confirm only resets the form.
        isEditor = false;
        isBind = true;
        changeView();
        // The listener is told of the unbinding through an empty BindItemInfo.
        mBindItemInfo = new BindItemInfo();
        changeBindItemCallback(mBindItemInfo);
    }

    @Override
    public void unBindItemError(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void unBindItemDataNull(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void choiceColor(String color) {
        mItemColorTv.setText(color);
    }

    @Override
    public void choiceCarBrand(String carBrand) {
        mItemBrandTv.setText(carBrand);
    }

    /**
     * 弹出拍照选择弹窗
     */
    private void showTakePhotoPop() {
        // Shared popup instance; onActivityResult fetches it again by getInstance to dismiss it.
        TakePhotoPopupWindow takePhotoPop = TakePhotoPopupWindow.getInstance(mActivity);
        takePhotoPop.setTakePhotoOnclick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request codes come from mCameraUtil; onActivityResult does not check them and
                // tells the two sources apart by the returned data instead.
                Intent intent = mCameraUtil.createCaptureIntent(1);
                // 激活照相机
                int requestCode = mCameraUtil
                        .getCaptureRequestCode(1);
                startActivityForResult(intent, requestCode);
            }
        });
        takePhotoPop.setChoseFileOnclick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = mCameraUtil.createPickIntent(1);
                int requestCode = mCameraUtil.getPickRequestCode(1);
                startActivityForResult(intent, requestCode);
            }
        });
        takePhotoPop.showAtLocation(mMainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("debug", "onActivityResult,resultCode:" + resultCode + " requestCode" + requestCode);
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String photoImagePath;
        // A picked file comes back as a content Uri; a camera result has none, so the path that
        // mCameraUtil recorded for the shot is used.
        if (data != null && data.getData() != null) {
            photoImagePath = UriUtil.getRealPath(getActivity(),data.getData());
        } else {
            photoImagePath = mCameraUtil.getCurrentPath();
        }
        // Only existing image paths are accepted; otherwise the popup stays open.
        if (!TextUtils.isEmpty(photoImagePath) && FileUtils.isImageFile(photoImagePath)) {
            // The MIME type is kept for the data URI built in setBindItemInfo.
            mImageFormat = BitmapUtils.getImageMimeType(photoImagePath);
            //更新照片预览
            Glide.with(this)
                .load(photoImagePath)
                .asBitmap()
                .override(DensityUtils.dp2px(mActivity, 40.0F), DensityUtils.dp2px(mActivity, 40.0F))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Set only once Glide delivers, so the bitmap that is uploaded is the copy
                        // scaled to about 40dp, not the full image.
                        mPhotoBitmap = resource;
                        mItemPictureIv.setImageBitmap(BitmapUtils.toCircleBitmap(resource));
                    }
                });
            //隐藏弹出框
            TakePhotoPopupWindow.getInstance(mActivity).dismiss();
        }
    }

    private void changeBindItemCallback(BindItemInfo bindItemInfo) {
        // A missing listener is allowed; the notification is then skipped.
        if (mChangeBindInfo != null) {
            mChangeBindInfo.changeBindInfo(bindItemInfo);
        }
    }

    public void setChangeBindInfo(ChangeBindInfoImpl changeBindInfo) {
        mChangeBindInfo = changeBindInfo;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released after the base teardown; the views bound in onCreateView are not touched after
        // this.
        unbinder.unbind();
    }
}
