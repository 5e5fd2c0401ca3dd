/*
 * Callers fill this through the setters before the punch request, and Gson reads the fields
 * directly rather than the getters. Renaming a field therefore changes its JSON key, even if the
 * accessor names stay the same.
 */
package com.zalnonex.oemp.attendance.signin;

/**
 * Body of the punch request, turned into JSON by Gson, so the field names are the keys the server
 * reads. Fields left unset are not sent.
 */
public class SignInInfo {

    private String device;
    private String model;
    private String uuid;
    /**
     * The coordinates are strings, so the caller sets their format and precision before calling
     * the setters.
     */
    private String longitude;
    private String latitude;
    private String address;
    /**
     * The field name is upper case, so the JSON key is exactly "MAC", because Gson keeps the field
     * name's case.
     */
    private String MAC;
    private String imageUrl;
    private String comment;
    /**
     * This is a primitive, so it always has a value and is sent as false when setField was never
     * called.
     */
    private boolean field;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isField() {
        return field;
    }

    public void setField(boolean field) {
        this.field = field;
    }
}
