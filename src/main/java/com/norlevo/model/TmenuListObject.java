/*
 * Gson wrapper for the categories TBaoFragment fetches before opening its category dialog.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TmenuListObject {
	@SerializedName("list")
	public ArrayList<TmenuObject> list;
}
