/*
 * One category entry; a list of them backs TBaoFragment's category dialog.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

public class TmenuObject {
	@SerializedName("Id")
	public String Id;
	@SerializedName("CategoryName")
	public String CategoryName;
	@SerializedName("LinkImage")
	public String LinkImage;
}
