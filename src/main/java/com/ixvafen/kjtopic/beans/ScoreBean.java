/*
 * Plain data holder for one score record; every field is a string, numbers included.
 */
package com.ixvafen.kjtopic.beans;

public class ScoreBean {
	public String markId;
	public String memberId;
	public String paperesId;
	public String name;
	public String papersId;
	public String zong;
	public String time;
	public String rights;
	public String errorlv;
	public String mark;
	public String allmark;
	public String timed,addtime;
}
