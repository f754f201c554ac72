/*
 * Holds one application row as strings decoded from a JSON object, plus a local marked flag. Every
 * setter ignores null, so each field starts as an empty string and keeps its last non-null value.
 * fromJson and fromJsonSummary read two different key sets into the same fields. Neither loader
 * resets anything, so values from an earlier load survive when the newer object lacks their key.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class ApplyInfo {
	private String id = "";
	private String applyId = "";
	private String startDate = "";
	private String endDate = "";
	private String personName = "";
	private String siteName = "";
	private String noticeStatusName = "";
	private String faceStatusName = "";
	private String stars = "";
	private String resumeId = "";
	private String facePerson = "";
	private String beginDate = "";
	/**
	 * Only setMarked changes this flag; neither JSON loader touches it, so a reloaded object keeps
	 * its marked state.
	 */
	boolean marked = false;

	public void setId(String id) {
		if (id != null)
			this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setApplyId(String applyId) {
		if (applyId != null)
			this.applyId = applyId;
	}

	public String getApplyId() {
		return this.applyId;
	}

	public void setStartDate(String startDate) {
		if (startDate != null)
			this.startDate = startDate;
	}

	public String getStartDate() {
		return this.startDate;
	}

	public void setEndDate(String endDate) {
		if (endDate != null)
			this.endDate = endDate;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public void setSiteName(String siteName) {
		if (siteName != null)
			this.siteName = siteName;
	}

	public String getSiteName() {
		return this.siteName;
	}

	public void setPersonName(String personName) {
		if (personName != null)
			this.personName = personName;
	}

	public String getPersonName() {
		return this.personName;
	}

	public void setNoticeStatusName(String noticeStatusName) {
		if (noticeStatusName != null)
			this.noticeStatusName = noticeStatusName;
	}

	public String getNoticeStatusName() {
		return this.noticeStatusName;
	}

	public void setFaceStatusName(String faceStatusName) {
		if (faceStatusName != null)
			this.faceStatusName = faceStatusName;
	}

	public String getFaceStatusName() {
		return this.faceStatusName;
	}

	public void setStars(String stars) {
		if (stars != null)
			this.stars = stars;
	}

	public String getFacePerson() {
		return this.facePerson;
	}

	public void setFacePerson(String facePerson) {
		if (facePerson != null)
			this.facePerson = facePerson;
	}

	public String getStars() {
		return this.stars;
	}

	public void setResumeId(String resumeId) {
		if (resumeId != null)
			this.resumeId = resumeId;
	}

	public String getBeginDate() {
		return this.beginDate;
	}

	public void setBeginDate(String beginDate) {
		if (beginDate != null)
			this.beginDate = beginDate;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	public boolean isMarked() {
		return this.marked;
	}

	public void fromJson(JSONObject data) {
		// A null object leaves the instance unchanged. A value that is not a String, such as a
		// number, throws ClassCastException at its cast, and the setters above it have already run
		// by then.
		if (data != null) {
			setId((String) (data.get("ID")));
			setApplyId((String) (data.get("APPLYID")));
			setResumeId((String) (data.get("RESUMEID")));
			setPersonName((String) (data.get("PERSONNAME")));
			setSiteName((String) (data.get("SITNAME")));
			setNoticeStatusName((String) (data.get("NOTICESTATUSNAME")));
			setStartDate((String) (data.get("S_DATE")));
			setEndDate((String) (data.get("E_DATE")));

			setStars((String) (data.get("STARS")));
			setFaceStatusName((String) (data.get("FACESTATUSNAME")));
			setFacePerson((String) (data.get("FACEPERSON")));
		}
	}

	public void fromJsonSummary(JSONObject data) {
		if (data != null) {
			setId((String) (data.get("ID")));
			setPersonName((String) (data.get("PERSONNAME")));
			// The summary keys FACESTATUS and NOTICESTATUS fill the same fields that fromJson
			// fills from FACESTATUSNAME and NOTICESTATUSNAME. B_DATE goes to beginDate rather than
			// startDate, so the two loaders share fields but not keys.
			setFaceStatusName((String) (data.get("FACESTATUS")));

			setBeginDate((String) (data.get("B_DATE")));
			setNoticeStatusName((String) (data.get("NOTICESTATUS")));
		}
	}
}
