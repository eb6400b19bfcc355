/*
 * Shows a popup list of rows, each pairing a text resource with an icon resource, and reports
 * which text resource the user tapped. Callers pass two parallel lists to setData, which hands
 * them to the inner adapter. A tap is caught by a GestureItemTouchListener on the RecyclerView. It
 * reads back the Integer stored as the row text view's tag during binding and passes it to the
 * registered OnItemClickListener.
 */
package com.beltatro.tracker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.tracker.R;
import com.beltatro.tracker.util2.CollectionUtils;
import com.beltatro.tracker.fragment.adapter.GestureItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerPopupWindow extends PopupWindow {

    private View mMenuView;
    private Activity mContext;
    private RecyclerView mRecyclerView;
    /**
     * May be null. Taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;
    private ViewAdapter mViewAdapter;

    public DeviceManagerPopupWindow(Activity context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.layout_device_manager_popup, null);
        initGridView();
        // Lets the window resize when the soft keyboard appears instead of being covered by it.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setContentView(mMenuView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.take_photo_pop_anim);
    }

    private void initGridView() {
        mRecyclerView = mMenuView.findViewById(R.id.select_list_popup_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        mViewAdapter = new ViewAdapter();
        mRecyclerView.setAdapter(mViewAdapter);

        mRecyclerView.addOnItemTouchListener(new GestureItemTouchListener(mContext,
                new GestureItemTouchListener.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The row's position is not used. The tag set in onBindViewHolder holds
                        // the value to report.
                        TextView textView = view.findViewById(R.id.layout_device_manager_popup_item_text);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick((Integer) textView.getTag());
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
    }

    /**
     * Positions in the two lists must match, and iconRids needs at least as many entries as data,
     * or binding a row reads past its end.
     */
    public void setData(List<Integer> data, List<Integer> iconRids) {
        mViewAdapter.setData(data,iconRids);
    }

    /**
     * Holds private copies of the lists, so later changes to the caller's lists do not reach the
     * rows until setData is called again.
     */
    public class ViewAdapter extends RecyclerView.Adapter {
        private List<Integer> data;
        private List<Integer> iconRids;

        /**
         * The first call creates the lists and later calls replace their contents. The full
         * refresh then rebinds every visible row.
         */
        public void setData(List<Integer> data, List<Integer> iconRids) {
            if (this.data == null) {
                this.data = new ArrayList<>();
            }
            this.data.clear();
            this.data.addAll(data);

            if (this.iconRids == null) {
                this.iconRids = new ArrayList<>();
            }
            this.iconRids.clear();
            this.iconRids.addAll(iconRids);

            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View  view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_device_manager_popup_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // TextView.setText(int) treats the Integer as a string resource id, so data holds
            // resource ids rather than numbers to display.
            viewHolder.textView.setText(data.get(position));
            // The tag keeps the same id so the click handler can report it without looking up the
            // position.
            viewHolder.textView.setTag(data.get(position));
            viewHolder.imageView.setImageResource(iconRids.get(position));
        }

        @Override
        public int getItemCount() {
            // Before the first setData, data is null, so the list shows no rows.
            return CollectionUtils.isEmpty(data) ? 0 : data.size();
        }

        /**
         * Caches the two child views so binding does not search the row layout each time.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView textView;

            public ViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.layout_device_manager_popup_item_image);
                textView = view.findViewById(R.id.layout_device_manager_popup_item_text);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * resId is the string resource id of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int resId);
    }


}
