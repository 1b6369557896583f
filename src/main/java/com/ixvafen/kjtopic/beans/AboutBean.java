/*
 * Plain data holder with public fields and no behaviour.
 */
package com.ixvafen.kjtopic.beans;

public class AboutBean {

	public String type;
	public String addtime;
	public String parameterId;
	public String content;
	public int status;

	
}
