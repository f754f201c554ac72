/*
 * Holds one job posting's fields, read as strings from a JSON object, plus two boolean flags that
 * only the caller sets. fromJson and fromJsonLite fill the same nine fields from the same
 * upper-case keys, and fromJson also reads todayPost. There is no clear(), so a reused instance
 * keeps todayPost when only fromJsonLite runs afterwards.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

/**
 * 招聘信息数据模型
 */
public class JobPosting{
  String marDemandId="";
  String siteName="";
  String chanSt="";
  String isLock="";
  String putType="";
  String putTypeName="";
  String departName="";
  String hits="";
  String postDate="";
  String todayPost="";
  /**
   * Neither flag is read from JSON; both stay false until setEnabledFlag or setSecondFlag is
   * called.
   */
  boolean enabledFlag = false;
  boolean secondFlag = false;
	
  public void setMarDemandId(String marDemandId){
    if(marDemandId!=null)
      this.marDemandId = marDemandId;
  }
  public String getMarDemandId(){
    return marDemandId;
  }
  public void setSiteName(String siteName){
    if(siteName!=null)
      this.siteName = siteName;
  }
  public String getSiteName(){
    return siteName;
  }
  public void setChanSt(String chanSt){
    if(chanSt!=null)
      this.chanSt = chanSt;
  }
  public String getChanSt(){
    return chanSt;
  }
  public void setIsLock(String isLock){
    if(isLock!=null)
      this.isLock = isLock;
  }
  public String getIsLock(){
    return isLock;
  }
  public void setPutType(String putType){
    if(putType!=null)
      this.putType = putType;
  }
  public String getPutType(){
    return putType;
  }
  public void setPutTypeName(String putTypeName){
    if(putTypeName!=null)
      this.putTypeName = putTypeName;
  }
  public String getPutTypeName(){
    return putTypeName;
  }
  public void setDepartName(String departName){
    if(departName!=null)
      this.departName = departName;
  }
  public String getDepartName(){
    return departName;
  }
  public void setHits(String hits){
    if(hits!=null)
      this.hits = hits;
  }
  public String getHits(){
    return hits;
  }
  public void setPostDate(String postDate){
    if(postDate!=null)
      this.postDate = postDate;
  }
  public String getPostDate(){
    return postDate;
  }
  public void setTodayPost(String todayPost){
    if(todayPost!=null)
      this.todayPost = todayPost;
  }
  public String getTodayPost(){
    return todayPost;
  }
  public void setEnabledFlag(boolean flag){
    this.enabledFlag = flag;
  }
  public boolean isEnabledFlag(){
    return enabledFlag;
  }
  public void setSecondFlag(boolean flag){
    this.secondFlag = flag;
  }
  public boolean isSecondFlag(){
    return secondFlag;
  }
  
  /**
   * Each key must be present with a non-null value, because toString is called on it; a missing
   * key throws NullPointerException and stops the copy part way. Keys are matched exactly:
   * siteName comes from "SITNAME", and the last key is the mixed-case "todayPost".
   */
  public void fromJson(JSONObject json){
    setMarDemandId(json.get("MARDEMANDID").toString());
    setSiteName(json.get("SITNAME").toString());
    setChanSt(json.get("CHAN_ST").toString());
    setIsLock(json.get("ISLOCK").toString());
    setDepartName(json.get("DEPARTNAME").toString());
    setPutType(json.get("PUTTYPE").toString());
    setPutTypeName(json.get("PUTTYPENAME").toString());
    setHits(json.get("HITS").toString());
    setPostDate(json.get("POSTDATE").toString());
    setTodayPost(json.get("todayPost").toString());
  }
  
  /**
   * Makes the same copy as fromJson but skips the todayPost key, so it works on objects that lack
   * that key and leaves todayPost at its previous value.
   */
  public void fromJsonLite(JSONObject json){
    setMarDemandId(json.get("MARDEMANDID").toString());
    setSiteName(json.get("SITNAME").toString());
    setChanSt(json.get("CHAN_ST").toString());
    setIsLock(json.get("ISLOCK").toString());
    setDepartName(json.get("DEPARTNAME").toString());
    setPutType(json.get("PUTTYPE").toString());
    setPutTypeName(json.get("PUTTYPENAME").toString());
    setHits(json.get("HITS").toString());
    setPostDate(json.get("POSTDATE").toString());
  }
}
