/*
 * Carries one news item, filled by Gson from the "list" of a TBaoListObject and also registered
 * with TBaoObjectDao in DaoSession. The JSON "Id" goes to IdBao, while the Long id is a separate
 * key. Because id and Status have no annotation, Gson matches them only by their exact field
 * names. LinkShare is read from JSON but has no accessors and is not set by the full constructor.
 */
package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

public class TBaoObject {

	@SerializedName("LinkShare")
	public String LinkShare;
	
    /**
     * Separate from IdBao; it is set only through the constructors or setId, unless the JSON holds
     * a key named exactly "id".
     */
    private Long id;
    
    @SerializedName("Id")
    public String IdBao;
    @SerializedName("Title")
    public String Title;
    @SerializedName("View")
    public String View;
    @SerializedName("Like")
    public String Like;
    @SerializedName("Number")
    public String Number;
    @SerializedName("Thumbnail")
    public String Thumbnail;
    
    @SerializedName("ShortDescription")
    public String ShortDescription;
    
    @SerializedName("CategoryId")
    public String CategoryId;
    @SerializedName("CategoryName")
    public String CategoryName;
    @SerializedName("Date")
    public String Date;
    private String Status;

    public TBaoObject() {
    }

    public TBaoObject(Long id) {
        this.id = id;
    }

    /**
     * Sets every field except LinkShare, which therefore stays null for objects built this way.
     */
    public TBaoObject(Long id, String IdBao, String Title, String View, String Like, String Number, String Thumbnail, String ShortDescription, String CategoryId, String CategoryName, String Date, String Status) {
        this.id = id;
        this.IdBao = IdBao;
        this.Title = Title;
        this.View = View;
        this.Like = Like;
        this.Number = Number;
        this.Thumbnail = Thumbnail;
        this.ShortDescription = ShortDescription;
        this.CategoryId = CategoryId;
        this.CategoryName = CategoryName;
        this.Date = Date;
        this.Status = Status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdBao() {
        return IdBao;
    }

    public void setIdBao(String IdBao) {
        this.IdBao = IdBao;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getView() {
        return View;
    }

    public void setView(String View) {
        this.View = View;
    }

    public String getLike() {
        return Like;
    }

    public void setLike(String Like) {
        this.Like = Like;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String Thumbnail) {
        this.Thumbnail = Thumbnail;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public void setShortDescription(String ShortDescription) {
        this.ShortDescription = ShortDescription;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

  
}
