/*
 * Holds one interview application record as strings, filled from a JSON object with upper-case
 * keys. Every field starts at "", and each setter ignores null, so a key missing from the JSON
 * leaves that field at its earlier value.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class InterviewApply {
	private String id, applyId, bDate, eDate, faceStatus, noticeStatus, facePerson;
	
	public InterviewApply(){
		id = "";
		applyId = "";
		bDate = "";
		eDate = "";
		faceStatus = "";
		noticeStatus = "";
		facePerson = "";
	}
	
	public void setId(String val){
		if(val!=null){
			id = val;
		}
	}
	public String getId(){
		return id;
	}
	
	public void setApplyId(String val){
		if(val!=null){
			applyId = val;
		}
	}
	
	public void setBDate(String val){
		if(val!=null){
			bDate = val;
		}
	}
	public String getBDate(){
		return bDate;
	}
	
	public void setEDate(String val){
		if(val!=null){
			eDate = val;
		}
	}
	public String getEDate(){
		return eDate;
	}
	
	public void setFaceStatus(String val){
		if(val!=null){
			faceStatus = val;
		}
	}
	public String getFaceStatus(){
		return faceStatus;
	}
	
	public void setNoticeStatus(String val){
		if(val!=null){
			noticeStatus = val;
		}
	}
	public String getNoticeStatus(){
		return noticeStatus;
	}
	
	public void setFacePerson(String val){
		if(val!=null){
			facePerson = val;
		}
	}
	public String getFacePerson(){
		return facePerson;
	}
	
	public void fillFrom(JSONObject r){
		if(r!=null){
			// Each value is cast to String, so these keys must hold JSON strings; a number stored
			// under one of them would fail the cast.
			setId((String) r.get("ID"));
			setApplyId((String) r.get("APPLYID"));
			setBDate((String) r.get("B_DATE"));
			setEDate((String) r.get("E_DATE"));
			setFaceStatus((String) r.get("FACESTATUS"));
			setNoticeStatus((String) r.get("NOTICESTATUS"));
			setFacePerson((String) r.get("FACEPERSON"));
		}
	}
}
