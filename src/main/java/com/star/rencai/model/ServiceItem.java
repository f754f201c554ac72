/*
 * Holds one service package as six strings loaded by fromJson, which converts each value with
 * toString. Numeric values such as a sitNum of 10 arrive as "10", while a null object or missing
 * key throws NullPointerException.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class ServiceItem {
	String id = "";
	String serviceTerm = "";
	String price = "";
	/**
	 * sitNum and resumeNum hold counts as text, so callers that compare or add them must parse
	 * them, and an empty default will not parse as a number.
	 */
	String sitNum = "";
	String resumeNum = "";
	String firstPageBannerBTerm = "";

	public void setId(String id) {
		if (id!=null)
			this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setServiceTerm(String serviceTerm) {
		if (serviceTerm!=null)
			this.serviceTerm = serviceTerm;
	}

	public String getServiceTerm() {
		return serviceTerm;
	}

	public void setPrice(String price) {
		if (price!=null)
			this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public void setSitNum(String sitNum) {
		if (sitNum!=null)
			this.sitNum = sitNum;
	}

	public String getSitNum() {
		return sitNum;
	}

	public void setResumeNum(String resumeNum) {
		if (resumeNum!=null)
			this.resumeNum = resumeNum;
	}

	public String getResumeNum() {
		return resumeNum;
	}

	public void setFirstPageBannerBTerm(String firstPageBannerBTerm) {
		if (firstPageBannerBTerm!=null)
			this.firstPageBannerBTerm = firstPageBannerBTerm;
	}

	public String getFirstPageBannerBTerm() {
		return firstPageBannerBTerm;
	}

	public void fromJson(JSONObject data) {
		setId(data.get("id").toString());
		setServiceTerm(data.get("serviceTerm").toString());
		setPrice(data.get("price").toString());
		setSitNum(data.get("sitNum").toString());
		setResumeNum(data.get("resumeNum").toString());
		setFirstPageBannerBTerm(data.get("firstPageBannerBTerm").toString());
	}

}
