/*
 * Plain data holder with a title, time, topicId and int type.
 */
package com.ixvafen.kjtopic.beans;

public class HistroyBean {

	public String title;
	public String addtime;
	public String topicId;
	public int type;
}
