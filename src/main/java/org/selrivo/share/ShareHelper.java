package org.selrivo.share;

import java.util.HashMap;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * One-key share over ShareSDK: collects what to share for one platform (setUser) and reports the
 * outcome to the handler as message type 1506 (state 0 shared, -101 failed, content the platform).
 * The ShareSDK here has no platform that can share, so show() reports -101.
 */
public class ShareHelper {
	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private Handler handler;

	public void setNotification(int iconRes, String title) {
		params.put("notificationIcon", iconRes);
		params.put("notificationTitle", title);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setSource(String source) {
		params.put("source", source);
	}

	public void setSourceUrl(String sourceUrl) {
		params.put("sourceUrl", sourceUrl);
	}

	public void setSourceLink(String sourceLink) {
		params.put("sourceLink", sourceLink);
	}

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setSiteName(String siteName) {
		params.put("siteName", siteName);
	}

	public void setShowAlarm(boolean showAlarm) {
		params.put("showAlarm", showAlarm);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setUser(String platformName) {
		params.put("platform", platformName);
	}

	public void show(Context context) {
		if (handler == null)
			return;
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("type", 1506);
		data.putInt("state", -101);
		data.putString("content", (String) params.get("platform"));
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
