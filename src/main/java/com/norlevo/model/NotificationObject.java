/*
 * Gson model for one notification, holding the user, news id, title, content and image link read
 * from the annotated JSON keys.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

public class NotificationObject {
	@SerializedName("UserId")
	public String UserId;
	@SerializedName("LinkImage")
	public String LinkImage;
	@SerializedName("NewsId")
	public String NewsId;
	@SerializedName("Id")
	public String Id;
	@SerializedName("Content")
	public String Content;
	@SerializedName("Title")
	public String Title;
}
