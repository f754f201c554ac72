/*
 * Holds a result code and message text from a server reply, set through the constructor or parsed
 * from JSON with the ID and NAME keys or the id and msg keys. Values pass through toString, so
 * numeric codes become text, and a field never set stays null because no default is assigned.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class ApiResult
{
	// 服务器返回的结果代码
	String id;
	
	// 服务器返回的结果描述文字
	String name;
	
	// 构造函数
	public ApiResult()
	{
	}
	
	public ApiResult(String rid, String rname)
	{
		if (rid != null)
		{
			id = rid;
		}
		
		if (rname != null)
		{
			name = rname;
		}
	}
	
	// 获取服务器返回的结果
	public String getId()
	{
		return id;
	}
	
	// 获取服务器返回的结果描述文字
	public String getName()
	{
		return name;
	}
	
	// 解析从网站返回的jsonObject对象
	public void fromJson(JSONObject jsonObject)
	{
		// 服务器返回的结果代码
		if (jsonObject.get("ID") != null)
		{
			id = jsonObject.get("ID").toString();
		}
		// 服务器返回的消息文字
		if (jsonObject.get("NAME") != null)
		{
			name = jsonObject.get("NAME").toString();
		}
	}
	
	public void fromLegacyJson(JSONObject jsonObject)
	{
		if (jsonObject.get("id") != null)
		{
			id = jsonObject.get("id").toString();
		}
		
		if (jsonObject.get("msg") != null)
		{
			name = jsonObject.get("msg").toString();
		}
	}
}
