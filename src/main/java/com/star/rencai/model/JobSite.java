/*
 * Holds one job site entry from the server, parsed from a JSON object with camel-case sit keys,
 * plus a selected flag that no parser touches. The two parsers read different key sets: both take
 * id, name and depart, then fromJson adds the view count, from-to period and type, while
 * fromJsonBrief adds only the status.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class JobSite {
	// 私有数据成员
	private String siteId;
	private String siteName;
	private String siteDepart;
	private String seeNum;
	private String fromTo;
	private String siteType;
	private String siteStatus;
	/**
	 * Client-side flag changed only through setSelected; neither parser reads or writes it, so
	 * re-parsing keeps the current selection.
	 */
	private boolean selected;
	
	// 构造函数，此处用命名代替注释
	public JobSite()
	{
		siteId = "";
		siteName = "";
		siteDepart = "";
		seeNum = "";
		fromTo = "";
		siteType = "";
		siteStatus = "";
		selected = false;
	}
	
	// 设置ID
	public String getSiteId()
	{
		return siteId;
	}
	
	public void setSiteId(String value)
	{
		if (value != null)
		{
			siteId = value;
		}
	}
	
	// 设置名称
	public String getSiteName()
	{
		return siteName;
	}
	
	public void setSiteName(String value)
	{
		if (value != null)
		{
			siteName = value;
		}
	}
	
	// 设置部门
	public String getSiteDepart()
	{
		return siteDepart;
	}
	
	public void setSiteDepart(String value)
	{
		if (value != null)
		{
			siteDepart = value;
		}
	}
	
	// 设置浏览次数
	public String getSeeNum()
	{
		return seeNum;
	}
	
	public void setSeeNum(String value)
	{
		if (value != null)
		{
			seeNum = value;
		}
	}
	
	// 设置起止时间
	public String getFromTo()
	{
		return fromTo;
	}
	
	public void setFromTo(String value)
	{
		if (value != null)
		{
			fromTo = value;
		}
	}
	
	// 设置职位类型
	public String getSiteType()
	{
		return siteType;
	}
	
	public void setSiteType(String value)
	{
		if (value != null)
		{
			siteType = value;
		}
	}
	
	// 设置职位状态 
	public String getSiteStatus()
	{
		return siteStatus;
	}
	
	public void setSiteStatus(String value)
	{
		if (value != null)
		{
			siteStatus = value;
		}
	}
	
	// 设置该岗位列表是否被选中
	public boolean isSelected()
	{
		return selected;
	}
	
	public void setSelected(boolean flag)
	{
		selected = flag;
	}
	
	/**
	 * Values are cast to String, so each present key must hold a JSON string; the status field is
	 * left as it was, which on a new instance means it stays empty.
	 */
	public void fromJson(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			setSiteId((String) jsonObject.get("sitID"));
			setSiteName((String) jsonObject.get("sitName"));
			setSiteDepart((String) jsonObject.get("sitDepart"));
			setSeeNum((String) jsonObject.get("sitSeeNum"));
			setFromTo((String) jsonObject.get("sitFromTo"));
			setSiteType((String) jsonObject.get("sitType"));
		}
	}
	
	/**
	 * Reads sitStatus instead of the count, period and type, which keep their previous values.
	 */
	public void fromJsonBrief(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			setSiteId((String) jsonObject.get("sitID"));
			setSiteName((String) jsonObject.get("sitName"));
			setSiteDepart((String) jsonObject.get("sitDepart"));
			setSiteStatus((String) jsonObject.get("sitStatus"));
		}
	}
}
