/*
 * Holds normal and abnormal device counts for each of seven days, as fourteen int fields named
 * first through seventh, each with its own getter and setter. The days sit in separately named
 * fields rather than an array, so code that walks them must call each accessor by name, and adding
 * or removing a day means new fields and methods. Every count starts at 0.
 */
package com.beltatro.tracker.bean;

import java.io.Serializable;

public class LastSevenDayInfo implements Serializable{
    /**
     * Fields come in normal/abnormal pairs per day; which calendar day "first" denotes is not set
     * by this class.
     */
    private int firstNormalDevice;
    private int firstAbnormalDevice;
    private int secondNormalDevice;
    private int secondAbnormalDevice;
    /**
     * The same pair pattern repeats unchanged for the third through seventh days.
     */
    private int thirdNormalDevice;  
    private int thirdAbnormalDevice;
    private int fourthNormalDevice;
    private int fourthAbnormalDevice;
    private int fifthNormalDevice;
    private int fifthAbnormalDevice;
    private int sixthNormalDevice;
    private int sixthAbnormalDevice;
    /**
     * No code here links these counts to the totalDevice, normalDevice or abnormalDevice fields of
     * StatisticsInfo.
     */
    private int seventhNormalDevice;
    private int seventhAbnormalDevice;
    

    /**
     * Setters and getters follow the field order, normal before abnormal, day by day.
     */
    public void setFirstNormalDevice(int firstNormalDevice) {
        this.firstNormalDevice = firstNormalDevice;
    }
    public int getFirstNormalDevice() {
        return firstNormalDevice;
    }
    public void setFirstAbnormalDevice(int firstAbnormalDevice) {
        this.firstAbnormalDevice = firstAbnormalDevice;
    }
    public int getFirstAbnormalDevice() {
        return firstAbnormalDevice;
    }
    public void setSecondNormalDevice(int secondNormalDevice) {
        this.secondNormalDevice = secondNormalDevice;
    }
    public int getSecondNormalDevice() {
        return secondNormalDevice;
    }
    public void setSecondAbnormalDevice(int secondAbnormalDevice) {
        this.secondAbnormalDevice = secondAbnormalDevice;
    }
    public int getSecondAbnormalDevice() {
        return secondAbnormalDevice;
    }
    public void setThirdNormalDevice(int thirdNormalDevice) {
        this.thirdNormalDevice = thirdNormalDevice;
    }
    public int getThirdNormalDevice() {
        return thirdNormalDevice;
    }
    public void setThirdAbnormalDevice(int thirdAbnormalDevice) {
        this.thirdAbnormalDevice = thirdAbnormalDevice;
    }
    public int getThirdAbnormalDevice() {
        return thirdAbnormalDevice;
    }
    public void setFourthNormalDevice(int fourthNormalDevice) {
        this.fourthNormalDevice = fourthNormalDevice;
    }
    public int getFourthNormalDevice() {
        return fourthNormalDevice;
    }
    public void setFourthAbnormalDevice(int fourthAbnormalDevice) {
        this.fourthAbnormalDevice = fourthAbnormalDevice;
    }
    public int getFourthAbnormalDevice() {
        return fourthAbnormalDevice;
    }
    public void setFifthNormalDevice(int fifthNormalDevice) {
        this.fifthNormalDevice = fifthNormalDevice;
    }
    public int getFifthNormalDevice() {
        return fifthNormalDevice;
    }
    public void setFifthAbnormalDevice(int fifthAbnormalDevice) {
        this.fifthAbnormalDevice = fifthAbnormalDevice;
    }
    public int getFifthAbnormalDevice() {
        return fifthAbnormalDevice;
    }
    public void setSixthNormalDevice(int sixthNormalDevice) {
        this.sixthNormalDevice = sixthNormalDevice;
    }
    public int getSixthNormalDevice() {
        return sixthNormalDevice;
    }
    public void setSixthAbnormalDevice(int sixthAbnormalDevice) {
        this.sixthAbnormalDevice = sixthAbnormalDevice;
    }
    public int getSixthAbnormalDevice() {
        return sixthAbnormalDevice;
    }
    /**
     * The seventh pair is the last; no accessor returns all fourteen counts at once.
     */
    public void setSeventhNormalDevice(int seventhNormalDevice) {
        this.seventhNormalDevice = seventhNormalDevice;
    }
    public int getSeventhNormalDevice() {
        return seventhNormalDevice;
    }
    /**
     * Accepts any int, negative values included.
     */
    public void setSeventhAbnormalDevice(int seventhAbnormalDevice) {
        this.seventhAbnormalDevice = seventhAbnormalDevice;
    }
    public int getSeventhAbnormalDevice() {
        return seventhAbnormalDevice;
    }


}
