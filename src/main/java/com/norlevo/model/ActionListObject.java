/*
 * Gson wrapper whose JSON key "list" fills the array field named object.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

public class ActionListObject {
	@SerializedName("list")
	public ActionObject[] object;
}
