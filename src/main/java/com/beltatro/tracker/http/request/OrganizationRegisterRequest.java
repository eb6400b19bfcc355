/*
 * Serializable bean collecting what an organization registration sends: the account name and
 * password, the organization's name and code, an alias, a phone number and the verification code.
 * Every field is a String with a plain getter and setter, and none are checked or normalized here.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class OrganizationRegisterRequest implements Serializable {
    private String userName;
    private String password;
    private String organizationName;
    private String organizationCode;
    private String alias;
    private String phone;
    private String verifacationCode;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The password is held as given and is not transient, so Java serialization of this object
     * includes it.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The accessor names keep the field's spelling, verifacationCode, so any code that binds by
     * property name must use that spelling.
     */
    public void setVerifacationCode(String verifacationCode) {
        this.verifacationCode = verifacationCode;
    }

    public String getVerifacationCode() {
        return verifacationCode;
    }
}
