/*
 * Builds one ShareSDK share from a single parameter map and turns the platform's three callbacks
 * into one reply on the caller's handler. The setters only store entries, so their order does not
 * matter and a later call replaces the same key. setHandler and setUser must come before show,
 * which looks the platform up by the stored name, registers this object as its listener and shares
 * the whole map. Each callback goes through report.
 */
package org.selrivo.share;

import java.util.HashMap;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;

/**
 * One-key share over ShareSDK: collects what to share for one platform (setUser), hands it to that
 * platform and reports its answer to the handler as message type 1506 (state 0 shared, -101 failed,
 * -103 cancelled, content the platform); with setShowAlarm(true) the outcome is also notified.
 */
public class ShareHelper implements PlatformActionListener {
	/**
	 * Every setter writes here, and show passes the whole map, including the platform and
	 * showAlarm entries, to Platform.ShareParams; entries stay between shows on the same instance.
	 */
	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private Handler handler;
	private Context context;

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
		// Without a handler, show quietly does nothing. The listener is registered only past this
		// check, so report never runs with a null handler.
		if (handler == null)
			return;
		this.context = context;
		Platform platform = ShareSDK.getPlatform(context, (String) params.get("platform"));
		platform.setPlatformActionListener(this);
		platform.share(new Platform.ShareParams(params));
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		report(platform, 0, R.string.share_completed);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		report(platform, -101, R.string.share_failed);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		report(platform, -103, R.string.share_canceled);
	}

	// The platform may answer on its own thread, so the notice too goes through the handler's looper.
	private void report(Platform platform, int state, final int outcome) {
		// Boolean.TRUE.equals is false when showAlarm was never set, so notices are off by
		// default; the context used is the one saved by show.
		if (Boolean.TRUE.equals(params.get("showAlarm"))) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					AppUtils.showNotification(context, 2000L, context.getString(outcome), context.getString(outcome));
				}
			});
		}
		// The state codes are listed on the class; the platform's name goes in content so the
		// receiver knows which platform answered.
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("type", 1506);
		data.putInt("state", state);
		data.putString("content", platform.getName());
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
