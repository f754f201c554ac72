/*
 * Holds one list entry as a name, a value, a hint and an integer kind. The four-argument
 * constructor first runs the no-argument one so every text field starts empty, then applies
 * setters that skip null, so a null argument leaves that field empty rather than null.
 */
package com.star.rencai.model;

public class ListItem
{
	// 私有数据成员
	// 项名称
	String name;
	
	// 项内容
	String value;
	
	// 提示语
	String hint;
	
	// 项的类型
	int kind;
	
	public ListItem()
	{
		name = "";
		value = "";
		hint = "";
		kind = 0;
	}
	
	// 构造函数
	public ListItem(String name, String value, String hint, int kind)
	{
		this();
		setValue(value);
		setHint(hint);
		setName(name);
		this.kind = kind;
	}
	
	// 设置名称
	public void setName(String name)
	{
		if (name != null)
		{
			this.name = name;
		}
	}
	
	// 获取名称
	public String getName()
	{
		return name;
	}
	
	// 设置内容
	public void setValue(String value)
	{
		if (value != null)
		{
			this.value = value;
		}
	}
	
	// 获取内容
	public String getValue()
	{
		return value;
	}
	
	// 设置提示语
	public void setHint(String hint)
	{
		if (hint != null)
		{
			this.hint = hint;
		}
	}
	
	// 获取项的类型
	public int getKind()
	{
		return kind;
	}
}
