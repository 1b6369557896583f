/*
 * Plain data holder pairing a string code with an int type.
 */
package com.ixvafen.kjtopic.beans;

public class MsgBean {

	public String code;
	public int type;

}
