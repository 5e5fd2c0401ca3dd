/*
 * Serializable holder for the data entered when adding a car: name, licence plate, type, two
 * numeric settings, and four lists of photo paths grouped by view. Each field is read and written
 * only through its getter and setter, with no validation, defaults or conversion, so callers fill
 * it field by field and read it back unchanged.
 */
package com.zalnonex.oemp.carmanage.add;

import java.io.Serializable;
import java.util.List;

public class AddCarInFo implements Serializable {
    private String name;
    private String licensePlateNumber;
    private String type;
    /**
     * Primitive double, so it reads 0.0 until set rather than null; no range check is made.
     */
    private double setConsume;
    /**
     * Same as setConsume: 0.0 until set, any value accepted, including negatives.
     */
    private double setMaintainKilometres;
    //车头路径
    private List<String>carHeadPhotos;
    //车侧路径
    private List<String>carBesidePhotos;
    //车尾路径
    private List<String>carBehindPhotos;
    //车牌路径
    private List<String>carBoardPhotos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getSetConsume() {
        return setConsume;
    }

    public void setSetConsume(double setConsume) {
        this.setConsume = setConsume;
    }

    public double getSetMaintainKilometres() {
        return setMaintainKilometres;
    }

    public void setSetMaintainKilometres(double setMaintainKilometres) {
        this.setMaintainKilometres = setMaintainKilometres;
    }

    public List<String> getCarHeadPhotos() {
        return carHeadPhotos;
    }

    /**
     * Stores the caller's list itself, so later changes through either reference are shared; the
     * field stays null until set.
     */
    public void setCarHeadPhotos(List<String> carHeadPhotos) {
        this.carHeadPhotos = carHeadPhotos;
    }

    public List<String> getCarBesidePhotos() {
        return carBesidePhotos;
    }

    public void setCarBesidePhotos(List<String> carBesidePhotos) {
        this.carBesidePhotos = carBesidePhotos;
    }

    public List<String> getCarBehindPhotos() {
        return carBehindPhotos;
    }

    public void setCarBehindPhotos(List<String> carBehindPhotos) {
        this.carBehindPhotos = carBehindPhotos;
    }

    public List<String> getCarBoardPhotos() {
        return carBoardPhotos;
    }

    public void setCarBoardPhotos(List<String> carBoardPhotos) {
        this.carBoardPhotos = carBoardPhotos;
    }
}
