/*
 * Holds a company department's name, id, description and contact details. fromJsonBrief reads only
 * the name and id, and fromJson reads those through fromJsonBrief before the contact fields, so
 * both parsers share one mapping for the brief part. Setters ignore null, so a missing key keeps
 * whatever the field held, and clear() resets every field to empty before an instance is reused.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class CompanyDepart 
{
	// 私有数据成员
	private String departName;
	private String departId;
	private String departContent;
	private String compAddr;
	private String compZip;
	private String compZipAlt;
	private String compTel;
	private String compFax;
	private String compEmail;
	
	// 构造函数 采用命名代替注释
	public CompanyDepart()
	{
		departName = "";
		departId = "";
		departContent = "";
		compAddr = "";
		compZip = "";
		compZipAlt = "";
		compTel = "";
		compFax = "";
		compEmail = "";
	}
	
	public void setDepartName(String value)
	{
		if (value != null)
		{
			departName = value;
		}
	}
	
	public String getDepartName()
	{
		return departName;
	}
	
	public void setDepartId(String value)
	{
		if (value != null)
		{
			departId = value;
		}
	}
	
	public String getDepartId()
	{
		return departId;
	}
	
	public void fromJsonBrief(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			// Values are cast to String, so each key must hold a JSON string or be absent;
			// json-simple parses numbers as Long or Double, and those would throw
			// ClassCastException.
			setDepartName((String) jsonObject.get("DEPARTNAME"));
			setDepartId((String) jsonObject.get("ID_DEPART"));
		}
	}
	
	// 解析从服务器返回的部门Json数据
	public void fromJson(JSONObject jsonObject)
	{
		// 基本信息由fromJsonBrief()解析
		if (jsonObject != null)
		{
			// Delegating here keeps the DEPARTNAME and ID_DEPART mapping in one place for both
			// parsers.
			fromJsonBrief(jsonObject);
			setDepartContent((String) jsonObject.get("DEPARTCONTENT"));
			setCompAddr((String) jsonObject.get("COMPADDR"));
			setCompZip((String) jsonObject.get("COMPZIP"));
			// The alternate zip field is read from the COMPER key.
			setCompZipAlt((String) jsonObject.get("COMPER"));
			setCompTel((String) jsonObject.get("COMPTEL"));
			setCompFax((String) jsonObject.get("COMPFAX"));
			setCompEmail((String) jsonObject.get("COMPEMAIL"));
		}
	}
	
	public void setDepartContent(String value)
	{
		if (value != null)
		{
			departContent = value;
		}
	}
	
	public String getDepartContent()
	{
		return departContent;
	}
	
	public void setCompAddr(String value)
	{
		if (value != null)
		{
			compAddr = value;
		}
	}
	
	public String getCompAddr()
	{
		return compAddr;
	}
	
	public void setCompZip(String value)
	{
		if (value != null)
		{
			compZip = value;
		}
	}
	
	public String getCompZip()
	{
		return compZip;
	}
	
	public void setCompZipAlt(String value)
	{
		if (value != null)
		{
			compZipAlt = value;
		}
	}
	
	public String getCompZipAlt()
	{
		return compZipAlt;
	}
	
	public void setCompTel(String value)
	{
		if (value != null)
		{
			compTel = value;
		}
	}
	
	public String getCompTel()
	{
		return compTel;
	}
	
	public void setCompFax(String value)
	{
		if (value != null)
		{
			compFax = value;
		}
	}
	
	public String getCompFax()
	{
		return compFax;
	}
	
	public void setCompEmail(String value)
	{
		if (value != null)
		{
			compEmail = value;
		}
	}
	
	public String getCompEmail()
	{
		return compEmail;
	}
	
	/**
	 * Without this call, parsing a new record into a used instance leaves the previous record's
	 * values in every field whose key is missing.
	 */
	public void clear()
	{
		departName = "";
		departId = "";
		departContent = "";
		compAddr = "";
		compZip = "";
		compZipAlt = "";
		compTel = "";
		compFax = "";
		compEmail = "";
	}
}
