package org.selrivo.outside;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wheel rows for a list of items, each shown in the item layout's text view. Item types 1, 2 and 3
 * append the unit 年, 月 or 日 to the text; other types, such as 7, append nothing.
 */
public class ListWheelAdapter {
	private static final String[] UNITS = { "", "年", "月", "日" };

	private Context context;
	ArrayList items;
	private int itemResource = 0;
	private int itemTextResource = 0;
	private int itemType = 0;

	public ListWheelAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	int getItemsCount() {
		return items.size();
	}

	public String getItemText(int index) {
		return items.get(index) + (itemType >= 1 && itemType <= 3 ? UNITS[itemType] : "");
	}

	/**
	 * Row for index; an index outside the list gives an empty row.
	 */
	View getItem(int index, ViewGroup parent) {
		TextView text;
		View row;
		if (itemResource == 0) {
			row = text = new TextView(context);
		} else {
			row = LayoutInflater.from(context).inflate(itemResource, parent, false);
			text = (TextView) row.findViewById(itemTextResource);
		}
		if (index >= 0 && index < items.size()) {
			text.setText(getItemText(index));
		}
		return row;
	}
}
