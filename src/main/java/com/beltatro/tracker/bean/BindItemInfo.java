/*
 * Holds the descriptive fields of one bound vehicle entry as plain mutable values, with one getter
 * and one setter per field and no logic between them. Every text field, the purchase time
 * included, is stored as unchecked text, and the two int fields read 0 until set. The class is
 * Serializable, so its field names and types shape any serialized form.
 */
package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 绑定设备的条目实体类
 *
 */
public class BindItemInfo implements Serializable {

	private String carName;
	private String number;
	private String brand;
	private String color;
	/**
	 * Kept as raw text; no date format is parsed or enforced here.
	 */
	private String buyTime;
	private String driver;
	/**
	 * Neither int field is range-checked; any value is stored as given.
	 */
	private int installPosition;//安装位置
	private int installDevice;//实事安装
	private String photo; //图片Url地址
	
	public String getCarName() {
		return carName;
	}
	public void setCarName(String carName) {
		this.carName = carName;
	}
	public void setNumber(String number) {
        this.number = number;
    }
    public String getNumber() {
        return number;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getBrand() {
        return brand;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public String getColor() {
        return color;
    }
    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }
    public String getBuyTime() {
        return buyTime;
    }
    public void setDriver(String driver) {
        this.driver = driver;
    }
    public String getDriver() {
        return driver;
    }
    public void setInstallPosition(int installPosition) {
        this.installPosition = installPosition;
    }
    public int getInstallPosition() {
        return installPosition;
    }
    public void setInstallDevice(int installDevice) {
        this.installDevice = installDevice;
    }
    public int getInstallDevice() {
        return installDevice;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getPhoto() {
        return photo;
    }
}
