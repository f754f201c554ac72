/*
 * Holds one order record parsed from a server JSON object. Status codes stay as text, and three
 * helpers map them to fixed Chinese labels by exact equals against digits, while isStarted
 * compares zpDate with the current time to the second. Setters skip null, so fromJson only
 * overwrites keys that are present.
 */
package com.star.rencai.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.simple.JSONObject;

public class PosterOrder 
{
	// 私有数据成员
	private String orderId;
	private String orderIdMd5;
	private String zpDate;
	private String planTitle;
	private String posterStyle;
	private String posterIsPrint;
	private String stallNum;
	private String totalCost;
	private String payState;
	private String doneFlag;
	private String note;
	private String remark;
	
	// 构造函数  用命名代替注释
	public PosterOrder()
	{
		orderId = "";
		orderIdMd5 = "";
		zpDate = "";
		planTitle = "";
		posterStyle = "";
		posterIsPrint = "";
		stallNum = "";
		totalCost = "";
		payState = "";
		doneFlag = "";
		note = "";
		remark = "";
	}
	
	public void setOrderId(String value)
	{
		if (value != null)
		{
			orderId = value;
		}
	}
	
	public String getOrderId()
	{
		return orderId;
	}
	
	public void setOrderIdMd5(String value)
	{
		if (value != null)
		{
			orderIdMd5 = value;
		}
	}
	
	public String getOrderIdMd5()
	{
		return orderIdMd5;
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
	
	/**
	 * Formatting now and parsing it back drops the milliseconds, so both sides hold whole seconds.
	 * zpDate must match yyyy-MM-dd HH:mm:ss; a value that fails to parse is logged and the method
	 * still returns true.
	 */
	public boolean isStarted()
	{
		// 返回false表示未开始招聘会，true表示已开始招聘会
		// 获取当前时间
		long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentDateString = sdf.format(new Date(currentTimeMillis));
		
		try
		{
			// 比较当前时间和招聘会开始时间的先后顺序
			Date currentDate = sdf.parse(currentDateString);
			// The local zpDate shadows the field, so the field is read through this.
			Date zpDate = sdf.parse(this.zpDate);
			// Only a start strictly later than now gives false; at the start second itself
			// compareTo returns 0 and the order counts as started.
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
	
	public void setPlanTitle(String value)
	{
		if (value != null)
		{
			planTitle = value;
		}
	}
	
	public String getPlanTitle()
	{
		return planTitle;
	}
	
	public void setPosterStyle(String value)
	{
		if (value != null)
		{
			posterStyle = value;
		}
	}
	
	public String getPosterStyle()
	{
		return posterStyle;
	}

	public void setPosterIsPrint(String value)
	{
		if (value != null)
		{
			posterIsPrint = value;
		}
	}
	
	public String getPrintText()
	{
		// Only the exact code "1" gives the printed label; any other value gives not printed.
		return posterIsPrint.equals("1") ? "已打印" : "未打印";
	}
	
	public void setStallNum(String value)
	{
		if (value != null)
		{
			stallNum = value;
		}
	}
	
	public String getStallNum()
	{
		return stallNum;
	}
	
	public void setTotalCost(String value)
	{
		if (value != null)
		{
			totalCost = value;
		}
	}
	
	public String getTotalCost()
	{
		return totalCost;
	}
	
	public void setPayState(String value)
	{
		if (value != null)
		{
			payState = value;
		}
	}
	
	public String getPayState()
	{
		return payState;
	}
	
	public String getPayStateText()
	{
		// Codes 0, 1 and 2 give unpaid, paid and free; any other value falls through to the
		// in-transit label.
		return payState.equals("0") ? "未付"
				: payState.equals("1") ? "已付" 
				: payState.equals("2") ? "免费" : "在途";
	}
	
	public void setDoneFlag(String value)
	{
		if (value != null)
		{
			doneFlag = value;
		}
	}
	
	public String getDoneFlag()
	{
		return doneFlag;
	}
	
	public String getDoneFlagText()
	{
		// Codes 0 to 4 give unprocessed, booking in progress, booked, failed for invalid
		// information and failed for full stalls; any other value reads as failed because the
		// order changed to another service.
		return doneFlag.equals("0") ? "未处理" :
			doneFlag.equals("1") ? "正在预订中" :
				doneFlag.equals("2") ? "已预订" :
					doneFlag.equals("3") ? "预定失败(无效信息)" : 
						doneFlag.equals("4") ? "预订失败(展位已满)" : "预订失败(改办其他业务)";
	}
	
	public String getNote()
	{
		return note;
	}
	
	public void setRemark(String value)
	{
		if (value != null)
		{
			remark = value;
		}
	}
	
	// 解析服务器回传的Json数据
	public void fromJson(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			// Each present key must hold a JSON string; a numeric cost would fail the cast with
			// ClassCastException.
			setOrderId((String) jsonObject.get("ORDERID"));
			setOrderIdMd5((String) jsonObject.get("ORDERID_MD5"));
			setZpDate((String) jsonObject.get("ZPDATE"));
			setPlanTitle((String) jsonObject.get("PALNTITLE"));
			setPosterStyle((String) jsonObject.get("POSTERSTYLE"));
			setPosterIsPrint((String) jsonObject.get("POSTERISPRINT"));
			setStallNum((String) jsonObject.get("STALLNUM"));
			setTotalCost((String) jsonObject.get("TOTALCOST"));
			setPayState((String) jsonObject.get("PAYSTATE"));
			setDoneFlag((String) jsonObject.get("DONEFLAG"));
			setRemark((String) jsonObject.get("REMARK"));
		}
	}
}
