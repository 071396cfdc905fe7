/*
 * One display filter; a list of them backs TBaoFragment's filter dialog.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

public class THienthiObject {
	@SerializedName("CategoryName")
	public String CategoryName;
	@SerializedName("Description")
	public String Description;
	@SerializedName("Id")
	public String Id;
}
