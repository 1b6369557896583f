/*
 * Serializable data holder for one question entry. Its options list holds OptionBean objects,
 * which are also Serializable, so the whole entry can be serialized. myanswer starts as an empty
 * string, so it is non-null on a new instance.
 */
package com.ixvafen.kjtopic.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class EveryBean implements Serializable{
	public String img;
	public ArrayList<OptionBean> option;
	public String answer;
	public String animg;
	public double right;
	public String title;//题目
	public String anoption;//解析
	public String times;
	public String className;
	public String had;
	public String rights;
	public String assortment;
	public String typea;
	public int source;
	public int status;
	public int type;
	public String myanswer = "";
	public String collect;
	public String finishs;
	public int collectd;
	public String topicId;
}
