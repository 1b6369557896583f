/*
 * Plain data holder of a title and a message content string.
 */
package com.ixvafen.kjtopic.beans;

public class XiaoXiBean {
	public String title;
	public String msg_content;
}
