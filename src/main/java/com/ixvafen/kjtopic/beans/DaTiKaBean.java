/*
 * Serializable holder linking a topicId to two int fields.
 */
package com.ixvafen.kjtopic.beans;

import java.io.Serializable;

public class DaTiKaBean implements Serializable{
	
	public String topicId;
	public int status;
	public int collectd;

}
