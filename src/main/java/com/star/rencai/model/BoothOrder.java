/*
 * Holds one booth order as strings read from a JSON object, and turns its code fields into display
 * labels. fromJson copies each upper-case key through the matching setter. Every setter ignores
 * null, so a key that is missing keeps the current value. clear() resets every field to an empty
 * string, so calling it before fromJson stops one order's values from carrying into the next when
 * an instance is reused. The label getters map codes such as "1" to text, and fall back to a fixed
 * label for any other value.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

/**
 * 展位订单详情数据
 */
public class BoothOrder{
  /**
   * Every field starts as an empty string and the setters never store null, so the label getters
   * can call equals without a null check.
   */
  private String compName="";
  private String zpDate="";
  private String palnTitle="";
  private String stallNum="";
  private String totalCost="";
  private String linkman="";
  private String tel="";
  private String fax="";
  private String mobile="";
  private String email="";
  private String isUseFree="";
  private String isUseDiscount="";
  private String posterStyle="";
  private String posterIsPrint="";
  private String payState="";
  private String doneFlag="";
  private String remark="";
  
  public void setCompName(String compName){
    if(compName!=null)
      this.compName = compName;
  }
  public String getCompName(){
    return compName;
  }
  public void setZpDate(String zpDate){
    if(zpDate!=null)
      this.zpDate = zpDate;
  }
  public String getZpDate(){
    return zpDate;
  }
  public void setPalnTitle(String palnTitle){
    if(palnTitle!=null)
      this.palnTitle = palnTitle;
  }
  public String getPalnTitle(){
    return palnTitle;
  }
  public void setStallNum(String stallNum){
    if(stallNum!=null)
      this.stallNum = stallNum;
  }
  public String getStallNum(){
    return stallNum;
  }
  public void setTotalCost(String totalCost){
    if(totalCost!=null)
      this.totalCost = totalCost;
  }
  public String getTotalCost(){
    return totalCost;
  }
  public void setLinkman(String linkman){
    if(linkman!=null)
      this.linkman = linkman;
  }
  public String getLinkman(){
    return linkman;
  }
  public void setTel(String tel){
    if(tel!=null)
      this.tel = tel;
  }
  public String getTel(){
    return tel;
  }
  public void setFax(String fax){
    if(fax!=null)
      this.fax = fax;
  }
  public String getFax(){
    return fax;
  }
  public void setMobile(String mobile){
    if(mobile!=null)
      this.mobile = mobile;
  }
  public String getMobile(){
    return mobile;
  }
  public void setEmail(String email){
    if(email!=null)
      this.email = email;
  }
  public String getEmail(){
    return email;
  }
  public void setIsUseFree(String isUseFree){
    if(isUseFree!=null)
      this.isUseFree = isUseFree;
  }
  /**
   * Only the exact string "1" gives "使用"; an empty string, "0" or any other value gives "没使用". The
   * discount and poster label getters below use the same single-code test.
   */
  public String getUseFreeLabel(){
    return (isUseFree.equals("1")?"使用":"没使用");
  }
  public void setIsUseDiscount(String isUseDiscount){
    if(isUseDiscount!=null)
      this.isUseDiscount = isUseDiscount;
  }
  public String getUseDiscountLabel(){
    return (isUseDiscount.equals("1")?"使用":"没使用");
  }
  public void setPosterStyle(String posterStyle){
    if(posterStyle!=null)
      this.posterStyle = posterStyle;
  }
  public String getPosterStyleLabel(){
    return (posterStyle.equals("1")?"自带":"定制");
  }
  public void setPosterIsPrint(String posterIsPrint){
    if(posterIsPrint!=null)
      this.posterIsPrint = posterIsPrint;
  }
  public String getPosterPrintLabel(){
    return (posterIsPrint.equals("1")?"已打印":"未打印");
  }
  public void setPayState(String payState){
    if(payState!=null)
      this.payState = payState;
  }
  public String getPayStateLabel(){
    // Codes "0", "1" and "2" have their own labels; every other value, including the empty
    // default, falls through to "在途".
    return (payState.equals("0")?"未付":(payState.equals("1")?"已付":(payState.equals("2")?"免费":"在途")));
  }
  public void setDoneFlag(String doneFlag){
    if(doneFlag!=null)
      this.doneFlag = doneFlag;
  }
  public String getDoneFlagLabel(){
    // Checks "0" to "4" in order; any other code, for example "5" or the empty string left by
    // clear(), ends at the last label "预订失败(改办其他业务)".
    return (doneFlag.equals("0")?"未处理":(doneFlag.equals("1")?"正在预订中":(doneFlag.equals("2")?"已预订":(doneFlag.equals("3")?"预定失败(无效信息)":(doneFlag.equals("4")?"预订失败(展位已满)":"预订失败(改办其他业务)")))));
  }
  public void setRemark(String remark){
    if(remark!=null)
      this.remark = remark;
  }
  public String getRemark(){
    return remark;
  }
  
  /**
   * A null object leaves the order untouched. Each value is cast to String, so a key whose value
   * is a number or another non-string type throws ClassCastException part way through, and the
   * fields before it stay already set.
   */
  public void fromJson(JSONObject json){
    if(json!=null){
      setCompName((String) json.get("COMPNAME"));
      setZpDate((String) json.get("ZPDATE"));
      setPalnTitle((String) json.get("PALNTITLE"));
      setStallNum((String) json.get("STALLNUM"));
      setTotalCost((String) json.get("TOTALCOST"));
      setLinkman((String) json.get("LINKMAN"));
      setTel((String) json.get("TEL"));
      setFax((String) json.get("FAX"));
      setMobile((String) json.get("MOBILE"));
      setEmail((String) json.get("EMAIL"));
      setIsUseFree((String) json.get("ISUSEFREE"));
      setIsUseDiscount((String) json.get("ISUSEDISCOUNT"));
      setPosterStyle((String) json.get("POSTERSTYLE"));
      setPosterIsPrint((String) json.get("POSTERISPRINT"));
      setPayState((String) json.get("PAYSTATE"));
      setDoneFlag((String) json.get("DONEFLAG"));
      setRemark((String) json.get("REMARK"));
    }
  }
  
  public void clear(){
    compName="";
    zpDate="";
    palnTitle="";
    stallNum="";
    totalCost="";
    linkman="";
    tel="";
    fax="";
    mobile="";
    email="";
    isUseFree="";
    isUseDiscount="";
    posterStyle="";
    posterIsPrint="";
    payState="";
    doneFlag="";
    remark="";
  }
}
