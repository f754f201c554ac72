/*
 * Holds a company profile of 27 string fields, filled from a JSON object whose upper-case keys map
 * one to one onto the fields. Each setter ignores null, so a field keeps its empty default or last
 * value when fromJson finds no entry for its key. fromJson only overwrites and never resets, so
 * reusing an instance for a different company needs clear first. Otherwise, fields absent from the
 * new object still show the old company's data.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class CompanyInfo2 {
	/**
	 * Every field starts as an empty string, and neither the setters nor clear ever make it null,
	 * so callers can use String methods on any getter result without a null check.
	 */
	String companyName = "";
	String checked = "";
	String companyEnglishName = "";
	/**
	 * Several fields come in pairs, such as industry with industryName or area with areaName.
	 * fromJson fills each half from its own key, so a pair is only as consistent as the JSON that
	 * supplies it.
	 */
	String industry = "";
	String industryName = "";
	String companyType = "";
	String companyTypeName = "";
	String area = "";
	String areaName = "";
	String taxId = "";
	String website = "";
	String introduction = "";
	String englishIntroduction = "";
	String overseas = "";
	String overseasName = "";
	String address = "";
	String englishAddress = "";
	String zipCode = "";
	String contactPerson = "";
	String englishContactPerson = "";
	String telephone = "";
	String fax = "";
	String email = "";
	String internalContact = "";
	String internalTelephone = "";
	/**
	 * Latitude and longitude are stored as text exactly as received; nothing here parses or
	 * range-checks them.
	 */
	String latitude = "";
	String longitude = "";

	/**
	 * All setters in this class follow one rule: a null argument is ignored and the current value
	 * stays. Passing null therefore cannot blank a field; use clear or an empty string for that.
	 */
	public void setCompanyName(String companyName) {
		if (companyName!=null)
			this.companyName = companyName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setChecked(String checked) {
		if (checked!=null)
			this.checked = checked;
	}

	public String getChecked() {
		return checked;
	}

	public void setCompanyEnglishName(String companyEnglishName) {
		if (companyEnglishName!=null)
			this.companyEnglishName = companyEnglishName;
	}

	public String getCompanyEnglishName() {
		return companyEnglishName;
	}

	public void setIndustry(String industry) {
		if (industry!=null)
			this.industry = industry;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustryName(String industryName) {
		if (industryName!=null)
			this.industryName = industryName;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setCompanyType(String companyType) {
		if (companyType!=null)
			this.companyType = companyType;
	}

	public String getCompanyType() {
		return companyType;
	}

	public void setCompanyTypeName(String companyTypeName) {
		if (companyTypeName!=null)
			this.companyTypeName = companyTypeName;
	}

	public String getCompanyTypeName() {
		return companyTypeName;
	}

	public void setArea(String area) {
		if (area!=null)
			this.area = area;
	}

	public String getArea() {
		return area;
	}

	public void setAreaName(String areaName) {
		if (areaName!=null)
			this.areaName = areaName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setTaxId(String taxId) {
		if (taxId!=null)
			this.taxId = taxId;
	}

	public String getTaxId() {
		return taxId;
	}

	public void setWebsite(String website) {
		if (website!=null)
			this.website = website;
	}

	public String getWebsite() {
		return website;
	}

	public void setIntroduction(String introduction) {
		if (introduction!=null)
			this.introduction = introduction;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setEnglishIntroduction(String englishIntroduction) {
		if (englishIntroduction!=null)
			this.englishIntroduction = englishIntroduction;
	}

	public String getEnglishIntroduction() {
		return englishIntroduction;
	}

	public void setOverseas(String overseas) {
		if (overseas!=null)
			this.overseas = overseas;
	}

	public String getOverseas() {
		return overseas;
	}

	public void setOverseasName(String overseasName) {
		if (overseasName!=null)
			this.overseasName = overseasName;
	}

	public String getOverseasName() {
		return overseasName;
	}

	public void setAddress(String address) {
		if (address!=null)
			this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setEnglishAddress(String englishAddress) {
		if (englishAddress!=null)
			this.englishAddress = englishAddress;
	}

	public String getEnglishAddress() {
		return englishAddress;
	}

	public void setZipCode(String zipCode) {
		if (zipCode!=null)
			this.zipCode = zipCode;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setContactPerson(String contactPerson) {
		if (contactPerson!=null)
			this.contactPerson = contactPerson;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setEnglishContactPerson(String englishContactPerson) {
		if (englishContactPerson!=null)
			this.englishContactPerson = englishContactPerson;
	}

	public String getEnglishContactPerson() {
		return englishContactPerson;
	}

	public void setTelephone(String telephone) {
		if (telephone!=null)
			this.telephone = telephone;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setFax(String fax) {
		if (fax!=null)
			this.fax = fax;
	}

	public String getFax() {
		return fax;
	}

	public void setEmail(String email) {
		if (email!=null)
			this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setInternalContact(String internalContact) {
		if (internalContact!=null)
			this.internalContact = internalContact;
	}

	public String getInternalContact() {
		return internalContact;
	}

	public void setInternalTelephone(String internalTelephone) {
		if (internalTelephone!=null)
			this.internalTelephone = internalTelephone;
	}

	public String getInternalTelephone() {
		return internalTelephone;
	}

	public void setLatitude(String latitude) {
		if (latitude!=null)
			this.latitude = latitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLongitude(String longitude) {
		if (longitude!=null)
			this.longitude = longitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void fromJson(JSONObject data) {
		// A null object leaves every field as it was. Each entry is cast to String, so a value
		// stored as another type, for example a zip code parsed as a number, throws
		// ClassCastException. The fields set above it are already updated when that happens.
		if (data != null) {
			setCompanyName((String) data.get("COMPNAME"));
			// ISCHECKED is kept as the raw string, with no conversion to a boolean, unlike the
			// flags in UserInfo.
			setChecked((String) data.get("ISCHECKED"));
			setCompanyEnglishName((String) data.get("COMPENAME"));
			setIndustry((String) data.get("COMPINDUSTRY"));
			setIndustryName((String) data.get("COMPINDUSTRYNAME"));
			setCompanyType((String) data.get("COMPCTYPE"));
			setCompanyTypeName((String) data.get("COMPCTYPENAME"));
			setArea((String) data.get("COMPAREA"));
			setAreaName((String) data.get("COMPAREANAME"));
			setTaxId((String) data.get("TAXID"));
			setWebsite((String) data.get("COMPNET"));
			// Introduction text is taken whole, with no trimming or length limit.
			setIntroduction((String) data.get("COMPTEXT"));
			setEnglishIntroduction((String) data.get("COMPETEXT"));
			setOverseas((String) data.get("FOROUT"));
			setOverseasName((String) data.get("FOROUTNAME"));
			setAddress((String) data.get("COMPADDR"));
			setEnglishAddress((String) data.get("COMPEADDR"));
			setZipCode((String) data.get("COMPZIP"));
			setContactPerson((String) data.get("COMPER"));
			setEnglishContactPerson((String) data.get("COMPEER"));
			setTelephone((String) data.get("COMPTEL"));
			setFax((String) data.get("COMPFAX"));
			setEmail((String) data.get("COMPEMAIL"));
			// COMPER_IN and COMPTEL_IN feed the internal contact pair, which is separate from the
			// COMPER and COMPTEL contact read just above.
			setInternalContact((String) data.get("COMPER_IN"));
			setInternalTelephone((String) data.get("COMPTEL_IN"));
			setLatitude((String) data.get("COMPLATITUDE"));
			setLongitude((String) data.get("COMPLONGITUDE"));
		}
	}

	/**
	 * Resets all 27 fields to empty strings, the same state as a new instance. A fromJson call
	 * after clear therefore yields exactly the keys present in the new object.
	 */
	public void clear() {
		companyName = "";
		checked = "";
		companyEnglishName = "";
		industry = "";
		industryName = "";
		companyType = "";
		companyTypeName = "";
		area = "";
		areaName = "";
		taxId = "";
		website = "";
		introduction = "";
		englishIntroduction = "";
		overseas = "";
		overseasName = "";
		address = "";
		englishAddress = "";
		zipCode = "";
		contactPerson = "";
		englishContactPerson = "";
		telephone = "";
		fax = "";
		email = "";
		internalContact = "";
		internalTelephone = "";
		latitude = "";
		longitude = "";
	}

}
