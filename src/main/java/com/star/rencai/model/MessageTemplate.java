/*
 * Holds a message template's id, topic and content plus an RNDNUM value, parsed from a server JSON
 * object and reset by clear().
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class MessageTemplate 
{
	// 私有数据成员
	String rndNum;
	String tempId;
	String tempTopic;
	String tempContent;
	
	// 构造函数 用命名代替注释
	public MessageTemplate()
	{
		rndNum = "";
		tempId = "";
		tempTopic = "";
		tempContent = "";
	}
	
	public void setRndNum(String value)
	{
		if (value != null)
		{
			rndNum = value;
		}
	}
	
	public void setTempId(String value)
	{
		if (value != null)
		{
			tempId = value;
		}
	}
	
	public String getTempId()
	{
		return tempId;
	}
	
	public void setTempTopic(String value)
	{
		if (value != null)
		{
			tempTopic = value;
		}
	}
	
	public String getTempTopic()
	{
		return tempTopic;
	}
	
	public void setTempContent(String value)
	{
		if (value != null)
		{
			tempContent = value;
		}
	}
	
	public String getTempContent()
	{
		return tempContent;
	}
	
	// 解析网站返回的Json数据
	public void fromJson(JSONObject jsonObject)
	{
		// toString is called before each setter, so all four keys must be present and non-null,
		// and jsonObject itself must not be null, or a NullPointerException is thrown; numeric
		// values are accepted because toString turns them into text, and the setters' null check
		// cannot trigger on this path.
		setRndNum(jsonObject.get("RNDNUM").toString());
		setTempId(jsonObject.get("TEMPID").toString());
		setTempTopic(jsonObject.get("TEMPTOPIC").toString());
		setTempContent(jsonObject.get("TEMPCONTENT").toString());
	}
	
	public void clear()
	{
		rndNum = "";
		tempId = "";
		tempTopic = "";
		tempContent = "";
	}
}
