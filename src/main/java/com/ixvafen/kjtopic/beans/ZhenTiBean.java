/*
 * Plain data holder of string fields only, ids and counts included.
 */
package com.ixvafen.kjtopic.beans;

public class ZhenTiBean {
	public String name;
	public String num;
	public String paperId;
	public String status;
	public String timed;
	public String addtime;
	public String papersId;
	public String dianji;
}
