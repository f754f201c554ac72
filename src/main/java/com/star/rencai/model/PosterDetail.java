/*
 * Stores the text for one poster, filled from a JSON object with upper-case keys and reset to
 * empty strings by clear(). Setters ignore null, so the fields never hold null.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

/**
 * 海报详情
 */
public class PosterDetail{
  
  /**
   * Each field is filled from the upper-case JSON key of the same name.
   */
  String mouldName = "";
  String compIntro = "";
  String linkman = "";
  String contact = "";
  String compAddr = "";
  String compEmail = "";
  String compNet = "";
  String other = "";
  
  public void setMouldName(String mouldName){
    if(mouldName!=null)
      this.mouldName = mouldName;
  }
  public String getMouldName(){
    return mouldName;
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
  public void setOther(String other){
    if(other!=null)
      this.other = other;
  }
  public String getOther(){
    return other;
  }
  /**
   * All eight keys must be present with non-null values, because toString is called on each; one
   * missing key throws NullPointerException and leaves the fields before it already overwritten.
   * Numeric values are accepted and stored as text. A null json also throws.
   */
  public void fromJson(JSONObject json){
    setMouldName(json.get("MOULDNAME").toString());
    setCompIntro(json.get("COMPINTRO").toString());
    setLinkman(json.get("LINKMAN").toString());
    setContact(json.get("CONTACT").toString());
    setCompAddr(json.get("COMPADDR").toString());
    setCompEmail(json.get("COMPEMAIL").toString());
    setCompNet(json.get("COMPNET").toString());
    setOther(json.get("OTHER").toString());
  }
  
  public void clear(){
    mouldName = "";
    compIntro = "";
    linkman = "";
    contact = "";
    compAddr = "";
    compEmail = "";
    compNet = "";
    other = "";
  }
}
