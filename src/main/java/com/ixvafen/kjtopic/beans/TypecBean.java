/*
 * Plain data holder of string fields only, counts included.
 */
package com.ixvafen.kjtopic.beans;

public class TypecBean {

	public String count;
	public String name;
	public String classId;
	public String lv;
	public String lvs;
	public String title;
	public String addtime;
	public String topicId;
	public String answer;
	
}
