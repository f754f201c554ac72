// Stand-in for ShareSDK's Platform: shares to no service. share() keeps the share in lastShare and
// answers the listener at once: complete for one of the five platform names with a title or text,
// an error otherwise.
package cn.sharesdk.framework;

import java.util.Arrays;
import java.util.HashMap;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class Platform {
	private static final int ACTION_SHARE = 9;
	public static ShareParams lastShare;
	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams sp) {
		lastShare = sp;
		boolean known = Arrays.asList(Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME, QZone.NAME).contains(name);
		if (known && (sp.getTitle() != null || sp.getText() != null))
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		else
			listener.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share to " + name));
	}

	public static class ShareParams {
		private final HashMap<String, Object> params;

		public ShareParams(HashMap<String, Object> params) {
			this.params = new HashMap<String, Object>(params);
		}

		public String getTitle() {
			return (String) params.get("title");
		}

		public String getText() {
			return (String) params.get("text");
		}
	}
}
