/*
 * Gson wrapper for one page of news; TBaoFragment treats a null or empty list as no data.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TBaoListObject {
    @SerializedName("list")
	public ArrayList<TBaoObject> list;
}
