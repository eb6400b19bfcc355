/*
 * Holds three ranked slots in each of three groups: warning types with counts, devices by serial
 * and car number, and users by name and count. Each slot is a separate field with its own getter
 * and setter, so reading a ranking means calling the 1st, 2nd and 3rd accessors by name. Every
 * string starts null and every count at 0.
 */
package com.beltatro.tracker.bean;

/**
 * 
 * 自定义： 月报前台实体类
 *
 */
public class TopMonthly {
    /**
     * Field names are used as they stand; the getters and setters repeat them exactly, so a rename
     * must change the field, both accessors and every caller together.
     */
    private String _$1stWarnType;
    /**
     * Each warning type pairs with the count on the next line at the same rank.
     */
    private int _$1stWarnCount;
    private String _$2ndWarnType;
    private int _$2ndWarnCount;
    private String _$3rdWarnType;
    private int _$3rdWarnCount;
    /**
     * The device group has no count field; its slots hold only a serial number and a car number.
     */
    private String _$1stSerialNo;
    private String _$1stCarNumber;
    private String _$2ndSerialNo;
    private String _$2ndCarNumber;
    private String _$3rdSerialNo;
    private String _$3rdCarNumber;
    /**
     * User slots pair a name with a count, like the warning slots.
     */
    private String _$1stUserName;
    private int _$1stUserCount;
    private String _$2ndUserName;
    private int _$2ndUserCount;
    private String _$3rdUserName;
    private int _$3rdUserCount;
    
    /**
     * Accessors store and return values unchanged; nothing checks that the 1st count is at least
     * the 2nd or 3rd.
     */
    public String get_$1stWarnType() {
        return _$1stWarnType;
    }
    public void set_$1stWarnType(String _$1stWarnType) {
        this._$1stWarnType = _$1stWarnType;
    }
    public int get_$1stWarnCount() {
        return _$1stWarnCount;
    }
    public void set_$1stWarnCount(int _$1stWarnCount) {
        this._$1stWarnCount = _$1stWarnCount;
    }
    public String get_$2ndWarnType() {
        return _$2ndWarnType;
    }
    public void set_$2ndWarnType(String _$2ndWarnType) {
        this._$2ndWarnType = _$2ndWarnType;
    }
    public int get_$2ndWarnCount() {
        return _$2ndWarnCount;
    }
    public void set_$2ndWarnCount(int _$2ndWarnCount) {
        this._$2ndWarnCount = _$2ndWarnCount;
    }
    public String get_$3rdWarnType() {
        return _$3rdWarnType;
    }
    public void set_$3rdWarnType(String _$3rdWarnType) {
        this._$3rdWarnType = _$3rdWarnType;
    }
    public int get_$3rdWarnCount() {
        return _$3rdWarnCount;
    }
    public void set_$3rdWarnCount(int _$3rdWarnCount) {
        this._$3rdWarnCount = _$3rdWarnCount;
    }
    public String get_$1stSerialNo() {
        return _$1stSerialNo;
    }
    public void set_$1stSerialNo(String _$1stSerialNo) {
        this._$1stSerialNo = _$1stSerialNo;
    }
    public String get_$1stCarNumber() {
        return _$1stCarNumber;
    }
    public void set_$1stCarNumber(String _$1stCarNumber) {
        this._$1stCarNumber = _$1stCarNumber;
    }
    public String get_$2ndSerialNo() {
        return _$2ndSerialNo;
    }
    public void set_$2ndSerialNo(String _$2ndSerialNo) {
        this._$2ndSerialNo = _$2ndSerialNo;
    }
    public String get_$2ndCarNumber() {
        return _$2ndCarNumber;
    }
    public void set_$2ndCarNumber(String _$2ndCarNumber) {
        this._$2ndCarNumber = _$2ndCarNumber;
    }
    public String get_$3rdSerialNo() {
        return _$3rdSerialNo;
    }
    public void set_$3rdSerialNo(String _$3rdSerialNo) {
        this._$3rdSerialNo = _$3rdSerialNo;
    }
    public String get_$3rdCarNumber() {
        return _$3rdCarNumber;
    }
    public void set_$3rdCarNumber(String _$3rdCarNumber) {
        this._$3rdCarNumber = _$3rdCarNumber;
    }
    /**
     * The user accessors follow the same pattern for ranks one to three.
     */
    public String get_$1stUserName() {
        return _$1stUserName;
    }
    public void set_$1stUserName(String _$1stUserName) {
        this._$1stUserName = _$1stUserName;
    }
    public int get_$1stUserCount() {
        return _$1stUserCount;
    }
    public void set_$1stUserCount(int _$1stUserCount) {
        this._$1stUserCount = _$1stUserCount;
    }
    public String get_$2ndUserName() {
        return _$2ndUserName;
    }
    public void set_$2ndUserName(String _$2ndUserName) {
        this._$2ndUserName = _$2ndUserName;
    }
    public int get_$2ndUserCount() {
        return _$2ndUserCount;
    }
    public void set_$2ndUserCount(int _$2ndUserCount) {
        this._$2ndUserCount = _$2ndUserCount;
    }
    public String get_$3rdUserName() {
        return _$3rdUserName;
    }
    public void set_$3rdUserName(String _$3rdUserName) {
        this._$3rdUserName = _$3rdUserName;
    }
    public int get_$3rdUserCount() {
        return _$3rdUserCount;
    }
    /**
     * Last setter; any int is accepted, even one larger than the 1st count.
     */
    public void set_$3rdUserCount(int _$3rdUserCount) {
        this._$3rdUserCount = _$3rdUserCount;
    }    
}
