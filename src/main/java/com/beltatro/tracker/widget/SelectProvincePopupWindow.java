/*
 * Offers a single choice among province names laid out in a seven-column grid. The chosen name
 * sits in one field that setData, the click handler and the adapter's binding all share: setData
 * preselects the first name, a click replaces it with the tapped cell's text and tells the
 * registered callback, and each rebind highlights only the cell whose text equals that name. The
 * highlight is the text view's selected state.
 */
package com.beltatro.tracker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.tracker.R;
import com.beltatro.tracker.fragment.adapter.GestureItemTouchListener;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  省份选择列表
 */
public class SelectProvincePopupWindow extends PopupWindow {
    private Activity mContext;
    private View mMenuView;
    private RecyclerView mRecyclerView;
    private ViewAdapter mViewAdapter;
    /**
     * Matched against cell text, so if a name appears twice in the list both cells are highlighted
     * together.
     */
    private String mSelectedProvince;
    private OnItemClick onItemClick;

    public SelectProvincePopupWindow(Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_province_popup, null);
        initGridView();
        //设置SelectPomWindow的View
        this.setContentView(mMenuView);
        //设置SelectPomWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    private void initGridView() {
        mRecyclerView = mMenuView.findViewById(R.id.select_list_popup_rv);
        GridLayoutManager mGridManager = new GridLayoutManager(mContext, 7);
        mRecyclerView.setLayoutManager(mGridManager);
        mViewAdapter = new ViewAdapter();
        mRecyclerView.setAdapter(mViewAdapter);

        mRecyclerView.addOnItemTouchListener(new GestureItemTouchListener(mContext, new GestureItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TextView itemText = view.findViewById(R.id.select_province_popup_item_text);
                // Marks the tapped cell at once; the rebind below then clears the highlight on the
                // previously chosen cell.
                itemText.setSelected(true);
                // The choice is read from the cell's displayed text rather than looked up by
                // position, and that text is what the callback receives.
                mSelectedProvince = itemText.getText().toString();
                if (onItemClick != null) {
                    onItemClick.onItemClick(mSelectedProvince);
                }
                mViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    public void setData(List<String> data) {
        // Only a non-empty list preselects: passing ["A","B"] highlights "A" before any tap, while
        // an empty list keeps the previous choice.
        if (!CollectionUtils.isEmpty(data)) {
            mSelectedProvince = data.get(0);
        }
        mViewAdapter.setData(data);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public class ViewAdapter extends RecyclerView.Adapter {
        private List<String> names;

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list do
         * not show until setData runs again.
         */
        public void setData(List<String> data) {
            if (names == null) {
                names = new ArrayList<>();
            }
            names.clear();
            names.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater itemInflater = LayoutInflater.from(parent.getContext());
            View itemView = itemInflater.inflate(R.layout.select_province_popup_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder _holder = (ViewHolder) holder;
            _holder.textView.setText(names.get(position));
            // A null selection matches no name, so no cell is highlighted.
            if (names.get(position).equals(mSelectedProvince)) {
                _holder.textView.setSelected(true);
            } else {
                _holder.textView.setSelected(false);
            }
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(names) ? 0 : names.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.select_province_popup_item_text);
            }
        }
    }

    public interface OnItemClick {
        /**
         * Receives the chosen province name exactly as shown in the cell.
         */
        void onItemClick(String id);
    }
}
