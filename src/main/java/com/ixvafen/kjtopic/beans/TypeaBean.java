/*
 * Serializable holder of a name and a classId.
 */
package com.ixvafen.kjtopic.beans;

import java.io.Serializable;

public class TypeaBean implements Serializable{

	public String name;
	public String classId;
	

}
