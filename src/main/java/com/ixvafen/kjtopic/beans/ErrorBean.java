/*
 * Serializable base class that carries one error string; ArrayBean and UserBean inherit it.
 */
package com.ixvafen.kjtopic.beans;

import java.io.Serializable;

public class ErrorBean implements Serializable{
	public String error;
	
}
