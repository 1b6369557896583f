/*
 * Plain data holder pairing an int id with an image path.
 */
package com.ixvafen.kjtopic.beans;

public class BannerBean {

	public int Id;
	public String ImagePath;
	
}
