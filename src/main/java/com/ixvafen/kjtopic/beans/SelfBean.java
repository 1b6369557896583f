/*
 * Plain data holder of an image, an int level and a user name.
 */
package com.ixvafen.kjtopic.beans;

public class SelfBean {

	public String img;
	public int level;
	public String userName;
	
}
