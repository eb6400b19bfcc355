/*
 * Lets the user pick a car colour or a car brand from a list cached as JSON in preferences, then
 * reports the pick to a ChoiceDictionaryImpl passed in the arguments. The mode argument drives
 * everything: colour mode shows a RecyclerView of colour names, brand mode shows an expandable
 * sticky-header list with a letter index bar. Taps store the chosen text in mSelectedValue, and
 * the right action-bar button hands it to choiceColor or choiceCarBrand before going back. Views
 * are bound before initView, and initView must run before initData because loadColors fills the
 * adapter that setupColorList creates.
 */
package com.beltatro.tracker.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.CarBrandInfo;
import com.beltatro.tracker.bean.ColorInfo;
import com.beltatro.tracker.fragment.adapter.DictionaryAdapter;
import com.beltatro.tracker.fragment.adapter.DictionaryListAdapter;
import com.beltatro.tracker.fragment.adapter.GestureItemTouchListener;
import com.beltatro.tracker.impl.ChoiceDictionaryImpl;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.widget.QuickIndexBar;
import com.beltatro.tracker.widget.exlistview.ExpandableStickyListHeadersListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 *  选择汽车颜色、品牌的词典类
 */
public class DictionaryChoiceFragment extends BaseFragment {

    /**
     * ARG_MODE is the Bundle key that holds the mode. MODE_COLOR (1) selects colours and
     * MODE_BRAND (2) selects brands.
     */
    public static final String ARG_MODE = "key_of_dictionary_mode";
    public static final int MODE_COLOR = 1;
    public static final int MODE_BRAND = 2;

    private ChoiceDictionaryImpl mChoiceImpl;
    /**
     * Remembers each view's full height the first time it is animated so later expands know where
     * to stop; weak keys let detached views be garbage collected.
     */
    private WeakHashMap<View, Integer> mHeightCache = new WeakHashMap<>();
    private int mode;
    private DictionaryListAdapter mColorAdapter;
    private DictionaryAdapter mBrandAdapter;
    private List<String> mColorNames;
    private List<CarBrandInfo> mBrandList;
    /**
     * Stays null until a row is tapped; confirming without a tap passes null to the callback.
     */
    private String mSelectedValue;
    /**
     * Posts the delayed hide of the centre letter; cleared in showCenterText and onDestroyView.
     */
    private Handler mHandler = new Handler();

    Unbinder unbinder;
    @BindView(R.id.dictionary_choice_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ex_list_view)
    ExpandableStickyListHeadersListView mExListView;    //datatype_car_brand
    @BindView(R.id.bar)
    QuickIndexBar mBar;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.ex_layout)
    RelativeLayout mExLayout;


    /**
     * @param choiceDataType MODE_COLOR to choose a colour, MODE_BRAND to choose a car brand
     */
    public static DictionaryChoiceFragment newInstance(int choiceDataType, ChoiceDictionaryImpl choiceImpl) {
        DictionaryChoiceFragment fragment = new DictionaryChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MODE, choiceDataType);
        // putSerializable takes only a Serializable, so every ChoiceDictionaryImpl passed here
        // must be one; the key string must match the one read in onCreate.
        bundle.putSerializable("ket_of_choice_dictionary_impl", choiceImpl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mode stays 0: no list is shown, nothing loads, and
            // setActionBarText falls through to the brand title.
            mode = getArguments().getInt(ARG_MODE);
            mChoiceImpl = (ChoiceDictionaryImpl) getArguments().getSerializable("ket_of_choice_dictionary_impl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mMainView = inflater.inflate(R.layout.fragment_dictionary_choice, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initView and initData touch them.
        unbinder = ButterKnife.bind(this, mMainView);

        initView();
        initData();

        return mMainView;
    }

    @Override
    public void initView() {
        if (mode == MODE_COLOR) {
            mExLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Only colour mode builds its list here; brand mode builds its list in loadBrands,
            // once the data exists.
            setupColorList();

        } else if (mode == MODE_BRAND) {
            mRecyclerView.setVisibility(View.GONE);
            mExLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupColorList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mColorAdapter = new DictionaryListAdapter();
        mRecyclerView.setAdapter(mColorAdapter);

        // The reported adapter position indexes mColorNames because loadColors fills the adapter
        // from that same list.
        mRecyclerView.addOnItemTouchListener(new GestureItemTouchListener(mActivity, new GestureItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View childView, int adapterPosition) {
                mColorAdapter.setSelectedPosition(adapterPosition);
                if (mode == MODE_COLOR) {
                    mSelectedValue = mColorNames.get(adapterPosition);
                }
            }

            @Override
            public void onLongClick(View childView, int adapterPosition) {

            }
        }));
    }

    @Override
    public void initData() {
        setActionBarText();
        loadListData();
    }

    private void setActionBarText() {
        if (mode == MODE_COLOR) {
            mActionBarTitleTV.setText(R.string.str_bind_new_item_color);
        } else {
            mActionBarTitleTV.setText(R.string.str_bind_new_item_brand);
        }
        // Both modes turn the right button into a confirm text button on a transparent background.
        mActionBarRightBtn.setVisibility(View.VISIBLE);
        mActionBarRightBtn.setText(R.string.str_enter);
        mActionBarRightBtn.setBackgroundResource(R.color.tran);
    }

    private void loadListData() {
        // Mode values other than 1 and 2 load nothing.
        switch (mode) {
            case MODE_COLOR:
                loadColors();
                break;
            case MODE_BRAND:
                loadBrands();
                break;
            default:
                break;
        }
    }

    private void loadColors() {
        String color = PreferenceHelper.getString(mActivity, PreferenceHelper.KEY_COLOR_LIST);
        // A missing or empty preference leaves the list empty and mColorNames null.
        if (!TextUtils.isEmpty(color)) {

            // The anonymous TypeToken subclass keeps the generic ArrayList<ColorInfo> type for
            // Gson, which a plain ArrayList.class would lose to erasure.
            Type listType = new TypeToken<ArrayList<ColorInfo>>() {
            }.getType();
            List<ColorInfo> colorInfos = new Gson().fromJson(color, listType);
            mColorNames = new ArrayList<>();
            // Only each entry's colour text is kept, in stored order, so row i shows the colour of
            // the i-th stored entry.
            for (ColorInfo info : colorInfos) {
                String colorName = info.getColor();
                mColorNames.add(colorName);
            }
            mColorAdapter.setItems(mColorNames);
        }
    }

    private void loadBrands() {
        String brands = PreferenceHelper.getString(mActivity, PreferenceHelper.KEY_BRAND_LIST);
        // As with colours, an empty preference leaves mBrandList unset and the brand list without
        // an adapter.
        if (!TextUtils.isEmpty(brands)) {
            Type listType = new TypeToken<ArrayList<CarBrandInfo>>() {
            }.getType();
            mBrandList = new Gson().fromJson(brands, listType);
            setupBrandList(mBrandList);
        }
    }

    private void setupBrandList(final List<CarBrandInfo> brands) {

        // The index bar scans brands from the start and selects the first whose first letter
        // equals the touched letter; with no match the list stays put but the letter is still
        // shown.
        mBar.setListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                // 1. 显示当前选中字母
                showCenterText(letter);
                // 2. 快速定位对应字母第一个出现的位置
                for (int i = 0; i < brands.size(); i++) {
                    if (TextUtils.equals(letter, brands.get(i).getFirstLetter())) {
                        // 让列表指定位置显示出来
                        mExListView.setSelection(i);
                        break;
                    }
                }
            }
        });
        // Group expand and collapse are handed to ListAnimExecutor, which animates row height.
        mExListView.setAnimExecutor(new ListAnimExecutor());
        mBrandAdapter = new DictionaryAdapter(mActivity, brands);
        mExListView.setAdapter(mBrandAdapter);

        // position is used as an index into mBrandList, the same list given to the adapter.
        mExListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mBrandAdapter.setSelectedPosition(position);

                if (mode == MODE_COLOR) {
                    mSelectedValue = mColorNames.get(position);
                } else {
                    mSelectedValue = mBrandList.get(position).getBrand();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * Each call cancels the pending hide and schedules a new one, so the letter disappears 2000 ms
     * after the latest update: letters at 0 and 1500 ms hide at 3500 ms.
     */
    protected void showCenterText(String centerStr) {
        mTvCenter.setVisibility(View.VISIBLE);
        mTvCenter.setText(centerStr);

        // 移除消息
        mHandler.removeCallbacksAndMessages(null);
        // 发消息
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 删除字母
                mTvCenter.setVisibility(View.GONE);
            }
        }, 2000);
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
        // Pending hides are dropped before unbind nulls mTvCenter, so the runnable cannot run
        // against a cleared field.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @OnClick({R.id.action_bar_back_btn, R.id.action_bar_right_btn})
    @Override
    public void onViewClicked(View view) {
        // Both ids reach this method through the @OnClick bindings.
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                confirmChoice();
                break;
            default:
                break;
        }
    }

    private void confirmChoice() {
        // Without a callback there is nothing to report to, so the screen just closes.
        if (mChoiceImpl == null) {
            mActivity.onBackPressed();
            return;
        }

        // Mode 0 or any other unknown value reports nothing but still closes.
        switch (mode) {
            case MODE_COLOR:
                mChoiceImpl.choiceColor(mSelectedValue);
                break;
            case MODE_BRAND:
                mChoiceImpl.choiceCarBrand(mSelectedValue);
                break;
            default:
                break;
        }
        mActivity.onBackPressed();
    }

    /**
     * animType 0 expands a view from 0 to its full height and 1 collapses it to 0, each over 200
     * ms.
     */
    class ListAnimExecutor implements ExpandableStickyListHeadersListView.IAnimationExecutor {

        @Override
        public void executeAnim(final View target, final int animType) {
            // Skips requests that would change nothing: expanding a visible view or collapsing a
            // hidden one.
            if (animType == 0 && target.getVisibility() == View.VISIBLE || animType == 1 && target.getVisibility() != View.VISIBLE) {
                return;
            }
            // The first height seen is cached and reused, so collapsing a 120 px view records 120
            // and a later expand animates 0 to 120.
            if (mHeightCache.get(target) == null) {
                mHeightCache.put(target, target.getHeight());
            }
            final int viewHeight = mHeightCache.get(target);
            float start = animType == 0 ? 0 : viewHeight;
            float end = animType == 0 ? viewHeight : 0;

            final ViewGroup.LayoutParams lp = target.getLayoutParams();


            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setDuration(200);
            // Made visible before starting so the changing height is drawn; the end listener then
            // sets the final visibility.
            target.setVisibility(View.VISIBLE);
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animType == 0) {
                        target.setVisibility(View.VISIBLE);
                    } else {
                        target.setVisibility(View.GONE);
                    }
                    // Restores the full height after hiding so the next layout or expand starts
                    // from the real size rather than 0.
                    target.getLayoutParams().height = viewHeight;

                }


                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float val = (Float) animation.getAnimatedValue();
                    // The animated float is truncated to whole pixels and applied on every frame.
                    lp.height = val.intValue();
                    target.setLayoutParams(lp);
                    target.requestLayout();
                }
            });
            animator.start();
        }

    }
}
