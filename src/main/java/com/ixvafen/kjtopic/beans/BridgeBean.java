/*
 * Plain data holder of public fields with no behaviour.
 */
package com.ixvafen.kjtopic.beans;

public class BridgeBean {


	public String name;
	public String company;
	public String phone;
	public int flg;
	public String imagepath;
	public String videopath;
	public int userid;
	
}
