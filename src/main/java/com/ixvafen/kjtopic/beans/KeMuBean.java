/*
 * Plain data holder of three string fields, count included.
 */
package com.ixvafen.kjtopic.beans;

public class KeMuBean {
	
	public String count;
	public String name;
	public String classId;

}
