/*
 * Plain data holder of image, content, title and url strings.
 */
package com.ixvafen.kjtopic.beans;

public class ShareBean {

	
	public String img;
	public String content;
	public String title;
	public String url;
	
}
