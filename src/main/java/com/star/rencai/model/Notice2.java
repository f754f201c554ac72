/*
 * Holds a notice's id and content, read by fromJson with toString, so numeric ids become text and
 * a null object or missing key throws NullPointerException.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class Notice2 {
	String id = "";
	String content = "";

	public void setId(String id) {
		if (id!=null)
			this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setContent(String content) {
		if (content!=null)
			this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void fromJson(JSONObject data) {
		setId(data.get("id").toString());
		setContent(data.get("content").toString());
	}

}
