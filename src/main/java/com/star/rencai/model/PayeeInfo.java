/*
 * Holds the receiving bank name, account, payee name and remark for a payment, parsed from a JSON
 * object whose keys carry a recv prefix, except remark. Setters skip null, so absent keys keep the
 * current value, and clear() resets all four fields to empty.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class PayeeInfo
{
	// 私有数据成员
	String bankName;
	String account;
	String payeeName;
	String remark;
	
	// 构造函数 此处采用命名代替注释
	public PayeeInfo()
	{
		bankName = "";
		account = "";
		payeeName = "";
		remark = "";
	}
	
	public String getBankName()
	{
		return bankName;
	}
	
	public void setBankName(String value)
	{
		if (value != null)
		{
			bankName = value;
		}
	}
	
	public String getAccount()
	{
		return account;
	}
	
	public void setAccount(String value)
	{
		if (value != null)
		{
			account = value;
		}
	}
	
	public String getPayeeName()
	{
		return payeeName;
	}
	
	public void setPayeeName(String value)
	{
		if (value != null)
		{
			payeeName = value;
		}
	}
	
	public String getRemark()
	{
		return remark;
	}
	
	public void setRemark(String value)
	{
		if (value != null)
		{
			remark = value;
		}
	}
	
	// 解析从服务器返回的Json数据
	public void fromJson(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			// Casting to String means the account must arrive as a JSON string; an account number
			// sent as a bare number would parse to Long and throw ClassCastException.
			this.setBankName((String) jsonObject.get("recvBankName"));
			this.setAccount((String) jsonObject.get("recvAccount"));
			this.setPayeeName((String) jsonObject.get("recvName"));
			this.setRemark((String) jsonObject.get("remark"));
		}
	}
	
	public void clear()
	{
		bankName = "";
		account = "";
		payeeName = "";
		remark = "";
	}
}
