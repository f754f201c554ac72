/*
 * Holds an integer code with a name and value; the constructor passes name and value through
 * setters that ignore null, so a null leaves an empty string.
 */
package com.star.rencai.model;

public class CodeItem {
	int code = 0;
	String name = "";
	String value = "";

	public CodeItem() {
	}

	public CodeItem(int code, String name, String value) {
		setName(name);
		setValue(value);
		this.code = code;
	}

	public void setName(String name) {
		if (name!=null)
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setValue(String value) {
		if (value!=null)
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
