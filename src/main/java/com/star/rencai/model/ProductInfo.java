/*
 * Holds one purchasable product's id, service, price and quota figures, all as text, parsed from a
 * server JSON object with camel-case keys. fromJson converts each value with toString, so numeric
 * JSON values such as a price are accepted, but all eight keys are required.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

// 产品信息
public class ProductInfo 
{
	// 数据成员
	String id;
	String memberService;
	String price;
	String sitNum;
	String resumeNum;
	String unitManageNum;
	String firstPageBanner;
	String sceneSheTan;
	
	// 构造函数
	public ProductInfo()
	{
		id = "";
		memberService = "";
		price = "";
		sitNum = "";
		resumeNum = "";
		unitManageNum = "";
		firstPageBanner = "";
		sceneSheTan = "";
	}
	
	// 设置ID
	public void setId(String value)
	{
		if (value != null)
		{
			id = value;
		}
	}
	
	// 获取ID
	public String getId()
	{
		return id;
	}
	
	// 设置会员服务
	public void setMemberService(String value)
	{
		if (value != null)
		{
			memberService = value;
		}
	}
	
	// 获取会员服务
	public String getMemberService()
	{
		return memberService;
	}
	
	// 设置价格
	public void setPrice(String value)
	{
		if (value != null)
		{
			price = value;
		}
	}
	
	// 获取价格
	public String getPrice()
	{
		return price;
	}
	
	// 设置职位数量
	public void setSitNum(String value)
	{
		if (value != null)
		{
			sitNum = value;
		}
	}
	
	// 获取职位数量
	public String getSitNum()
	{
		return sitNum;
	}
	
	// 设置企业管理数量
	public void setUnitManageNum(String value)
	{
		if (value != null)
		{
			unitManageNum = value;
		}
	}
	
	// 获取企业管理数量
	public String getUnitManageNum()
	{
		return unitManageNum;
	}
	
	// 设置简历数量
	public void setResumeNum(String value)
	{
		if (value != null)
		{
			resumeNum = value;
		}
	}
	
	// 获取简历数量
	public String getResumeNum()
	{
		return resumeNum;
	}
	
	public void setFirstPageBanner(String value)
	{
		if (value != null)
		{
			firstPageBanner = value;
		}
	}
	
	public String getFirstPageBanner()
	{
		return firstPageBanner;
	}
	
	// 从服务器返回的Json数据包中解析出需要的商品信息
	public void fromJson(JSONObject jsonObject)
	{
		// A missing key or a null jsonObject throws NullPointerException before the setter's null
		// check can act; fields set before that point keep their new values and the rest keep
		// their old ones.
		setId(jsonObject.get("id").toString());
		setMemberService(jsonObject.get("memberService").toString());
		// A price sent as the number 300 is stored as "300" and one sent as 300.0 as "300.0",
		// since json-simple yields Long and Double and toString keeps that form.
		setPrice(jsonObject.get("price").toString());
		setSitNum(jsonObject.get("sitNum").toString());
		setResumeNum(jsonObject.get("resumeNum").toString());
		setUnitManageNum(jsonObject.get("unitManageNum").toString());
		setFirstPageBanner(jsonObject.get("firstPageBanner").toString());
		setSceneSheTan(jsonObject.get("sceneSheTan").toString());
	}
	
	public void setSceneSheTan(String value)
	{
		if (value != null)
		{
			sceneSheTan = value;
		}
	}
	
	// 获取现场设摊数量
	public String getSceneSheTan()
	{
		return sceneSheTan;
	}
}
