/*
 * Reads one key/value pair from a JSON object as text; either field stays null when its JSON entry
 * is missing or null.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class KeyValue {
  String key;
  String value;
  
  public KeyValue(){}
  public String getKey(){
    return key;
  }
  public String getValue(){
    return value;
  }
  
  /**
   * 将json转化为keyvalue对象
   */
  public void fromJson(JSONObject json){
    if(json.get("key")!=null)
      key = json.get("key").toString();
    
    if(json.get("value")!=null)
      value = json.get("value").toString();
  }
}
