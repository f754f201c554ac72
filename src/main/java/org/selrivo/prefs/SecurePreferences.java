package org.selrivo.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preference file opened with the app's key; the key names are to be encrypted when
 * encryptKeys is set.
 */
public class SecurePreferences {
	private final SharedPreferences preferences;
	private final String secureKey;
	private final boolean encryptKeys;

	public SecurePreferences(Context context, String preferenceName, String secureKey, boolean encryptKeys) {
		this.preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		this.secureKey = secureKey;
		this.encryptKeys = encryptKeys;
	}
}
