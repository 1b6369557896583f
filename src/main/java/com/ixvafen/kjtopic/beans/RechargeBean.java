/*
 * Plain data holder whose fields are read and written by Gson; every field is a string except the
 * int type.
 */
package com.ixvafen.kjtopic.beans;

import com.google.gson.annotations.SerializedName;

public class RechargeBean {

  public String addtime;
  public String alipay;
  public String enda;
  public String endb;
  public String moneyd;
  public String moneys;
  public String moneysa;
  public String moneysb;
  public String name;
  public String noncestr;
  public String orderString;
  public String partnerid;
  public String prepayid;
  public String sign;
  public String starta;
  public String startb;
  public String status;
  public String tel;
  public String timed;
  public String timestamp;
  /**
   * "package" is a Java keyword, so Gson maps the JSON key "package" onto packages instead.
   */
  @SerializedName("package")
  public String packages;
  public String appid;
  public String assortId;
  public String shopId;
  public String zhea;
  public String zheb;
	public int type;


  
}
