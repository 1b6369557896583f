/*
 * Plain data holder; isOpen starts false on each new instance.
 */
package com.ixvafen.kjtopic.beans;

public class TimeNoticeBean {
	public String timedId;
	public String name;
	public String timed;
	public int status;
	public String addtime;
	public boolean isOpen = false;
	public int type;
}
