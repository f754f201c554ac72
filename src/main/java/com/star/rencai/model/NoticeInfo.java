/*
 * Holds a notice as strings. fillFrom reads the full record from upper-case keys, while
 * fillTitleAndContent reads only lower-case "title" and "content". There is no constructor, so
 * every field is null until it is set or until clear() sets all of them to "".
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class NoticeInfo {
	private String id, applyId, regDate, title, content;
	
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
	
	public void setRegDate(String val){
		if(val!=null){
			regDate = val;
		}
	}
	public String getRegDate(){
		return regDate;
	}

	public void setTitle(String val){
		if(val!=null){
			title = val;
		}
	}
	public String getTitle(){
		return title;
	}
	
	public void setContent(String val){
		if(val!=null){
			content = val;
		}
	}
	public String getContent(){
		return content;
	}
	
	public void fillFrom(JSONObject r){
		if(r!=null){
			setId((String) r.get("ID"));
			setApplyId((String) r.get("APPLYID"));
			setRegDate((String) r.get("REGDATE"));
			setTitle((String) r.get("TITLE"));
			setContent((String) r.get("CONTENT"));
		}
	}
	
	public void fillTitleAndContent(JSONObject r){
		if(r!=null){
			// Leaves id, applyId and regDate as they were, so on a fresh instance they stay null.
			setTitle((String) r.get("title"));
			setContent((String) r.get("content"));
		}
	}
	
	public void clear(){
		id = "";
		applyId = "";
		regDate = "";
		title = "";
		content = "";
	}
}
