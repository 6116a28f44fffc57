/*
 * Holds one image entry as four plain strings: a URL, a title, a direction text and a category.
 */
package com.welrevik.DisneyPrincessPhotoframe;

public class ImageRecord {
    private String url;
    private String direction;
    private String title;
    private String category;

    /**
     * Arguments come as url, title, direction, category, unlike the field order, so swapping the
     * middle two still compiles but mixes the values.
     */
    public ImageRecord(String url, String title, String direction,String category) {
        this.url = url;
        this.title = title;
        this.direction = direction;
        this.category=category;
    }

    /**
     * Leaves every field null; title has no setter, so it stays null here.
     */
    public ImageRecord() {

    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
