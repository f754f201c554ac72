/*
 * Holds a candidate summary as eleven string fields loaded from upper-case JSON keys, plus
 * getSexDisplay, which turns the stored sex code into a display label. Setters ignore null, so
 * fromJson leaves a field unchanged when its key is missing. clear is needed to reuse an instance
 * for another person.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class PersonInfo {
	private String haveImg = "";
	private String expired = "";
	private String perDemandId = "";
	private String vNum = "";
	private String personSex = "";
	/**
	 * The age is kept as received text, so an age sent as a number fails the String cast in
	 * fromJson rather than being converted.
	 */
	private String personAge = "";
	private String personEduName = "";
	private String personSpecName = "";
	private String personCollege = "";
	private String personAreaName = "";
	private String lastDate = "";

	public void setHaveImg(String haveImg) {
		if (haveImg!=null)
			this.haveImg = haveImg;
	}

	public String getHaveImg() {
		return this.haveImg;
	}

	public void setExpired(String expired) {
		if (expired!=null)
			this.expired = expired;
	}

	public String getPerDemandId() {
		return this.perDemandId;
	}

	public void setPerDemandId(String perDemandId) {
		if (perDemandId!=null)
			this.perDemandId = perDemandId;
	}

	public String getVNum() {
		return this.vNum;
	}

	public void setVNum(String vNum) {
		if (vNum!=null)
			this.vNum = vNum;
	}

	/**
	 * Returns the first label for "0", the second for "1", and the third for any other value,
	 * including the empty default before any load. personSex is never null here, so equals cannot
	 * throw.
	 */
	public String getSexDisplay() {
		return personSex.equals("0") ? "男" :(personSex.equals("1")?"女":"不限");
	}

	public void setPersonSex(String personSex) {
		if (personSex!=null)
			this.personSex = personSex;
	}

	public String getPersonAge() {
		return this.personAge;
	}

	public void setPersonAge(String personAge) {
		if (personAge!=null)
			this.personAge = personAge;
	}

	public String getPersonEduName() {
		return this.personEduName;
	}

	public void setPersonEduName(String personEduName) {
		if (personEduName!=null)
			this.personEduName = personEduName;
	}

	public String getPersonSpecName() {
		return this.personSpecName;
	}

	public void setPersonSpecName(String personSpecName) {
		if (personSpecName!=null)
			this.personSpecName = personSpecName;
	}

	public String getPersonCollege() {
		return this.personCollege;
	}

	public void setPersonCollege(String personCollege) {
		if (personCollege!=null)
			this.personCollege = personCollege;
	}

	public String getPersonAreaName() {
		return this.personAreaName;
	}

	public void setPersonAreaName(String personAreaName) {
		if (personAreaName!=null)
			this.personAreaName = personAreaName;
	}

	public String getLastDate() {
		return this.lastDate;
	}

	public void setLastDate(String lastDate) {
		if (lastDate!=null)
			this.lastDate = lastDate;
	}

	public void clear() {
		haveImg = "";
		expired = "";
		perDemandId = "";
		vNum = "";
		personSex = "";
		personAge = "";
		personEduName = "";
		personSpecName = "";
		personCollege = "";
		personAreaName = "";
		lastDate = "";
	}

	public void fromJson(JSONObject data) {
		// A null object does nothing; a non-String value throws ClassCastException after the
		// earlier setters have run.
		if (data != null) {
			setHaveImg((String) (data.get("HAVEIMG")));
			setExpired((String) (data.get("ISEXPIRED")));
			setPerDemandId((String) (data.get("PERDEMANDID")));
			setVNum((String) (data.get("VNUM")));
			setPersonSex((String) (data.get("PERSONSEX")));
			setPersonAge((String) (data.get("PERSONAGE")));
			setPersonEduName((String) (data.get("PERSONEDUNAME")));
			// The specialty and area names come from PERSONLSPECNAME and PERSONLCAREANAME, and
			// those exact keys must appear in the JSON for the fields to fill.
			setPersonSpecName((String) (data.get("PERSONLSPECNAME")));
			setPersonCollege((String) (data.get("PERSONCOLLEGE")));
			setPersonAreaName((String) (data.get("PERSONLCAREANAME")));
			setLastDate((String) (data.get("LASTDATE")));
		}
	}

}
