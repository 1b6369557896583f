/*
 * Serializable data holder whose fields are mostly strings; type is an int that defaults to 0.
 */
package com.ixvafen.kjtopic.beans;

import java.io.Serializable;

public class BaoGaoBean implements Serializable{
	
	public String markId;
	public String paperesId;
	public String name;
	public String papersId;
	public String title;
	public String time;
	public String count;
	public String mark;
	public String allmark;
	public String rights;
	public String errorlv;
	public int type=0;
	public String timed,addtime;
	public int simulationId;
	
}
