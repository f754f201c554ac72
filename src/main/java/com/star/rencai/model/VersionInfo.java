/*
 * Holds an update notice's version, content and URL from JSON, and toDisplayText formats version
 * and content as two labelled lines.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class VersionInfo {
	String version = "";
	String content = "";
	String url = "";
	/**
	 * enabled starts true and fromJson leaves it alone; only setEnabled changes it.
	 */
	boolean enabled = true;

	public void setVersion(String version) {
		if (version != null)
			this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public void setContent(String content) {
		if (content != null)
			this.content = content;
	}

	public void setUrl(String url) {
		if (url != null)
			this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String toDisplayText() {
		String s = "       版本： " + version;
		s += "\n";
		// An unset content prints as the label followed by nothing, since fields default to empty
		// strings.
		s += "更新内容：" + content;
		return s;
	}

	public void fromJson(JSONObject data) {
		if (data != null) {
			setVersion((String) (data.get("version")));
			setContent((String) (data.get("content")));
			setUrl((String) (data.get("url")));
		}
	}

}
