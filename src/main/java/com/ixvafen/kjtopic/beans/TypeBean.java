/*
 * Serializable tree node: son holds child TypeBean nodes of the same type, so a whole tree can be
 * serialized at once.
 */
package com.ixvafen.kjtopic.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeBean implements Serializable{

	public String addtime;
	public int assortId;
	public String name;
	public int status;
	public String fid;
	public String orders;
	public String topicId;
	public ArrayList<TypeBean> son;


}
