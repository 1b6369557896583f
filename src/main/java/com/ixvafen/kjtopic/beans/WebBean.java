/*
 * Plain data holder with two int ids and two strings.
 */
package com.ixvafen.kjtopic.beans;

public class WebBean {

	public int Id;
	public String RealName;
	public String VideoPath;
	public int UserId;
	
}
