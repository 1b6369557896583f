/*
 * Plain data holder grouping a list of SlideBean with one UserInfo.
 */
package com.ixvafen.kjtopic.beans;

import java.util.ArrayList;

public class HomeBean {
	public ArrayList<SlideBean> slide;
	public UserInfo user;
	
}
