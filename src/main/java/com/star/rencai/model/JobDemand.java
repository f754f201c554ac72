/*
 * Holds one job requirement record as 26 text fields parsed from a server JSON object with
 * upper-case keys. Many fields come in pairs: a plain one and a Cn one read from the same key with
 * a _CN suffix. Nothing is converted or validated, so counts and ages stay as the server's text.
 * fromJson overwrites only keys that are present, and clear() restores the all-empty state of the
 * constructor.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class JobDemand 
{
	// 私有数据成员
	private String siteName;
	private String departId;
	/**
	 * Read from ID_DEPARTNAME, whereas CompanyDepart reads its department name from DEPARTNAME.
	 */
	private String departName;
	private String siteId;
	/**
	 * siteNameCn and siteName come from SITNAME_CN and SITNAME and are stored independently;
	 * neither is derived from the other.
	 */
	private String siteNameCn;
	/**
	 * The second site has only an id and a Cn name; there is no plain name field for it.
	 */
	private String siteId2;
	private String siteName2Cn;
	/**
	 * demandNum stays as the server's text, so a caller needing a number must parse it and handle
	 * text that is not numeric.
	 */
	private String demandNum;
	private String demandOther;
	private String demandArea;
	private String demandAreaCn;
	private String demandArea2;
	private String demandArea2Cn;
	private String expires;
	private String expiresCn;
	private String demandSex;
	private String demandSexCn;
	private String demandEdu;
	private String demandEduCn;
	/**
	 * The two age fields are independent strings from DEMANDLAGE and DEMANDHAGE; nothing here
	 * compares or checks them.
	 */
	private String demandLAge;
	private String demandHAge;
	private String demandType;
	private String demandTypeCn;
	private String demandSalary;
	private String demandSalaryCn;
	/**
	 * Read from CHAN_ST and, unlike the paired fields, has no Cn partner.
	 */
	private String chanSt;

	// 构造函数，此处采用命名代替注释
	public JobDemand()
	{
		// Every field starts as an empty string; since each setter refuses null and clear() writes
		// empty strings, no getter of this class returns null.
		siteName = "";
		departId = "";
		departName = "";
		siteId = "";
		siteNameCn = "";
		siteId2 = "";
		siteName2Cn = "";
		demandNum = "";
		demandOther = "";
		demandArea = "";
		demandAreaCn = "";
		demandArea2 = "";
		demandArea2Cn = "";
		expires = "";
		expiresCn = "";
		demandSex = "";
		demandSexCn = "";
		demandEdu = "";
		demandEduCn = "";
		demandLAge = "";
		demandHAge = "";
		demandType = "";
		demandTypeCn = "";
		demandSalary = "";
		demandSalaryCn = "";
		chanSt = "";
	}
	
	public String getSiteName()
	{
		return siteName;
	}
	
	/**
	 * As with every setter here, a null argument is ignored and the old value kept; fromJson
	 * relies on this to leave fields alone when a key is absent, because JSONObject.get returns
	 * null for it.
	 */
	public void setSiteName(String value)
	{
		if (value != null)
		{
			siteName = value;
		}
	}
	
	public String getDepartId()
	{
		return departId;
	}
	
	public void setDepartId(String value)
	{
		if (value != null)
		{
			departId = value;
		}
	}
	
	public String getDepartName()
	{
		return departName;
	}
	
	public void setDepartName(String value)
	{
		if (value != null)
		{
			departName = value;
		}
	}
	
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
	
	public String getSiteNameCn()
	{
		return siteNameCn;
	}
	
	public void setSiteNameCn(String value)
	{
		if (value != null)
		{
			siteNameCn = value;
		}
	}
	
	public String getSiteId2()
	{
		return siteId2;
	}
	
	public void setSiteId2(String value)
	{
		if (value != null)
		{
			siteId2 = value;
		}
	}
	
	public String getSiteName2Cn()
	{
		return siteName2Cn;
	}
	
	public void setSiteName2Cn(String value)
	{
		if (value != null)
		{
			siteName2Cn = value;
		}
	}
	
	public String getDemandNum()
	{
		return demandNum;
	}
	
	public void setDemandNum(String value)
	{
		if (value != null)
		{
			demandNum = value;
		}
	}
	
	public String getDemandOther()
	{
		return demandOther;
	}
	
	public void setDemandOther(String value)
	{
		if (value != null)
		{
			demandOther = value;
		}
	}
	
	public String getDemandArea()
	{
		return demandArea;
	}
	
	public void setDemandArea(String value)
	{
		if (value != null)
		{
			demandArea = value;
		}
	}
	
	public String getDemandAreaCn()
	{
		return demandAreaCn;
	}
	
	public void setDemandAreaCn(String value)
	{
		if (value != null)
		{
			demandAreaCn = value;
		}
	}
	
	public String getDemandArea2()
	{
		return demandArea2;
	}
	
	public void setDemandArea2(String value)
	{
		if (value != null)
		{
			demandArea2 = value;
		}
	}
	
	public String getDemandArea2Cn()
	{
		return demandArea2Cn;
	}
	
	public void setDemandArea2Cn(String value)
	{
		if (value != null)
		{
			demandArea2Cn = value;
		}
	}
	
	public String getExpires()
	{
		return expires;
	}
	
	public void setExpires(String value)
	{
		if (value != null)
		{
			expires = value;
		}
	}
	
	public String getExpiresCn()
	{
		return expiresCn;
	}
	
	public void setExpiresCn(String value)
	{
		if (value != null)
		{
			expiresCn = value;
		}
	}
	
	public String getDemandSex()
	{
		return demandSex;
	}
	
	public void setDemandSex(String value)
	{
		if (value != null)
		{
			demandSex = value;
		}
	}
	
	public String getDemandSexCn()
	{
		return demandSexCn;
	}
	
	public void setDemandSexCn(String value)
	{
		if (value != null)
		{
			demandSexCn = value;
		}
	}
	
	public String getDemandEdu()
	{
		return demandEdu;
	}
	
	public void setDemandEdu(String value)
	{
		if (value != null)
		{
			demandEdu = value;
		}
	}
	
	public String getDemandEduCn()
	{
		return demandEduCn;
	}
	
	public void setDemandEduCn(String value)
	{
		if (value != null)
		{
			demandEduCn = value;
		}
	}
	
	public String getDemandLAge()
	{
		return demandLAge;
	}
	
	public void setDemandLAge(String value)
	{
		if (value != null)
		{
			demandLAge = value;
		}
	}
	
	public String getDemandHAge()
	{
		return demandHAge;
	}
	
	public void setDemandHAge(String value)
	{
		if (value != null)
		{
			demandHAge = value;
		}
	}
	
	public String getDemandType()
	{
		return demandType;
	}
	
	public void setDemandType(String value)
	{
		if (value != null)
		{
			demandType = value;
		}
	}
	
	public String getDemandTypeCn()
	{
		return demandTypeCn;
	}
	
	public void setDemandTypeCn(String value)
	{
		if (value != null)
		{
			demandTypeCn = value;
		}
	}
	
	public String getDemandSalary()
	{
		return demandSalary;
	}
	
	public void setDemandSalary(String value)
	{
		if (value != null)
		{
			demandSalary = value;
		}
	}
	
	public String getDemandSalaryCn()
	{
		return demandSalaryCn;
	}
	
	public void setDemandSalaryCn(String value)
	{
		if (value != null)
		{
			demandSalaryCn = value;
		}
	}
	
	public String getChanSt()
	{
		return chanSt;
	}
	
	public void setChanSt(String value)
	{
		if (value != null)
		{
			chanSt = value;
		}
	}
	
	/**
	 * A null object leaves the instance unchanged. Each value is cast to String, so a key holding
	 * a JSON number, which json-simple parses as Long or Double, throws ClassCastException partway
	 * through, after the earlier setters have already stored their values.
	 */
	public void fromJson(JSONObject jsonObject)
	{
		if (jsonObject != null)
		{
			setSiteName((String) jsonObject.get("SITNAME"));
			setDepartId((String) jsonObject.get("ID_DEPART"));
			setDepartName((String) jsonObject.get("ID_DEPARTNAME"));
			setSiteId((String) jsonObject.get("SITID"));
			setSiteNameCn((String) jsonObject.get("SITNAME_CN"));
			setSiteId2((String) jsonObject.get("SITID2"));
			setSiteName2Cn((String) jsonObject.get("SITNAME2_CN"));
			setDemandNum((String) jsonObject.get("DEMANDNUM"));
			setDemandOther((String) jsonObject.get("DEMANDOTHER"));
			setDemandArea((String) jsonObject.get("DEMANDAREA"));
			setDemandAreaCn((String) jsonObject.get("DEMANDAREA_CN"));
			setDemandArea2((String) jsonObject.get("DEMANDAREA2"));
			setDemandArea2Cn((String) jsonObject.get("DEMANDAREA2_CN"));
			setExpires((String) jsonObject.get("EXPIRES"));
			setExpiresCn((String) jsonObject.get("EXPIRES_CN"));
			setDemandSex((String) jsonObject.get("DEMANDSEX"));
			setDemandSexCn((String) jsonObject.get("DEMANDSEX_CN"));
			setDemandEdu((String) jsonObject.get("DEMANDEDU"));
			setDemandEduCn((String) jsonObject.get("DEMANDEDU_CN"));
			setDemandLAge((String) jsonObject.get("DEMANDLAGE"));
			setDemandHAge((String) jsonObject.get("DEMANDHAGE"));
			setDemandType((String) jsonObject.get("DEMANDTYPE"));
			setDemandTypeCn((String) jsonObject.get("DEMANDTYPE_CN"));
			setDemandSalary((String) jsonObject.get("DEMANDSALARY"));
			setDemandSalaryCn((String) jsonObject.get("DEMANDSALARY_CN"));
			setChanSt((String) jsonObject.get("CHAN_ST"));
		}
	}
	
	/**
	 * Needed before parsing another record into a used instance: fromJson keeps old values for
	 * absent keys, so a record lacking DEMANDSALARY_CN would otherwise show the previous record's
	 * salary text.
	 */
	public void clear()
	{
		siteName = "";
		departId = "";
		departName = "";
		siteId = "";
		siteNameCn = "";
		siteId2 = "";
		siteName2Cn = "";
		demandNum = "";
		demandOther = "";
		demandArea = "";
		demandAreaCn = "";
		demandArea2 = "";
		demandArea2Cn = "";
		expires = "";
		expiresCn = "";
		demandSex = "";
		demandSexCn = "";
		demandEdu = "";
		demandEduCn = "";
		demandLAge = "";
		demandHAge = "";
		demandType = "";
		demandTypeCn = "";
		demandSalary = "";
		demandSalaryCn = "";
		chanSt = "";
	}
}
