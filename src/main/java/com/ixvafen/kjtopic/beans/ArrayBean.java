/*
 * Generic result wrapper that inherits error from ErrorBean and holds a count and three lists of
 * the same element type.
 */
package com.ixvafen.kjtopic.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ArrayBean<M> extends ErrorBean implements Serializable {
	public int count;
	public ArrayList<M> classed;
	public ArrayList<M> paper;
	public ArrayList<M> content;
	
}
