/*
 * Gson model for one comment; replies nest in SubComments as the same type, so a thread forms a
 * tree of any depth.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TCommentObject {
	@SerializedName("SubComments")
	public ArrayList<TCommentObject> SubComments;
	@SerializedName("ParentCommentId")
	public String ParentCommentId;
	@SerializedName("Content")
	public String Content;
	@SerializedName("NewsId")
	public String NewsId;
	@SerializedName("Id")
	public String Id;
	@SerializedName("Subject")
	public String Subject;
	@SerializedName("Date")
	public String Date;
	@SerializedName("Like")
	public String Like;
	@SerializedName("UserComment")
	public String UserComment;
	/**
	 * Boxed Boolean, so it stays null rather than false when the key is absent.
	 */
	@SerializedName("CanShow")
	public Boolean CanShow;
	@SerializedName("NewsTitle")
	public String NewsTitle;
}
