/*
 * Plain data holder of four string fields.
 */
package com.ixvafen.kjtopic.beans;

public class TimeErrorBean {
	public String title;
	public String topicId;
	public String addtime;
	public String answer;
	
}
