/*
 * Holds one staffing demand as 25 string fields, most in code and display-name pairs such as sitId
 * with sitIdCn or demandSex with demandSexCn. fromJson fills every field from a fixed key set and
 * calls toString rather than casting, so numeric JSON values arrive as their decimal text. Because
 * every key is required, a successful fromJson overwrites all 25 fields. A load that throws
 * partway leaves a mix of new and previous values, and clear returns every field to the empty
 * string.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class DemandInfo {
	String compDmandId = "";
	String name = "";
	/**
	 * Readable through getSpare; only fromJson and clear write it.
	 */
	String spare = "";
	String idDepart = "";
	String idDepartName = "";
	String sitId = "";
	/**
	 * Each Cn field holds the display text paired with the code field before it. The pair is
	 * filled from two separate keys, such as SITID and SITID_CN, and neither value is looked up
	 * from the other.
	 */
	String sitIdCn = "";
	String sitId2 = "";
	String sitId2Cn = "";
	/**
	 * demandNum is text, so arithmetic on it needs parsing by the caller, and the empty string of
	 * a new or cleared instance would fail Integer.parseInt.
	 */
	String demandNum = "";
	String demandOther = "";
	String demandArea = "";
	String demandAreaCn = "";
	/**
	 * The second site and area pairs mirror the first and are filled from their own keys,
	 * independently of the first pair.
	 */
	String demandArea2 = "";
	String demandArea2Cn = "";
	String demandSex = "";
	String demandSexCn = "";
	String demandEdu = "";
	String demandEduCn = "";
	/**
	 * demandLage and demandHage are stored as text, with no numeric conversion and no ordering
	 * check between them.
	 */
	String demandLage = "";
	String demandHage = "";
	String demandType = "";
	String demandTypeCn = "";
	String demandSalary = "";
	String demandSalaryCn = "";

	/**
	 * Setters ignore null and keep the current value; fromJson never passes null, because toString
	 * on a missing key throws first.
	 */
	public void setCompDmandId(String compDmandId) {
		if (compDmandId!=null)
			this.compDmandId = compDmandId;
	}
	public void setName(String name) {
		if (name!=null)
			this.name = name;
	}
	public String getName() {
		return name;
	}
	public String getSpare() {
		return spare;
	}
	public void setIdDepart(String idDepart) {
		if (idDepart!=null)
			this.idDepart = idDepart;
	}
	public String getIdDepart() {
		return idDepart;
	}
	public void setIdDepartName(String idDepartName) {
		if (idDepartName!=null)
			this.idDepartName = idDepartName;
	}
	public String getIdDepartName() {
		return idDepartName;
	}
	public void setSitId(String sitId) {
		if (sitId!=null)
			this.sitId = sitId;
	}
	public String getSitId() {
		return sitId;
	}
	public void setSitIdCn(String sitIdCn) {
		if (sitIdCn!=null)
			this.sitIdCn = sitIdCn;
	}
	public String getSitIdCn() {
		return sitIdCn;
	}
	public void setSitId2(String sitId2) {
		if (sitId2!=null)
			this.sitId2 = sitId2;
	}
	public String getSitId2() {
		return sitId2;
	}
	public void setSitId2Cn(String sitId2Cn) {
		if (sitId2Cn!=null)
			this.sitId2Cn = sitId2Cn;
	}
	public String getSitId2Cn() {
		return sitId2Cn;
	}
	public void setDemandNum(String demandNum) {
		if (demandNum!=null)
			this.demandNum = demandNum;
	}
	public String getDemandNum() {
		return demandNum;
	}
	public void setDemandOther(String demandOther) {
		if (demandOther!=null)
			this.demandOther = demandOther;
	}
	public String getDemandOther() {
		return demandOther;
	}
	public void setDemandArea(String demandArea) {
		if (demandArea!=null)
			this.demandArea = demandArea;
	}
	public String getDemandArea() {
		return demandArea;
	}
	public void setDemandAreaCn(String demandAreaCn) {
		if (demandAreaCn!=null)
			this.demandAreaCn = demandAreaCn;
	}
	public String getDemandAreaCn() {
		return demandAreaCn;
	}
	public void setDemandArea2(String demandArea2) {
		if (demandArea2!=null)
			this.demandArea2 = demandArea2;
	}
	public String getDemandArea2() {
		return demandArea2;
	}
	public void setDemandArea2Cn(String demandArea2Cn) {
		if (demandArea2Cn!=null)
			this.demandArea2Cn = demandArea2Cn;
	}
	public String getDemandArea2Cn() {
		return demandArea2Cn;
	}
	public void setDemandSex(String demandSex) {
		if (demandSex!=null)
			this.demandSex = demandSex;
	}
	public String getDemandSex() {
		return demandSex;
	}
	public void setDemandSexCn(String demandSexCn) {
		if (demandSexCn!=null)
			this.demandSexCn = demandSexCn;
	}
	public String getDemandSexCn() {
		return demandSexCn;
	}
	public void setDemandEdu(String demandEdu) {
		if (demandEdu!=null)
			this.demandEdu = demandEdu;
	}
	public String getDemandEdu() {
		return demandEdu;
	}
	public void setDemandEduCn(String demandEduCn) {
		if (demandEduCn!=null)
			this.demandEduCn = demandEduCn;
	}
	public String getDemandEduCn() {
		return demandEduCn;
	}
	public void setDemandLage(String demandLage) {
		if (demandLage!=null)
			this.demandLage = demandLage;
	}
	public String getDemandLage() {
		return demandLage;
	}
	public void setDemandHage(String demandHage) {
		if (demandHage!=null)
			this.demandHage = demandHage;
	}
	public String getDemandHage() {
		return demandHage;
	}
	public void setDemandType(String demandType) {
		if (demandType!=null)
			this.demandType = demandType;
	}
	public String getDemandType() {
		return demandType;
	}
	public void setDemandTypeCn(String demandTypeCn) {
		if (demandTypeCn!=null)
			this.demandTypeCn = demandTypeCn;
	}
	public String getDemandTypeCn() {
		return demandTypeCn;
	}
	public void setDemandSalary(String demandSalary) {
		if (demandSalary!=null)
			this.demandSalary = demandSalary;
	}
	public String getDemandSalary() {
		return demandSalary;
	}
	public void setDemandSalaryCn(String demandSalaryCn) {
		if (demandSalaryCn!=null)
			this.demandSalaryCn = demandSalaryCn;
	}
	public String getDemandSalaryCn() {
		return demandSalaryCn;
	}

	/**
	 * Unlike most models here, there is no null check: a null data throws NullPointerException, as
	 * does any of the 25 keys being absent or null. toString accepts numbers, so DEMANDNUM 3
	 * becomes "3" and DEMANDLAGE 20 becomes "20".
	 */
	public void fromJson (JSONObject data){
		// Steps run top to bottom. When a later key fails, the fields assigned on earlier lines
		// already hold the new record's values while the rest still hold the previous record's,
		// and calling clear before reloading avoids mixing two records.
		setCompDmandId(data.get("COMPDMANDID").toString());
		setName(data.get("NAME").toString());
		// Written straight to the field because spare has no setter; toString has already ruled
		// out null.
		spare = data.get("CHAN_ST").toString();
		setIdDepart(data.get("ID_DEPART").toString());
		setIdDepartName(data.get("ID_DEPARTNAME").toString());
		setSitId(data.get("SITID").toString());
		setSitIdCn(data.get("SITID_CN").toString());
		setSitId2(data.get("SITID2").toString());
		setSitId2Cn(data.get("SITID2_CN").toString());
		setDemandNum(data.get("DEMANDNUM").toString());
		setDemandOther(data.get("DEMANDOTHER").toString());
		setDemandArea(data.get("DEMANDAREA").toString());
		setDemandAreaCn(data.get("DEMANDAREA_CN").toString());
		setDemandArea2(data.get("DEMANDAREA2").toString());
		setDemandArea2Cn(data.get("DEMANDAREA2_CN").toString());
		setDemandSex(data.get("DEMANDSEX").toString());
		setDemandSexCn(data.get("DEMANDSEX_CN").toString());
		setDemandEdu(data.get("DEMANDEDU").toString());
		setDemandEduCn(data.get("DEMANDEDU_CN").toString());
		setDemandLage(data.get("DEMANDLAGE").toString());
		setDemandHage(data.get("DEMANDHAGE").toString());
		setDemandType(data.get("DEMANDTYPE").toString());
		setDemandTypeCn(data.get("DEMANDTYPE_CN").toString());
		setDemandSalary(data.get("DEMANDSALARY").toString());
		setDemandSalaryCn(data.get("DEMANDSALARY_CN").toString());
	}

	/**
	 * Resets all 25 fields, spare included, to empty strings, matching a new instance.
	 */
	public void clear() {
		compDmandId = "";
		name = "";
		spare = "";
		idDepart = "";
		idDepartName = "";
		sitId = "";
		sitIdCn = "";
		sitId2 = "";
		sitId2Cn = "";
		demandNum = "";
		demandOther = "";
		demandArea = "";
		demandAreaCn = "";
		demandArea2 = "";
		demandArea2Cn = "";
		demandSex = "";
		demandSexCn = "";
		demandEdu = "";
		demandEduCn = "";
		demandLage = "";
		demandHage = "";
		demandType = "";
		demandTypeCn = "";
		demandSalary = "";
		demandSalaryCn = "";
	}

}
