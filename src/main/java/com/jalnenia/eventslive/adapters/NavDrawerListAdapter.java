/*
 * Adapts a list of NavDrawerItem rows to the drawer's ListView. getView reuses a recycled row when
 * one is passed, or inflates drawer_list_item, then fills the icon, the title and the count badge
 * from the item at that position.
 */
package com.jalnenia.eventslive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnenia.eventslive.R;
import com.jalnenia.eventslive.models.NavDrawerItem;

import java.util.ArrayList;

/**
 * The drawer list's rows: icon, title, and the count badge when it is visible.
 */
public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept as passed in, not copied, so getCount and every row follow the list's current contents.
	 */
	private ArrayList<NavDrawerItem> navDrawerItems;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it does not stay with an item if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated; attachToRoot is false because the ListView adds the row
		// itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
		}
		NavDrawerItem item = navDrawerItems.get(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.getIcon());
		((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
		TextView txtCount = (TextView) convertView.findViewById(R.id.counter);
		// Text and visibility are both set on every call, since a recycled row may still show
		// another item's badge.
		txtCount.setText(item.getCount());
		txtCount.setVisibility(item.getCounterVisibility() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
