/*
 * Plain data holder; have and status are kept as an int and a string respectively.
 */
package com.ixvafen.kjtopic.beans;

public class SlideBean {
	public String addtime;
	public int have;
	public String content;
	public String slideId;
	public String imagepath;
	public String status;

}
