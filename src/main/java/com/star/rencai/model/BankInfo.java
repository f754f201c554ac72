/*
 * Holds a bank's id and name parsed from a server JSON object; both start empty and keep their
 * current value when bankIdx or bankName is absent.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class BankInfo 
{
	// 私有数据成员
	String bankId;
	String bankName;
	
	// 构造函数
	public BankInfo()
	{
		bankId = "";
		bankName = "";
	}
	
	// 从服务器返回的Json格式的银行数据提取出需要的数据
	public void fromJson(JSONObject jsonObject)
	{
		if (jsonObject.get("bankIdx") != null)
		{
			bankId = jsonObject.get("bankIdx").toString();
		}
		
		if (jsonObject.get("bankName") != null)
		{
			bankName = jsonObject.get("bankName").toString();
		}
	}
}
