/*
 * Holds one recruitment plan's id, title, date, two enable flags and a link, parsed from a JSON
 * object with lower-case keys, plus a day-precision check of whether its date has been reached.
 * Setters skip null, so a missing key keeps the current value.
 */
package com.star.rencai.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.simple.JSONObject;

public class RecruitPlan 
{
	// 私有数据成员
	String planId;
	String title;
	String zpDate;
	String stallEnable;
	String postEnable;
	String url;
	
	// 构造函数
	public RecruitPlan()
	{
		planId = "";
		title = "";
		zpDate = "";
		stallEnable = "";
		postEnable = "";
		url = "";
	}
	
	public void setPlanId(String value)
	{
		if (value != null)
		{
			planId = value;
		}
	}
	
	public String getPlanId()
	{
		return planId;
	}
	
	public void setTitle(String value)
	{
		if (value != null)
		{
			title = value;
		}
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setZpDate(String value)
	{
		if (value != null)
		{
			zpDate = value;
		}
	}
	
	public String getZpDate()
	{
		return zpDate;
	}
	
	public void setStallEnable(String value)
	{
		if (value != null)
		{
			stallEnable = value;
		}
	}
	
	public String getStallEnable()
	{
		return stallEnable;
	}
	
	public void setPostEnable(String value)
	{
		if (value != null)
		{
			postEnable = value;
		}
	}
	
	public String getPostEnable()
	{
		return postEnable;
	}
	
	public void setUrl(String value)
	{
		if (value != null)
		{
			url = value;
		}
	}
	
	public String getUrl()
	{
		return url;
	}
	
	/**
	 * Formatting now with yyyy-MM-dd and parsing it back drops the time of day, so on the plan's
	 * own date both sides are the same midnight, compareTo returns 0 and the plan counts as
	 * started; it reads false only on earlier days. A zpDate not in that form is logged and yields
	 * true.
	 */
	public boolean isStarted()
	{
		// 返回false表示未开始招聘会，true表示已开始招聘会
		// 获取当前时间
		long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentDateString = sdf.format(new Date(currentTimeMillis));
		
		try
		{
			// 比较当前时间和招聘会开始时间的先后顺序
			Date currentDate = sdf.parse(currentDateString);
			Date zpDate = sdf.parse(this.zpDate);
			if (currentDate.compareTo(zpDate) < 0)
			{
				return false;
			}
		}
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		
		return true;
	}
	
	// 解析网站返回的Json数据
	public void fromJson(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			setPlanId((String) jsonObject.get("planid"));
			setTitle((String) jsonObject.get("title"));
			setZpDate((String) jsonObject.get("zpdate"));
			setStallEnable((String) jsonObject.get("stallenable"));
			// postEnable is read from the key postable.
			setPostEnable((String) jsonObject.get("postable"));
			setUrl((String) jsonObject.get("url"));
		}
	}
}
