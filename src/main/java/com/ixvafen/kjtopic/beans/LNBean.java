/*
 * Plain data holder of four string fields.
 */
package com.ixvafen.kjtopic.beans;

public class LNBean {
	public String paperId;
	public String name;
	public String status;
	public String addtime;
	

}
