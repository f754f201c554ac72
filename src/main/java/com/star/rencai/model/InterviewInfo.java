/*
 * Holds one interview's details as strings, filled from a JSON object with camel-case keys. The
 * stored start and end values are split into date and time parts only when read. The constructor
 * and clear() set every field to "", and setters ignore null, so a key missing from the JSON keeps
 * the previous value. Calling clear() between records stops values from an earlier record from
 * carrying over.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class InterviewInfo {
	private String sitId, personName, sitName, noticesStatusName, noticesStatus, faceStatusName, faceStatus;
	private String startDate, endDate, facePerson, facePlace, notes;
	
	public InterviewInfo(){
		sitId = "";
		personName = "";
		sitName = "";
		noticesStatusName = "";
		noticesStatus = "";
		faceStatusName = "";
		faceStatus = "";
		startDate = "";
		endDate = "";
		facePerson = "";
		facePlace = "";
		notes = "";
	}

	public void setSitId(String val){
		if(val!=null){
			sitId = val;
		}
	}
	public String getSitId(){
		return sitId;
	}
	
	public void setPersonName(String val){
		if(val!=null){
			personName = val;
		}
	}
	public String getPersonName(){
		return personName;
	}
	
	public void setSitName(String val){
		if(val!=null){
			sitName = val;
		}
	}
	public String getSitName(){
		return sitName;
	}
	
	public void setNoticesStatusName(String val){
		if(val!=null){
			noticesStatusName = val;
		}
	}
	public String getNoticesStatusName(){
		return noticesStatusName;
	}
	
	public void setNoticesStatus(String val){
		if(val!=null){
			noticesStatus = val;
		}
	}
	public String getNoticesStatus(){
		return noticesStatus;
	}
	
	public void setFaceStatusName(String val){
		if(val!=null){
			faceStatusName = val;
		}
	}
	public String getFaceStatusName(){
		return faceStatusName;
	}
	
	public void setFaceStatus(String val){
		if(val!=null){
			faceStatus = val;
		}
	}
	public String getFaceStatus(){
		return faceStatus;
	}
	
	public void setStartDate(String val){
		if(val!=null){
			startDate = val;
		}
	}
	public String getStartDate(){
		// Splits on a space and returns the part before it, so "A B" gives "A". A value with no
		// space is returned whole.
		return startDate.split(" ")[0];
	}

	public String getStartTime(){
		// Returns the part after the first space. The stored value must contain a space: for "" or
		// any value without one, index 1 does not exist and ArrayIndexOutOfBoundsException is
		// thrown.
		return startDate.split(" ")[1];
	}
	
	public void setEndDate(String val){
		if(val!=null){
			endDate = val;
		}
	}
	public String getEndDate(){
		return endDate.split(" ")[0];
	}
	
	public String getEndTime(){
		return endDate.split(" ")[1];
	}
	
	public void setFacePerson(String val){
		if(val!=null){
			facePerson = val;
		}
	}
	public String getFacePerson(){
		return facePerson;
	}
	
	public void setFacePlace(String val){
		if(val!=null){
			facePlace = val;
		}
	}
	public String getFacePlace(){
		return facePlace;
	}
	
	public void setNotes(String val){
		if(val!=null){
			notes = val;
		}
	}
	public String getNotes(){
		return notes;
	}
	
	public void fillFrom(JSONObject r){
		if(r!=null){
			setSitId((String) r.get("sitId"));
			setPersonName((String) r.get("personName"));
			setSitName((String) r.get("sitName"));
			setNoticesStatusName((String) r.get("noticesStatusName"));
			setNoticesStatus((String) r.get("noticesStatus"));
			setFaceStatusName((String) r.get("faceStatusName"));
			setFaceStatus((String) r.get("faceStatus"));
			// The JSON keys sDate and eDate fill startDate and endDate, which the split getters
			// above read.
			setStartDate((String) r.get("sDate"));
			setEndDate((String) r.get("eDate"));
			setFacePerson((String) r.get("facePerson"));
			setFacePlace((String) r.get("facePlace"));
			setNotes((String) r.get("notes"));
		}
	}
	
	public void clear(){
		sitId = "";
		personName = "";
		sitName = "";
		noticesStatusName = "";
		noticesStatus = "";
		faceStatusName = "";
		faceStatus = "";
		startDate = "";
		endDate = "";
		facePerson = "";
		facePlace = "";
		notes = "";
	}
}
