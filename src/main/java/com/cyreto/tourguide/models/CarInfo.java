/*
 * Serializable car record whose fields are all strings: a number, a brand, three picture names and
 * a pailiang value. Each picture has two getters, one returning the stored name and one returning
 * it after a fixed image host prefix.
 */
package com.cyreto.tourguide.models;

import java.io.Serializable;

public class CarInfo implements Serializable{
   
    private String carno;
    private String car_brand;
    private String carpic1;
    private String carpic2;
    private String carpic3;
    private String pailiang;
    public String getCarno() {
        return carno;
    }
    public void setCarno(String carno) {
        this.carno = carno;
    }
    public String getCar_brand() {
        return car_brand;
    }
    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }
    /**
     * The prefix is added on every call, so a picture name that was never set gives the prefix
     * followed by the text null. getCarpic1_ returns the stored name alone.
     */
    public String getCarpic1() {
        return "http://pic.example/"+carpic1;
    }
    public String getCarpic1_() {
        return carpic1;
    }
    public void setCarpic1(String carpic1) {
        this.carpic1 = carpic1;
    }
    public String getCarpic2() {
        return "http://pic.example/"+carpic2;
    }
    public String getCarpic2_() {
        return carpic2;
    }
    public void setCarpic2(String carpic2) {
        this.carpic2 = carpic2;
    }
    public String getCarpic3() {
        return "http://pic.example/"+carpic3;
    }
    public String getCarpic3_() {
        return carpic3;
    }
    public void setCarpic3(String carpic3) {
        this.carpic3 = carpic3;
    }
    public String getPailiang() {
        return pailiang;
    }
    public void setPailiang(String pailiang) {
        this.pailiang = pailiang;
    }    
       
}
