/*
 * Holds one talent record as strings, filled from a JSON object with upper-case keys. The
 * constructor starts every field at "", and setters skip null, so no getter returns null. Sex is
 * stored as a code and turned into display text only by getPersonSexText.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class TalentInfo {
	private String myId;
	private String isExpired;
	private String perDemandId;
	private String vNum;
	private String isDel;
	private String personSex;
	private String personEduName;
	private String personSpecName;
	private String personCollege;
	private String personCareaName;
	private String myDate;
			
	public TalentInfo(){
		myId = "";
		isExpired = "";
		perDemandId = "";
		vNum = "";
		isDel = "";
		personSex = "";
		personEduName = "";
		personSpecName = "";
		personCollege = "";
		personCareaName = "";
		myDate = "";
	}
	
	public void setMyId(String val){
		if(val!=null){
			myId = val;
		}
	}
	public String getMyId(){
		return myId;
	}
		
	public void setIsExpired(String val){
		if(val!=null){
			isExpired = val;
		}
	}

	public String getPerDemandId(){
		return perDemandId;
	}
	
	public void setPerDemandId(String val){
		if(val!=null){
			perDemandId = val;
		}
	}
		
	public String getVNum(){
		return vNum;
	}
	public void setVNum(String val){
		if(val!=null){
			vNum = val;
		}
	}
		
	public String getIsDel(){
		return isDel;
	}
	public void setIsDel(String val){
		if(val!=null){
			isDel = val;
		}
	}
	
	public String getPersonSexText(){
		// Code "0" maps to the first label and "1" to the second. Any other value, including the
		// initial "", yields the third. personSex is never null, so equals cannot throw here.
		return (personSex.equals("0"))?"男":(personSex.equals("1"))?"女":"不见";
	}

	public void setPersonSex(String val){
		if(val!=null){
			personSex = val;
		}
	}
	
	public String getPersonEduName(){
		return personEduName;
	}
	public void setPersonEduName(String val){
		if(val!=null){
			personEduName = val;
		}
	}
	
	public String getPersonSpecName(){
		return personSpecName;
	}
	public void setPersonSpecName(String val){
		if(val!=null){
			personSpecName = val;
		}
	}
	
	public String getPersonCollege(){
		return personCollege;
	}
	public void setPersonCollege(String val){
		if(val!=null){
			personCollege = val;
		}
	}
	
	public String getPersonCareaName(){
		return personCareaName;
	}
	public void setPersonCareaName(String val){
		if(val!=null){
			personCareaName = val;
		}
	}
	
	public String getMyDate(){
		return myDate;
	}
	public void setMyDate(String val){
		if(val!=null){
			myDate = val;
		}
	}
	
	public void fillFrom(JSONObject t){
		if(t!=null){
			// Each value is cast to String, so these keys must hold JSON strings. A missing key
			// makes get return null, which the setter ignores, keeping the current value.
			setMyId((String) t.get("MYID"));
			setIsExpired((String) t.get("ISEXPIRED"));
			setPerDemandId((String) t.get("PERDEMANDID"));
			setVNum((String) t.get("VNUM"));
			setIsDel((String) t.get("ISDEL"));
			setPersonSex((String) t.get("PERSONSEX"));
			setPersonEduName((String) t.get("PERSONEDUNAME"));
			setPersonSpecName((String) t.get("PERSONLSPECNAME"));
			setPersonCollege((String) t.get("PERSONCOLLEGE"));
			setPersonCareaName((String) t.get("PERSONLCAREANAME"));
			setMyDate((String) t.get("MYDATE"));
		}
	}
}
