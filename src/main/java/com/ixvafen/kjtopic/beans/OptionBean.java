/*
 * Serializable data holder; EveryBean keeps lists of it.
 */
package com.ixvafen.kjtopic.beans;

import java.io.Serializable;

public class OptionBean implements Serializable{

	public String option;
	public int status;
	public String writing;
	public String img;
	

}
