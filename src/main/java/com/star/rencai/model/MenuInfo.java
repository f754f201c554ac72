/*
 * Holds one resume as a json-simple object and reads every field as text through a single lookup.
 * fromJson swaps in the parsed reply, clear empties it, and each getter passes a fixed key to get.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

/**
 * Full resume detail of requests 607 and 618. Each getter reads the upper-case key of its name
 * (getPersonName reads "PERSONNAME"); absent or null keys read as "".
 */
public class MenuInfo {
	/**
	 * Starts empty, so getters called before fromJson return "" rather than failing.
	 */
	private JSONObject data = new JSONObject();

	public void clear() {
		// A fresh object rather than emptying the old one, so a JSON object handed in earlier by
		// fromJson is left untouched.
		data = new JSONObject();
	}

	public void fromJson(JSONObject data) {
		// A null reply keeps the earlier resume readable; a non-null one is kept by reference, so
		// later changes to it show through the getters.
		if (data != null)
			this.data = data;
	}

	private String get(String key) {
		Object value = data.get(key);
		// Non-string values are turned into text: a numeric 120 reads "120" and true reads "true".
		// The lookup is case-sensitive, so a key must match exactly.
		return value == null ? "" : value.toString();
	}

	/**
	 * Every getter below follows the same pattern, returning the raw text with no conversion or
	 * checks.
	 */
	public String getStatus() { return get("STATUS"); }
	public String getBaseInfoStatus() { return get("BASEINFOSTATUS"); }
	public String getPoints() { return get("POINTS"); }
	public String getLastDate() { return get("LASTDATE"); }
	public String getPerdemandId() { return get("PERDEMANDID"); }
	public String getPersonName() { return get("PERSONNAME"); }
	public String getPersonSex() { return get("PERSONSEX"); }
	/**
	 * Dates such as PERSONBIRTH and GRADUATEDATE come back exactly as the server sent them, with
	 * no parsing.
	 */
	public String getPersonBirth() { return get("PERSONBIRTH"); }
	public String getPersonPolit() { return get("PERSONPOLIT"); }
	public String getPersonMarriage() { return get("PERSONMARRIAGE"); }
	public String getPersonWeight() { return get("PERSONWEIGHT"); }
	public String getPersonHeight() { return get("PERSONHEIGHT"); }
	public String getPersonEdu() { return get("PERSONEDU"); }
	public String getPersonWorkAge() { return get("PERSONWORKAGE"); }
	public String getPersonProf() { return get("PERSONPROF"); }
	public String getPersonLocalArea() { return get("PERSONLOCALAREA"); }
	public String getPersonCurArea() { return get("PERSONCURAREA"); }
	public String getPersonSpec() { return get("PERSONSPEC"); }
	public String getGraduateDate() { return get("GRADUATEDATE"); }
	public String getCollege() { return get("COLLEGE"); }
	public String getPersonSituation() { return get("PERSONSITUATION"); }
	public String getPhotoUrl() { return get("PHOTOURL"); }
	public String getContactStatus() { return get("CONTACTSTATUS"); }
	public String getAddress() { return get("ADDRESS"); }
	public String getTel() { return get("TEL"); }
	public String getMobile() { return get("MOBILE"); }
	public String getZip() { return get("ZIP"); }
	public String getEmail() { return get("EMAIL"); }
	public String getCompany() { return get("COMPANY"); }
	public String getQq() { return get("QQ"); }
	public String getWillStatus() { return get("WILLSTATUS"); }
	public String getDemandType() { return get("DEMANDTYPE"); }
	/**
	 * The numbered keys 1 to 3 are separate slots; an unused slot reads "" like any absent key.
	 */
	public String getDemandSit1() { return get("DEMANDSIT1"); }
	public String getDemandSit2() { return get("DEMANDSIT2"); }
	public String getDemandSit3() { return get("DEMANDSIT3"); }
	public String getDemandArea1() { return get("DEMANDAREA1"); }
	public String getDemandArea2() { return get("DEMANDAREA2"); }
	public String getDemandArea3() { return get("DEMANDAREA3"); }
	public String getDemandSalary() { return get("DEMANDSALARY"); }
	public String getRemark() { return get("REMARK"); }
	public String getArriveDate() { return get("ARRIVEDATE"); }
	public String getLanguageStatus() { return get("LANGUAGESTATUS"); }
	public String getEnglishLevel() { return get("ENGLISHLEVEL"); }
	public String getSpeakLevel() { return get("SPEAKLEVEL"); }
	public String getLanguage1() { return get("LANGUAGE1"); }
	public String getLanguage2() { return get("LANGUAGE2"); }
	public String getLanguage3() { return get("LANGUAGE3"); }
	/**
	 * Level keys carry the same number as a language key, but each is read on its own.
	 */
	public String getLanguage1Level() { return get("LANGUAGE1LEVEL"); }
	public String getLanguage2Level() { return get("LANGUAGE2LEVEL"); }
	public String getLanguage3Level() { return get("LANGUAGE3LEVEL"); }
	public String getIntro() { return get("INTRO"); }
	public String getEdu() { return get("EDU"); }
	public String getPersonType() { return get("PERSONTYPE"); }
	public String getStudentInfoStatus() { return get("STUDENTINFOSTATUS"); }
	public String getSchoolParc() { return get("SCHOOLPARC"); }
	public String getSchoolAward() { return get("SCHOOLAWARD"); }
	public String getAward() { return get("AWARD"); }
	public String getSchoolSituation() { return get("SCHOOLSITUATION"); }
	public String getSchoolAction() { return get("SCHOOLACTION"); }
	public String getSchoolSociety() { return get("SCHOOLSOCIETY"); }
	public String getCard() { return get("CARD"); }
	public String getSkill() { return get("SKILL"); }
	public String getPersonLove() { return get("PERSONLOVE"); }
	public String getWorkInfoStatus() { return get("WORKINFOSTATUS"); }
	public String getWork() { return get("WORK"); }
	public String getTrain() { return get("TRAIN"); }
	public String getPjx() { return get("PJX"); }
	public String getPractice() { return get("PRACTICE"); }
	/**
	 * Like every getter here, a missing ADDITION key reads "", so callers cannot tell an absent
	 * field from an empty one.
	 */
	public String getAddition() { return get("ADDITION"); }
}
