// Stand-in for the wheel widget's number adapter (android-wheel style): count numbers from first on.
package org.selrivo.outside;

import java.util.ArrayList;

import android.content.Context;

public class NumberWheelAdapter extends ListWheelAdapter {

	public NumberWheelAdapter(Context context, int first, int count) {
		super(context, new ArrayList());
		for (int i = 0; i < count; i++)
			items.add(first + i);
	}
}
