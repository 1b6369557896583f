/*
 * Plain data holder of string fields, ids included.
 */
package com.ixvafen.kjtopic.beans;

public class NoticeBean {

	public String title;
	public String content;
	public String noticeId;
	public String memberId;
	public String addtime;
}
