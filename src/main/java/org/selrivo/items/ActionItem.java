package org.selrivo.items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One button of the action sheet, passed to it in the "actionList" extra. buttonType 0 gives a
 * gray button, 1 a red one, any other value a black one.
 */
public class ActionItem implements Parcelable {
	public int id;
	public String title;
	public int icon;
	public int buttonType;

	public ActionItem(int id, String title, int icon, int buttonType) {
		this.id = id;
		this.title = title;
		this.icon = icon;
		this.buttonType = buttonType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(title);
		out.writeInt(icon);
		out.writeInt(buttonType);
	}

	public static final Parcelable.Creator<ActionItem> CREATOR = new Parcelable.Creator<ActionItem>() {
		public ActionItem createFromParcel(Parcel in) {
			return new ActionItem(in.readInt(), in.readString(), in.readInt(), in.readInt());
		}

		public ActionItem[] newArray(int size) {
			return new ActionItem[size];
		}
	};
}
