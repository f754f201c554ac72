/*
 * Holds one banner's id, image and link, parsed from a JSON object with the ID, IMAGE and LINKURL
 * keys; setters skip null, so an absent key keeps the current value.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class Banner {
	// 私有数据成员
	String id;
	String image;
	String linkUrl;
	
	// 构造函数
	public Banner()
	{
		id = "";
		image = "";
		linkUrl = "";
	}
	
	public void setId(String value)
	{
		if (value != null)
		{
			id = value;
		}
	}
	
	public void setImage(String value)
	{
		if (value != null)
		{
			image = value;
		}
	}
	
	public String getImage()
	{
		return image;
	}
	
	public String getLinkUrl()
	{
		return linkUrl;
	}
	
	public void setLinkUrl(String value)
	{
		if (value != null)
		{
			linkUrl = value;
		}
	}
	
	// 解析返回的Json数据
	public void fromJson(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			// Each key must hold a JSON string or be absent; a number would fail the String cast
			// with ClassCastException.
			this.setId((String) jsonObject.get("ID"));
			this.setImage((String) jsonObject.get("IMAGE"));
			this.setLinkUrl((String) jsonObject.get("LINKURL"));
		}
	}
}
