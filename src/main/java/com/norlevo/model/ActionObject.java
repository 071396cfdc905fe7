/*
 * Describes one server action; TBaoFragment shows it as the top ad only when IsActive is "true",
 * splitting Content on spaces.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

public class ActionObject {
	@SerializedName("IsActive")
	public String IsActive;
	@SerializedName("Content")
	public String Content;
	@SerializedName("Id")
	public String Id;
	@SerializedName("Action")
	public String Action;
	@SerializedName("ActionType")
	public String ActionType;
}
