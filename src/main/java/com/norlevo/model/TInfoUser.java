/*
 * Gson model for a user account, mapping the JSON "Id" key to UserId.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

public class TInfoUser {
	@SerializedName("Id")
	public String UserId;
	@SerializedName("Backup")
	public String Backup;
	@SerializedName("Password")
	public String Password;
	/**
	 * The primitive ints and IsNew default to 0 or false when their key is absent, while the boxed
	 * IsExpire stays null.
	 */
	@SerializedName("ExpireView")
	public int ExpireView;
	@SerializedName("Email")
	public String Email;
	@SerializedName("IsExpire")
	public Boolean IsExpire;
	@SerializedName("IsNew")
	public boolean IsNew;
	@SerializedName("TypeId")
	public int TypeId;
	@SerializedName("ExpireDate")
	public String ExpireDate;
	@SerializedName("UdId")
	public String UdId;
	@SerializedName("VersionOS")
	public String VersionOS;
	@SerializedName("VersionApp")
	public String VersionApp;
	@SerializedName("TypeName")
	public String TypeName;
}
