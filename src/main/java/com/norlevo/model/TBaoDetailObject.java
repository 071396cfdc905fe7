package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Article detail read from the "news-detail" JSON by Gson and also stored through
 * TBaoDetailObjectDao.
 */
public class TBaoDetailObject {

    /**
     * Local database key, not sent by the server; Gson fills it only from a key spelled exactly
     * "id", so the server "Id" is skipped.
     */
    private Long id;

    /**
     * The JSON keys are bound by these annotations, so renaming a Java field does not change what
     * is read.
     */
    @SerializedName("NewsID")
    public String NewsID;
    @SerializedName("Date")
    public String Date;
    @SerializedName("Content")
    public String Content;

    /**
     * Gson builds instances through this constructor, so all fields start null and keys absent
     * from the JSON stay null.
     */
    public TBaoDetailObject() {
    }

    public TBaoDetailObject(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order read by TBaoDetailObjectDao.readEntity.
     */
    public TBaoDetailObject(Long id, String NewsID, String Date, String Content) {
        this.id = id;
        this.NewsID = NewsID;
        this.Date = Date;
        this.Content = Content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNewsID() {
        return NewsID;
    }

    public void setNewsID(String NewsID) {
        this.NewsID = NewsID;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

}
