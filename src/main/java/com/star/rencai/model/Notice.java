/*
 * Holds a notice's title, time, place and message as text, parsed from a JSON object with
 * lower-case keys of the same names. Setters ignore null, so a missing key keeps the current
 * value, and clear() returns all four fields to empty before an instance is reused.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class Notice
{
	// 私有数据成员
	String title;
	String time;
	String place;
	String message;
	
	// 构造函数 这里采用命名代替注释
	public Notice()
	{
		title = "";
		time = "";
		place = "";
		message = "";
	}
	
	// 设置标题
	public void setTitle(String value)
	{
		if (value != null)
		{
			title = value;
		}
	}
	
	// 获取标题
	public String getTitle()
	{
		return title;
	}
	
	// 设置时间
	public void setTime(String value)
	{
		if (value != null)
		{
			time = value;
		}
	}
	
	// 获取时间
	public String getTime()
	{
		return time;
	}
	
	// 设置地点
	public void setPlace(String value)
	{
		if (value != null)
		{
			place = value;
		}
	}
	
	// 获取地点
	public String getPlace()
	{
		return place;
	}
	
	// 设置内容
	public void setMessage(String value)
	{
		if (value != null)
		{
			message = value;
		}
	}
	
	// 获取内容
	public String getMessage()
	{
		return message;
	}
	
	// 解析或回传的Json数据
	public void fromJson(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			// Each key must map to a JSON string or be absent; a non-string value fails the cast
			// with ClassCastException.
			this.setTitle((String) jsonObject.get("title"));
			this.setTime((String) jsonObject.get("time"));
			this.setPlace((String) jsonObject.get("place"));
			this.setMessage((String) jsonObject.get("message"));
		}
	}
	
	public void clear()
	{
		title = "";
		time = "";
		place = "";
		message = "";
	}
}
