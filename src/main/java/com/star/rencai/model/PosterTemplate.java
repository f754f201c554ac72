/*
 * Holds one poster template's identifier, name and company contact text, copied from a JSON object
 * through setters that ignore null, and reset by clear().
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

/**
 * 海报模板
 */
public class PosterTemplate{
  /**
   * Fields start empty and never become null.
   */
  String mouldId = "";
  String mouldName = "";
  String compName = "";
  String contact = "";
  String linkman = "";
  String compAddr = "";
  
  public void setMouldId(String mouldId){
    if(mouldId!=null)
      this.mouldId = mouldId;
  }
  public String getMouldId(){
    return mouldId;
  }
  public void setMouldName(String mouldName){
    if(mouldName!=null)
      this.mouldName = mouldName;
  }
  public String getMouldName(){
    return mouldName;
  }
  public void setCompName(String compName){
    if(compName!=null)
      this.compName = compName;
  }
  public String getCompName(){
    return compName;
  }
  public void setContact(String contact){
    if(contact!=null)
      this.contact = contact;
  }
  public String getContact(){
    return contact;
  }
  public void setLinkman(String linkman){
    if(linkman!=null)
      this.linkman = linkman;
  }
  public String getLinkman(){
    return linkman;
  }
  public void setCompAddr(String compAddr){
    if(compAddr!=null)
      this.compAddr = compAddr;
  }
  public String getCompAddr(){
    return compAddr;
  }
 
  /**
   * A null object is ignored. A missing key gives null, which the setters skip, so that field
   * keeps its earlier value unless clear() runs first. A non-string value makes the cast throw
   * ClassCastException.
   */
  public void fromJson(JSONObject json){
    if(json!=null){
      setMouldId((String)json.get("MOULDID"));
      setMouldName((String)json.get("MOULDNAME"));
      setCompName((String)json.get("COMPNAME"));
      setContact((String)json.get("CONTACT"));
      setLinkman((String)json.get("LINKMAN"));
      setCompAddr((String)json.get("COMPADDR"));
    }
  }
  
  public void clear(){
    mouldId = "";
    mouldName = "";
    compName = "";
    contact = "";
    linkman = "";
    compAddr = "";
  }
}
