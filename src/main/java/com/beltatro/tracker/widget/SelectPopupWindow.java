/*
 * Shows a grid of icon-and-label cells, filled through setData and reporting taps to a listener
 * the caller supplies. The grid's adapter reads two parallel arrays: the names decide the cell
 * count, and an icon is drawn only where the icon array has an entry for that position. The window
 * wraps its content and uses a transparent background, and the isSelectItem flag is only stored
 * for callers.
 */
package com.beltatro.tracker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.tracker.R;

public class SelectPopupWindow extends PopupWindow {

	private Activity mContext;
	private View mMenuView;
	private GridView mGridView;
	private GridViewAdapter mGridViewAdapter;
	private AdapterView.OnItemClickListener mOnItemClickListener;
	private boolean isSelectItem;
	
	public SelectPopupWindow(Activity context){
		super(context);
		mContext = context;
		isSelectItem = false;
		initView();
		Log.e("SelectPopupWindow","initView()");
	}
	
	private void initView(){
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.select_popup,null);
		initGridView();
		
		
		//设置SelectPomWindow的View
		this.setContentView(mMenuView);
		//设置SelectPomWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
	}
	
	private void initGridView(){
		mGridView = mMenuView.findViewById(R.id.select_popup_gridview);
		mGridViewAdapter = new GridViewAdapter();
		mGridView.setAdapter(mGridViewAdapter);
	}
	
	public class GridViewAdapter extends BaseAdapter{
		private Integer[] icons;
		private String[] iconNames;
		
		public void setData(Integer[] icons,String[] iconNames){
			this.icons = icons;
			this.iconNames = iconNames;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return iconNames != null ? iconNames.length : 0;
		}

		@Override
		public String getItem(int position) {
			return iconNames[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Reuses a cell only when it carries a holder tag; otherwise it inflates a new cell
			// and tags it so later calls can skip the view lookups.
			if(convertView != null && convertView.getTag() != null){
				holder = (ViewHolder) convertView.getTag();
			}else{
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.select_popup_item, parent, false);
				holder.iconIV = convertView.findViewById(R.id.select_popup_item_image);
				holder.iconNameTV = convertView.findViewById(R.id.select_popup_item_image_text);
				convertView.setTag(holder);
			}
			
			// The icon array may be shorter than the names; with 3 names and 2 icons, the third
			// cell gets only its label.
			if (position<icons.length) {
				int resid = icons[position];
				holder.iconIV.setBackgroundResource(resid);
			}
			String name = iconNames[position];
			holder.iconNameTV.setText(name);
			return convertView;
		}
		
	}
	
	public void setData(Integer[] icons, final String[] iconNames){
		mGridViewAdapter.setData(icons, iconNames);
		
		// With at most three names the column count equals the name count, so 2 names give a
		// single two-column row; longer or null arrays keep whatever column count the grid already
		// has.
		if (iconNames != null && iconNames.length <= 3) {
			mGridView.setNumColumns(iconNames.length);
		}
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
		this.mOnItemClickListener = onItemClickListener;
		// The listener is handed straight to the grid, so it receives the grid's own item
		// positions.
		mGridView.setOnItemClickListener(mOnItemClickListener);
	}
	
	static class ViewHolder{
		ImageView iconIV;
		TextView iconNameTV;
	}

	public boolean isSelectItem() {
		return isSelectItem;
	}

	public void setSelectItem(boolean selectItem) {
		isSelectItem = selectItem;
	}
}
