// Stand-in for the wheel widget's list adapter (android-wheel style): item text is the item, with the unit the
// item type names appended (1 year, 2 month, 3 day; other types none), which the dialog's listeners strip again.
package org.selrivo.outside;

import java.util.ArrayList;

import android.content.Context;

public class ListWheelAdapter {
	protected final ArrayList items;
	private int itemType;

	public ListWheelAdapter(Context context, ArrayList items) {
		this.items = items;
	}

	public void setItemResource(int id) {
	}

	public void setItemTextResource(int id) {
	}

	public void setItemType(int type) {
		itemType = type;
	}

	public String getItemText(int index) {
		return items.get(index) + (itemType >= 1 && itemType <= 3 ? "年月日".substring(itemType - 1, itemType) : "");
	}
}
