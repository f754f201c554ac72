/*
 * Holds a company's service plan and contact details as strings copied from a JSON object, and can
 * be reset with clear(). The keys use mixed casing, some upper-case like "PLANNAME" and some camel
 * case like "CanUseFree", and each must match exactly. Every setter ignores null. spareValue has
 * no setter and is assigned only inside fromJson, under the same null rule.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

/**
 * 服务套餐
 */
public class ServicePlan{
  /**
   * All fields start as empty strings and are never set to null.
   */
  String planName = "";
  String compFax = "";
  String canUseFree = "";
  String freeNum = "";
  String canUseDiscount = "";
  String spareValue = "";
  String endDate = "";
  String remainFreeNum = "";
  String contact = "";
  String totalCost = "";
  String comper = "";
  String compTel = "";
  String mobile = "";
  String compEmail = "";
  
  public void setPlanName(String planName){
    if(planName!=null)
      this.planName = planName;
  }
  public String getPlanName(){
    return planName;
  }
  public void setCompFax(String compFax){
    if(compFax!=null)
      this.compFax = compFax;
  }
  public String getCompFax(){
    return compFax;
  }
  public void setCanUseFree(String canUseFree){
    if(canUseFree!=null)
      this.canUseFree = canUseFree;
  }
  public String getCanUseFree(){
    return canUseFree;
  }
  public void setFreeNum(String freeNum){
    if(freeNum!=null)
      this.freeNum = freeNum;
  }
  public String getFreeNum(){
    return freeNum;
  }
  public void setCanUseDiscount(String canUseDiscount){
    if(canUseDiscount!=null)
      this.canUseDiscount = canUseDiscount;
  }
  public String getCanUseDiscount(){
    return canUseDiscount;
  }
  /**
   * Read-only from outside; its value comes only from the "SpareValue" key in fromJson, and
   * clear() empties it.
   */
  public String getSpareValue(){
    return spareValue;
  }
  public void setEndDate(String endDate){
    if(endDate!=null)
      this.endDate = endDate;
  }
  public String getEndDate(){
    return endDate;
  }
  public void setRemainFreeNum(String remainFreeNum){
    if(remainFreeNum!=null)
      this.remainFreeNum = remainFreeNum;
  }
  public String getRemainFreeNum(){
    return remainFreeNum;
  }
  public void setContact(String contact){
    if(contact!=null)
      this.contact = contact;
  }
  public String getContact(){
    return contact;
  }
  public void setTotalCost(String totalCost){
    if(totalCost!=null)
      this.totalCost = totalCost;
  }
  public String getTotalCost(){
    return totalCost;
  }
  public void setComper(String comper){
    if(comper!=null)
      this.comper = comper;
  }
  public String getComper(){
    return comper;
  }
  public void setCompTel(String compTel){
    if(compTel!=null)
      this.compTel = compTel;
  }
  public String getCompTel(){
    return compTel;
  }
  public void setMobile(String mobile){
    if(mobile!=null)
      this.mobile = mobile;
  }
  public String getMobile(){
    return mobile;
  }
  public void setCompEmail(String compEmail){
    if(compEmail!=null)
      this.compEmail = compEmail;
  }
  public String getCompEmail(){
    return compEmail;
  }
  
  /**
   * A null object is ignored. A missing key yields null and the field keeps its previous value, so
   * call clear() first when reusing an instance. Each value is cast to String, so a JSON number
   * under a key such as "FreeNum" throws ClassCastException and stops the copy after the fields
   * already set.
   */
  public void fromJson(JSONObject json){
    if(json!=null){
      setPlanName((String) json.get("PLANNAME"));
      setCompFax((String) json.get("COMPFAX"));
      setCanUseFree((String) json.get("CanUseFree"));
      setFreeNum((String) json.get("FreeNum"));
      setCanUseDiscount((String) json.get("CanUseDiscount"));
      setEndDate((String) json.get("EndDate"));
      setRemainFreeNum((String) json.get("RemainFreeNum"));
      // Assigned directly with its own null check, because the class has no setter for spareValue.
      String spare = (String) json.get("SpareValue");
      if(spare!=null)
        spareValue = spare;
      setContact((String) json.get("Contact"));
      setTotalCost((String) json.get("TotalCost"));
      setComper((String) json.get("COMPER"));
      setCompTel((String) json.get("COMPTEL"));
      setMobile((String) json.get("MOBILE"));
      setCompEmail((String) json.get("COMPEMAIL"));
    }
  }
  
  public void clear(){
    planName = "";
    compFax = "";
    canUseFree = "";
    freeNum = "";
    canUseDiscount = "";
    spareValue = "";
    endDate = "";
    remainFreeNum = "";
    contact = "";
    totalCost = "";
    comper = "";
    compTel = "";
    mobile = "";
    compEmail = "";
  }
}
