/*
 * Plain data holder whose fields are all kept as strings, including the numeric-looking ones.
 */
package com.ixvafen.kjtopic.beans;

public class JiKaoBean {

	public String timed;
	public String addtime;
	public String mark;
	public String name;
	public String num;
	public String paperesId;
	public String simulationId;
	public String status;
	public String dianji;

}
