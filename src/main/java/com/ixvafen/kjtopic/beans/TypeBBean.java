/*
 * Plain data holder that nests a list of TypecBean and a list of ReDianBean.
 */
package com.ixvafen.kjtopic.beans;

import java.util.ArrayList;

public class TypeBBean {

	public String count;
	public String name;
	public String classId;
	public ArrayList<TypecBean> son;
	public ArrayList<ReDianBean> topic;
	
	
}
