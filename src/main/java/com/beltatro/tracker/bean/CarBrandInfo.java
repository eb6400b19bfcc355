package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 车辆品牌实体类
 *
 */
public class CarBrandInfo implements Serializable {

    private String brand;
    /**
     * Index letter of the brand, e.g. "A"; compared as text with the letter bar.
     */
    private String firstLetter;

    public String getBrand() {
        return brand;
    }
    public String getFirstLetter() {
        return firstLetter;
    }
}
