/*
 * Serializable record for a scrap request. ScrapPropertyModel turns it into the JSON body with
 * Gson, so the field names are the JSON keys.
 */
package com.zalnonex.oemp.property.scrap;

import java.io.Serializable;
import java.util.List;

public  class ScrapInFo implements Serializable {

    private String id;
    private String scrapDate;
    private String scrapComment;
    /**
     * When sent through ScrapPresenter, this holds the uploaded object keys, not local paths.
     * postData assigns its own key list here just before posting.
     */
    private List<String> scrapPhotos;
    private List<String> carbonCopy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScrapDate() {
        return scrapDate;
    }

    public void setScrapDate(String scrapDate) {
        this.scrapDate = scrapDate;
    }

    public String getScrapComment() {
        return scrapComment;
    }

    public void setScrapComment(String scrapComment) {
        this.scrapComment = scrapComment;
    }

    public List<String> getScrapPhotos() {
        return scrapPhotos;
    }

    public void setScrapPhotos(List<String> scrapPhotos) {
        this.scrapPhotos = scrapPhotos;
    }

    public List<String> getCarbonCopy() {
        return carbonCopy;
    }

    public void setCarbonCopy(List<String> carbonCopy) {
        this.carbonCopy = carbonCopy;
    }
}
