/*
 * Models one resume read from JSON, either the short form from a resume list or the full detail
 * form, and turns status and sex codes into display text. parseBasic copies thirteen fields.
 * parseDetail copies those thirteen plus thirteen more, but only when the object's lower-case
 * "status" entry is the string "0". Setters ignore null, so missing keys keep earlier values, and
 * clear() empties the twenty-six data fields before an instance is reused. A separate parsed flag
 * changes only through setParsed.
 */
package com.star.rencai.model;

import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * 简历数据模型
 */
public class Resume {
  /**
   * These fields start as empty strings and the setters skip null, so the equals calls in the
   * getters below never see null.
   */
  private String id = "";
  private String resumeId = "";
  private String personName = "";
  private String isDel = "";
  private String positionName = "";
  private String resumeStatus = "";
  private String stars = "";
  private String sex = "";
  private String birth = "";
  private String eduLevel = "";
  private String college = "";
  private String addDate = "";
  private String comeFrom = "";
  private String eduName = "";
  private String gradDate = "";
  private String lcArea = "";
  private String lcAreaName = "";
  private String curArea = "";
  private String curAreaName = "";
  private String email = "";
  private String mobile = "";
  private String tel = "";
  private String resumeStatusName = "";
  private String siteId = "";
  private String notes = "";
  private String status = "";
  
  /**
   * Maps resume status codes to labels for getResumeStatusText. The constructor fills it, so every
   * Resume builds its own copy.
   */
  HashMap resumeStatusMap = new HashMap();
  /**
   * Maps education-level codes to labels; also filled in the constructor.
   */
  HashMap eduLevelMap = new HashMap();
  String[] statusNames = {"新简历","已通过筛选","已安排面试","面试完成","录用","淘汰","待定"};
  
  public Resume(){
    resumeStatusMap.put("-1","全部");
    resumeStatusMap.put("0","新简历");
    resumeStatusMap.put("1","已通过筛选");
    resumeStatusMap.put("2","已安排面试");
    resumeStatusMap.put("3","面试完成");
    resumeStatusMap.put("4","录用");
    resumeStatusMap.put("5","淘汰");
    resumeStatusMap.put("6","待定");
    resumeStatusMap.put("9","已删除简历");
    
    eduLevelMap.put("01","博士后");
    eduLevelMap.put("03","博士");
    eduLevelMap.put("05","硕士");
    eduLevelMap.put("10","大学本科");
    eduLevelMap.put("20","大专");
    eduLevelMap.put("30","中专");
    eduLevelMap.put("45","职高/技校");
    eduLevelMap.put("50","高中");
    eduLevelMap.put("60","初中");
  }
  
  public void setId(String id){
    if(id!=null)
      this.id = id;
  }
  public String getId(){
    return id;
  }
  public void setResumeId(String id){
    if(id!=null)
      this.resumeId = id;
  }
  public String getResumeId(){
    return resumeId;
  }
  public void setPersonName(String name){
    if(name!=null)
      this.personName = name;
  }
  public String getPersonName(){
    return personName;
  }
  public void setIsDel(String delFlag){
    if(delFlag!=null)
      this.isDel = delFlag;
  }
  public String getIsDel(){
    return isDel;
  }
  public void setPositionName(String positionName){
    if(positionName!=null)
      this.positionName = positionName;
  }
  public String getPositionName(){
      // An empty position name is shown as the prompt "请选择岗位" instead of blank text; any non-empty
      // name is returned unchanged.
      return (positionName.equals("")?"请选择岗位":positionName);
  }
  public void setResumeStatus(String status){
    if(status!=null)
      this.resumeStatus = status;
  }
  public String getResumeStatus(){
    return resumeStatus;
  }
  
  public void setStars(String stars){
    if(stars!=null)
      this.stars = stars;
  }
  public String getStars(){
    return stars;
  }
  public void setSex(String sex){
    if(sex!=null)
      this.sex = sex;
  }
  public String getSexLabel(){
      // "0" gives "男", "1" gives "女", and any other value, including the empty default, gives
      // "不限".
      return (sex.equals("0")?"男":(sex.equals("1")?"女":"不限"));
  }
  public String getSex(){
    return sex;
  }
  public void setBirth(String birth){
    if(birth!=null)
      this.birth = birth;
  }
  public String getBirth(){
    return birth;
  }
  public void setEduLevel(String eduLevel){
    if(eduLevel!=null)
      this.eduLevel = eduLevel;
  }
  public String getEduLevel(){
    return eduLevel;
  }
  public void setCollege(String college){
    if(college!=null)
      this.college = college;
  }
  public String getCollege(){
    return college;
  }
  public void setAddDate(String addDate){
    if(addDate!=null)
      this.addDate = addDate;
  }
  
  public String getAddDate(){
    return addDate;
  }
  public void setComeFrom(String comeFrom){
      if(comeFrom!=null)
      this.comeFrom = comeFrom;
  }
  public String getComeFrom(){
    return comeFrom;
  }
  public void setEduName(String eduName){
      if(eduName!=null)
      this.eduName = eduName;
  }
  public String getEduName(){
    return eduName;
  }
  public void setGradDate(String gradDate){
      if(gradDate!=null)
      this.gradDate = gradDate;
  }
  public String getGradDate(){
    return gradDate;
  }
  
  public void setLcArea(String lcArea){
      if(lcArea!=null)
      this.lcArea = lcArea;
  }
  public String getLcArea(){
    return lcArea;
  }
  
  public void setLcAreaName(String lcAreaName){
      if(lcAreaName!=null)
      this.lcAreaName = lcAreaName;
  }
  public String getLcAreaName(){
    return lcAreaName;
  }
  
  public void setCurArea(String curArea){
      if(curArea!=null)
      this.curArea = curArea;
  }
  public String getCurArea(){
    return curArea;
  }
  
  public void setCurAreaName(String curAreaName){
      if(curAreaName!=null)
      this.curAreaName = curAreaName;
  }
  public String getCurAreaName(){
    return curAreaName;
  }
  
  public void setEmail(String email){
      if(email!=null)
      this.email = email;
  }
  public String getEmail(){
    return email;
  }
  public void setMobile(String mobile){
      if(mobile!=null)
      this.mobile = mobile;
  }
  public String getMobile(){
    return mobile;
  }
  public void setTel(String tel){
      if(tel!=null)
      this.tel = tel;
  }
  public String getTel(){
    return tel;
  }
  
  public void setResumeStatusName(String resumeStatusName){
    if(resumeStatusName!=null)
      this.resumeStatusName = resumeStatusName;
  }
  /**
   * Looks up resumeStatus, not the stored resumeStatusName, in resumeStatusMap. The known codes
   * are "-1" to "6" and "9". Any other value, including the empty default before parseDetail runs,
   * returns null, so callers must handle null.
   */
  public String getResumeStatusText(){
    return (String) resumeStatusMap.get(resumeStatus);
  }
  public void setSiteId(String siteId){
    if(siteId!=null)
      this.siteId = siteId;
  }
  public String getSiteId(){
    return siteId;
  }
  
  public void setNotes(String notes){
    if(notes!=null)
      this.notes = notes;
  }
  public String getNotes(){
    return notes;
  }
  public void setStatus(String status){
    if(status!=null)
      this.status = status;
  }
  /**
   * Filled from STATUS in the list or detail JSON. It is separate from resumeStatus, which comes
   * from RESUMESTATUS and drives the status label.
   */
  public String getStatus(){
    return this.status;
  }
  
  /**
   * Only setParsed changes this flag; parseBasic, parseDetail and clear leave it as it was.
   */
  boolean parsed = false;
  /**
   * 设置解析标识
   */
  public void setParsed(boolean flag){
    parsed = flag;
  }
  
  /**
   * 判断当前简历是否已被解析
   */
  public boolean isParsed(){
    return parsed;
  }
  
  /**
   * 解析简历列表中的简历基本信息
   */
  public void parseBasic(JSONObject resumeInfo){
    // Null input is ignored. Each value is cast to String, so a non-string value throws
    // ClassCastException after the fields before it were set. A missing key yields null, and that
    // field keeps its previous value.
    if(resumeInfo!=null){
      setId((String) resumeInfo.get("ID"));
      setResumeId((String) resumeInfo.get("RESUMEID"));
      setPersonName((String) resumeInfo.get("PERSONNAME"));
      setIsDel((String) resumeInfo.get("ISDEL"));
      setPositionName((String) resumeInfo.get("SITNAME"));
      setStatus((String) resumeInfo.get("STATUS"));
      setStars((String) resumeInfo.get("STARS"));
      setSex((String) resumeInfo.get("PERSONSEX"));
      setBirth((String) resumeInfo.get("PERSONBIRTH"));
      setEduLevel((String) resumeInfo.get("PERSONEDU"));
      setCollege((String) resumeInfo.get("PERSONCOLLEGE"));
      setAddDate((String) resumeInfo.get("ADDDATE"));
      setComeFrom((String) resumeInfo.get("COMEFROM"));
    }
  }
  
  /**
   * 解析简历详情
   */
  public void parseDetail(JSONObject resumeInfo){
    // The lower-case "status" entry must be present, or calling equals on null throws
    // NullPointerException; it is a different key from the upper-case "STATUS" copied below. The
    // check compares with the string "0", so a numeric 0 or a value such as "1" skips the whole
    // copy and leaves the resume unchanged.
    if(resumeInfo!=null && resumeInfo.get("status").equals("0")){
      setId((String) resumeInfo.get("ID"));
      setResumeId((String) resumeInfo.get("RESUMEID"));
      setPersonName((String) resumeInfo.get("PERSONNAME"));
      setIsDel((String) resumeInfo.get("ISDEL"));
      setPositionName((String) resumeInfo.get("SITNAME"));
      setStatus((String) resumeInfo.get("STATUS"));
      setStars((String) resumeInfo.get("STARS"));
      setSex((String) resumeInfo.get("PERSONSEX"));
      setBirth((String) resumeInfo.get("PERSONBIRTH"));
      setEduLevel((String) resumeInfo.get("PERSONEDU"));
      setCollege((String) resumeInfo.get("PERSONCOLLEGE"));
      setAddDate((String) resumeInfo.get("ADDDATE"));
      setComeFrom((String) resumeInfo.get("COMEFROM"));
      setEduName((String) resumeInfo.get("PERSONEDUNAME"));
      setGradDate((String) resumeInfo.get("PERSONGRADATE"));
      setLcArea((String) resumeInfo.get("PERSONLCAREA"));
      setLcAreaName((String) resumeInfo.get("PERSONLCAREANAME"));
      setCurArea((String) resumeInfo.get("PERSONCURAREA"));
      setCurAreaName((String) resumeInfo.get("PERSONCURAREANAME"));
      setEmail((String) resumeInfo.get("PERSONEMAIL"));
      setMobile((String) resumeInfo.get("PERSONMOBILE"));
      setTel((String) resumeInfo.get("PERSONTEL"));
      // RESUMESTATUS is the code that getResumeStatusText maps; for example "2" yields "已安排面试".
      setResumeStatus((String) resumeInfo.get("RESUMESTATUS"));
      setResumeStatusName((String) resumeInfo.get("RESUMESTATUSNAME"));
      setSiteId((String) resumeInfo.get("SITID"));
      setNotes((String) resumeInfo.get("NOTES"));
    }
  }
  /**
   * Resets the twenty-six data fields to empty strings but leaves parsed and the two lookup maps
   * untouched. Call it before parsing another resume into a reused instance, so that absent keys
   * do not keep old values.
   */
  public void clear(){
    this.id = "";
    this.resumeId = "";
    this.personName = "";
    this.isDel = "";
    this.positionName = "";
    this.resumeStatus = "";
    this.stars = "";
    this.sex = "";
    this.birth = "";
    this.eduLevel = "";
    this.college = "";
    this.addDate = "";
    this.comeFrom = "";
    this.eduName = "";
    this.gradDate = "";
    this.lcArea = "";
    this.lcAreaName = "";
    this.curArea = "";
    this.curAreaName = "";
    this.email = "";
    this.mobile = "";
    this.tel = "";
    this.resumeStatusName = "";
    this.siteId = "";
    this.notes = "";
    this.status = "";
  }
}
