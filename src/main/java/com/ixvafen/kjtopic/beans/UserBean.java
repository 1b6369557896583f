/*
 * Extends ErrorBean, so it also carries an error string. The int fields default to 0 and the
 * string fields to null until they are set. Many of its names match the values AppModel stores.
 */
package com.ixvafen.kjtopic.beans;

public class UserBean extends ErrorBean {
	public String birthday;
	public String nickName;
	public String alipay;
	public int assortId,papers,simulation,nums,power,bar;
	public int movementa,movementb;
	public String code;
	public int memberId;
	public String moneys;
	public String status;
	public String tel;
	public String addtime;
	public String school;
	public String tels;
	public String sex;
	public String education;
	public String userName;
	public String carea;
	public String careb;
	public String carec;
	public String cared;
	public String caree;
	public String trueName;
	public String idcard;
	public String background;
	public String edutype;
	public String level;
	public String levelnum;
	public String timed;
	public String android;
	public String ios;
	public String passwords;
	public String texttime;
	public String names;
	public String password;
	public String img;

}
