package org.selrivo.outside;

import android.content.Context;

import java.util.ArrayList;

/**
 * Wheel rows for count numbers from first, e.g. (1, 12) gives 1 to 12.
 */
public class NumberWheelAdapter extends ListWheelAdapter {

	public NumberWheelAdapter(Context context, int first, int count) {
		super(context, new ArrayList());
		for (int i = 0; i < count; i++) {
			items.add(first + i);
		}
	}
}
