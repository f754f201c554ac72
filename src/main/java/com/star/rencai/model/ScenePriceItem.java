/*
 * Holds a scene price entry of four strings. fromJson converts each value with toString, so
 * numbers arrive as text, and a null object or any missing key throws NullPointerException with
 * the earlier fields already set.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class ScenePriceItem {
	String id = "";
	String type = "";
	String price = "";
	String sceneSheTan = "";

	public void setId(String id) {
		if (id!=null)
			this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setType(String type) {
		if (type!=null)
			this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setPrice(String price) {
		if (price!=null)
			this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public void setSceneSheTan(String sceneSheTan) {
		if (sceneSheTan!=null)
			this.sceneSheTan = sceneSheTan;
	}

	public String getSceneSheTan() {
		return sceneSheTan;
	}

	public void fromJson(JSONObject data) {
		setId(data.get("id").toString());
		setType(data.get("type").toString());
		setPrice(data.get("price").toString());
		setSceneSheTan(data.get("sceneSheTan").toString());
	}

}
