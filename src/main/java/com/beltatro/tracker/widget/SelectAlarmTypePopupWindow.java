/*
 * Shows alarm types in a two-column grid and lets the user toggle any number of them on and off.
 * The selection lives in one list that the click handler, the reset button and the adapter's
 * binding all share: clicks add or remove an item and repaint the touched cell at once, while
 * reset empties the list and rebinds every cell. Callers feed the items through setData, may seed
 * or read the selection through setSelectedList and getSelectedList, and the commit button just
 * dismisses the window.
 */
package com.beltatro.tracker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.AlarmTypeInfo;
import com.beltatro.tracker.fragment.adapter.GestureItemTouchListener;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAlarmTypePopupWindow extends PopupWindow {
    private Activity mContext;
    private View mMenuView;
    private RecyclerView mRecyclerView;
    private ViewAdapter mViewAdapter;
    private GestureItemTouchListener.ItemClickListener mOnItemClickListener;
    private List<AlarmTypeInfo> dataList;
    /**
     * Stays null until a caller sets it or the first click creates it; membership checks rely on
     * AlarmTypeInfo equality.
     */
    private List<AlarmTypeInfo> selectedList;

    public SelectAlarmTypePopupWindow(Activity context){
        super(context);
        mContext = context;
        initView();
        Log.e("SelectPopupWindow","initView()");
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_list_popup,null);

        mMenuView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is emptied in place rather than replaced, so a list handed in through
                // setSelectedList is emptied for the caller too; the rebind then paints every cell
                // as unselected.
                if (selectedList != null) {
                    selectedList.clear();
                }
                mViewAdapter.notifyDataSetChanged();
            }
        });


        mMenuView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initGridView();

        //设置SelectPomWindow的View
        this.setContentView(mMenuView);
        //设置SelectPomWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.gray80));
        this.setBackgroundDrawable(dw);
    }

    private void initGridView(){
        mRecyclerView = mMenuView.findViewById(R.id.select_list_popup_rv);
        GridLayoutManager mGridManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(mGridManager);
        mViewAdapter = new ViewAdapter();
        mRecyclerView.setAdapter(mViewAdapter);

        mRecyclerView.addOnItemTouchListener(new GestureItemTouchListener(mContext, new GestureItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final View bgTagView = view.findViewById(R.id.bg_tag);
                final TextView imgTextTV = view.findViewById(R.id.select_list_popup_item_image_text);
                // Looks up the item in this class's own list by position, which lines up with the
                // adapter's copy because setData fills both from the same input.
                AlarmTypeInfo item = dataList.get(position);
                if (selectedList == null) {
                    selectedList = new ArrayList<>();
                }
                // Toggles membership and restyles only the clicked cell's marker and text color,
                // so no rebind is needed; clicking an already selected item removes it, hides its
                // marker and restores the default text color.
                if (selectedList.contains(item)) {
                    selectedList.remove(item);
                    bgTagView.setVisibility(View.INVISIBLE);
                    imgTextTV.setTextColor(Color.parseColor("#171717"));
                } else {
                    selectedList.add(item);
                    bgTagView.setVisibility(View.VISIBLE);
                    imgTextTV.setTextColor(Color.parseColor("#2d9feb"));
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    public List<AlarmTypeInfo> getSelectedList() {
        return selectedList;
    }

    /**
     * Stores the given reference, so later clicks and resets change that same list; cells already
     * on screen are not rebound here.
     */
    public void setSelectedList(List<AlarmTypeInfo> selectedList) {
        this.selectedList = selectedList;
    }

    public void setData(List<AlarmTypeInfo> data) {
        dataList = data;
        // The adapter copies the items into its own list, while this class keeps the passed
        // reference for click lookups.
        mViewAdapter.setData(data);
    }

    public class ViewAdapter extends RecyclerView.Adapter{

        private List<AlarmTypeInfo> dataList;

        public void setData(List<AlarmTypeInfo> data) {
            // A null argument is ignored, leaving the previous items and cells in place.
            if (null != data) {
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                dataList.clear();
                dataList.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater itemInflater = LayoutInflater.from(parent.getContext());
            View itemView = itemInflater.inflate(R.layout.select_list_popup_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder _holder = (ViewHolder) holder;
            AlarmTypeInfo item = dataList.get(position);
            _holder.textView.setText(item.getName());
            // With a null or empty selection every cell is drawn unselected without any membership
            // check.
            if (CollectionUtils.isEmpty(selectedList)) {
                _holder.textView.setTextColor(Color.parseColor("#171717"));
                _holder.item.setVisibility(View.INVISIBLE);
            } else {
                if (selectedList.contains(item)) {
                    _holder.textView.setTextColor(Color.parseColor("#2d9feb"));
                    _holder.item.setVisibility(View.VISIBLE);
                } else {
                    _holder.textView.setTextColor(Color.parseColor("#171717"));
                    _holder.item.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(dataList) ? 0 : dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            View item;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.select_list_popup_item_image_text);
                item = itemView.findViewById(R.id.bg_tag);
            }
        }
    }
}
