/*
 * Gson wrapper holding the comments parsed from a response's "list" key.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TCommentListObject {
    @SerializedName("list")
	public ArrayList<TCommentObject> list;
}
