/*
 * Gson model for a view count read from the lowercase key "viewnumber"; an absent key gives 0.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

public class ViewObject {
	@SerializedName("viewnumber")
	public int viewnumber;
}
