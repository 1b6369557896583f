/*
 * Plain data holder of three string fields.
 */
package com.ixvafen.kjtopic.beans;

public class JiXuBean {
	
	public String title;
	public String zhang;
	public String topicId;
}
