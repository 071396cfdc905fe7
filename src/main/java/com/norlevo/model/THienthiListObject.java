/*
 * Gson wrapper for the display filters that TBaoFragment fetches on first use.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class THienthiListObject {
    @SerializedName("list")
	public ArrayList<THienthiObject> list;
}
