package com.jalnenia.eventslive.models;

/**
 * One row of the navigation drawer: title, icon and the count badge.
 */
public class NavDrawerItem {

	private String title;
	private int icon;
	private boolean isCounterVisible;
	private String count;

	/**
	 * count is shown as text as it is, and isCounterVisible decides whether the badge shows at
	 * all.
	 */
	public NavDrawerItem(String title, int icon, boolean isCounterVisible, String count) {
		this.title = title;
		this.icon = icon;
		this.isCounterVisible = isCounterVisible;
		this.count = count;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public boolean getCounterVisibility() {
		return isCounterVisible;
	}

	public String getCount() {
		return count;
	}
}
