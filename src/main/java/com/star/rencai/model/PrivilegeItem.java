/*
 * Holds a priced privilege entry of five strings. fromJson reads lowercase keys with toString, so
 * a price of 20 becomes "20", and a null object or missing key throws NullPointerException
 * partway.
 */
package com.star.rencai.model;

import org.json.simple.JSONObject;

public class PrivilegeItem {
	String id = "";
	String type = "";
	String price = "";
	String unit = "";
	String privilege = "";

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

	public void setUnit(String unit) {
		if (unit!=null)
			this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}

	public void setPrivilege(String privilege) {
		if (privilege!=null)
			this.privilege = privilege;
	}

	public String getPrivilege() {
		return privilege;
	}

	public void fromJson(JSONObject data) {
		setId(data.get("id").toString());
		setType(data.get("type").toString());
		setPrice(data.get("price").toString());
		// privilege is read before unit, so a missing unit key leaves the other four fields
		// already replaced.
		setPrivilege(data.get("privilege").toString());
		setUnit(data.get("unit").toString());
	}

}
