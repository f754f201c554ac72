/*
 * Keeps a company's poster and contact details as strings filled from a JSON object with
 * lower-case keys, and can be reset with clear(). Fields default to empty strings and the setters
 * ignore null.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

/**
 * 企业基本信息
 */
public class CompanyInfo{
  public CompanyInfo(){}
  String posterId = "";
  String compIntro = "";
  String linkman = "";
  String contact = "";
  String compAddr = "";
  String compEmail = "";
  String compNet = "";
  String remark = "";
  
  public void setPosterId(String posterId){
    if(posterId!=null)
      this.posterId = posterId;
  }
  public String getPosterId(){
    return posterId;
  }
  public void setCompIntro(String compIntro){
    if(compIntro!=null)
      this.compIntro = compIntro;
  }
  public String getCompIntro(){
    return compIntro;
  }
  public void setLinkman(String linkman){
    if(linkman!=null)
      this.linkman = linkman;
  }
  public String getLinkman(){
    return linkman;
  }
  public void setContact(String contact){
    if(contact!=null)
      this.contact = contact;
  }
  public String getContact(){
    return contact;
  }
  public void setCompAddr(String compAddr){
    if(compAddr!=null)
      this.compAddr = compAddr;
  }
  public String getCompAddr(){
    return compAddr;
  }
  public void setCompEmail(String compEmail){
    if(compEmail!=null)
      this.compEmail = compEmail;
  }
  public String getCompEmail(){
    return compEmail;
  }
  public void setCompNet(String compNet){
    if(compNet!=null)
      this.compNet = compNet;
  }
  public String getCompNet(){
    return compNet;
  }
  public void setRemark(String remark){
    if(remark!=null)
      this.remark = remark;
  }
  public String getRemark(){
    return remark;
  }
  
  /**
   * All eight keys must be present with non-null values, because toString is called on each; a
   * missing key throws NullPointerException after the earlier fields have already been set. Unlike
   * a cast, toString also accepts numbers, so a number 42 under "posterid" is stored as "42". The
   * json argument itself must not be null.
   */
  public void fromJson(JSONObject json){
    setPosterId(json.get("posterid").toString());
    setCompIntro(json.get("compintro").toString());
    setLinkman(json.get("linkman").toString());
    setContact(json.get("contact").toString());
    setCompAddr(json.get("compaddr").toString());
    setCompEmail(json.get("compemail").toString());
    setCompNet(json.get("compnet").toString());
    setRemark(json.get("remark").toString());
  }
  
  public void clear(){
    posterId = "";
    compIntro = "";
    linkman = "";
    contact = "";
    compAddr = "";
    compEmail = "";
    compNet = "";
    remark = "";
  }
}
