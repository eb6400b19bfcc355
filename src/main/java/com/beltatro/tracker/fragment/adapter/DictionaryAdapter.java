/*
 * Feeds a sticky-header list of car brands. getView shows each brand's name and ticks the single
 * selected row, and the header methods group rows by the first character of their index letter.
 * The list is kept as given and never sorted, so a letter whose rows are not next to each other is
 * split into separate groups. setSelectedPosition moves the tick and redraws the list.
 */
package com.beltatro.tracker.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.CarBrandInfo;
import com.beltatro.tracker.util.DensityUtils;
import com.beltatro.tracker.widget.exlistview.StickyListHeadersAdapter;

import java.util.List;

/**
 * Car brands grouped by their first letter, in the order given; the selected row shows a tick.
 */
public class DictionaryAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final Context context;
    private final List<CarBrandInfo> brands;
    /**
     * The value -1 matches no row, so nothing is ticked until a position is set.
     */
    private int selectedPosition = -1;

    public DictionaryAdapter(Context context, List<CarBrandInfo> brands) {
        this.context = context;
        this.brands = brands;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows at all.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both the name and the tick visibility are set on
        // every call, so nothing from the row's previous use remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_dictionary_list_item, parent, false);
        ((TextView) view.findViewById(R.id.dictionary_list_item_name_tv)).setText(brands.get(position).getBrand());
        ImageView tick = view.findViewById(R.id.dictionary_list_item_is_select_iv);
        tick.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Headers are plain TextViews built in code; a recycled view is reused only if it is a
        // TextView.
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DensityUtils.dp2px(context, 16);
        // Top and bottom padding is a quarter of the side padding, e.g. 48 px at the sides gives
        // 12 px above and below.
        header.setPadding(padding, padding / 4, padding, padding / 4);
        header.setBackgroundResource(R.color.fencecar_page_bg);
        header.setTextColor(context.getResources().getColor(R.color.fencecar_text_gray));
        header.setText(brands.get(position).getFirstLetter());
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        String letter = brands.get(position).getFirstLetter();
        // The header id is the char code of the first character, e.g. 65 for "A". A null or empty
        // letter maps to 0, which puts such rows into one group of their own.
        return letter == null || letter.isEmpty() ? 0 : letter.charAt(0);
    }
}
