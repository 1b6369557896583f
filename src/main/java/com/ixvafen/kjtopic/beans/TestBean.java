/*
 * Plain data holder; only type is an int.
 */
package com.ixvafen.kjtopic.beans;

public class TestBean {
	
	public String status;
	public String name;
	public String papersId;
	public String timed;
	public String paperesId;
	public int type;
	public String num;

}
