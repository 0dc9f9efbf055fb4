/*
 * Adapter for a sticky-header list of City rows: each row shows the area name and each header
 * shows the row's sort letter. Rows whose sort letters start with the same character share a
 * header id. The list must therefore be sorted by letter for each group to appear under one
 * header.
 */
package com.melvozo.teacher.main.teacher.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.main.teacher.model.City;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 地区列表适配器：按拼音首字母分组
 */
public class CityIndexAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private List<City> list;

    public CityIndexAdapter(List<City> list) {
        this.list = list;
    }

    /**
     * 列表数据变化时更新
     */
    public void updateList(List<City> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused whenever it is given, so every view handed out here must be a
        // TextView from simple_list_item_1.
        TextView tv = (TextView) (convertView != null ? convertView : View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null));
        tv.setText(list.get(position).getArea_name());
        return tv;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) (convertView != null ? convertView : View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null));
        tv.setBackgroundResource(R.color.main_bg);
        tv.setText(list.get(position).getSortLetter());
        return tv;
    }

    @Override
    public long getHeaderId(int position) {
        // The char code of the first letter is the header id; for example, "B" gives 66 for every
        // B row. A null or empty sortLetter throws here.
        return list.get(position).getSortLetter().charAt(0);
    }

    /**
     * 某字母首次出现的位置，没有则为-1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
