/*
 * Plain data holder of four string fields.
 */
package com.ixvafen.kjtopic.beans;

public class UserInfo {
	public String img;
	public String nickName;
	public String time;
	public String userName;
	
}
