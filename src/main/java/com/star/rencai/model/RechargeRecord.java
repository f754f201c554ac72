/*
 * Holds one recharge record parsed from a server JSON object, with two parsers that differ only in
 * whether sendBank is read. The amount is stored as the server's text, and getRechargeMoneyYuan
 * cuts it at the decimal point for display; setters skip null, so absent keys keep the current
 * value.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class RechargeRecord 
{
	// 私有数据成员
	private String rechargeIdx;
	private String rechargeMoney;
	private String sendBank;
	private String rechargeDate;
	private String rechargeStatus;
	private String commodity;
 	
	// 构造函数 采用命名代替注释
	public RechargeRecord()
	{
		rechargeIdx = "";
		rechargeMoney = "";
		sendBank = "";
		rechargeDate = "";
		rechargeStatus = "";
		commodity = "";
	}
	
	public void setRechargeIdx(String value)
	{
		if (value != null)
		{
			rechargeIdx = value;
		}
	}
	
	/**
	 * Example: "300.00" has its point at index 3 and returns "300"; nothing is rounded, so
	 * "299.99" returns "299", and a value with no point such as "300" is returned whole.
	 */
	public String getRechargeMoneyYuan()
	{
		// 金额是形如"300.00"的浮点数字符串，
		// 我们只取其中的元数部分
		int decimalPointIndex = rechargeMoney.indexOf(".");
		if (decimalPointIndex < 0)
		{
			return rechargeMoney;
		}
		String yuanPartString = rechargeMoney.substring(0, decimalPointIndex);
		return yuanPartString;
	}
	
	public void setRechargeMoney(String value)
	{
		if (value != null)
		{
			rechargeMoney = value;
		}
	}
	
	public String getSendBank()
	{
		return sendBank;
	}
	
	public void setSendBank(String value)
	{
		if (value != null)
		{
			sendBank = value;
		}
	}
	
	public String getRechargeDate()
	{
		return rechargeDate;
	}
	
	public void setRechargeDate(String value)
	{
		if (value != null)
		{
			rechargeDate = value;
		}
	}
	
	public String getRechargeStatus()
	{
		return rechargeStatus;
	}
	
	public void setRechargeStatus(String value)
	{
		if (value != null)
		{
			rechargeStatus = value;
		}
	}
	
	public String getCommodity()
	{
		return commodity;
	}
	
	public void setCommodity(String value)
	{
		if (value != null)
		{
			commodity = value;
		}
	}
	
	// 解析服务器返回的充值记录数据
	public void fromJson(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			// Each present key must hold a JSON string; a numeric amount would fail the cast with
			// ClassCastException.
			setRechargeIdx((String) jsonObject.get("rechargeIdx"));
			setRechargeMoney((String) jsonObject.get("rechargeMoney"));
			setSendBank((String) jsonObject.get("sendBank"));
			setRechargeDate((String) jsonObject.get("rechargeDate"));
			setRechargeStatus((String) jsonObject.get("rechargeStatus"));
			setCommodity((String) jsonObject.get("commodity"));
		}
	}
	
	// 解析不含发送银行的充值记录数据
	public void fromJsonBrief(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			// sendBank is not touched, so it keeps its earlier value, or stays empty on a new
			// instance.
			setRechargeIdx((String) jsonObject.get("rechargeIdx"));
			setRechargeMoney((String) jsonObject.get("rechargeMoney"));
			setRechargeDate((String) jsonObject.get("rechargeDate"));
			setRechargeStatus((String) jsonObject.get("rechargeStatus"));
			setCommodity((String) jsonObject.get("commodity"));
		}
	}
}
