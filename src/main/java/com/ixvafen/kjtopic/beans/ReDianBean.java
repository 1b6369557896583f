/*
 * Plain data holder of three string fields.
 */
package com.ixvafen.kjtopic.beans;

public class ReDianBean {

	public String title;
	public String topicId;
	public String collect;
	

}
