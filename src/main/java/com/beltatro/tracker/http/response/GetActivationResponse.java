/*
 * Carries two String values, activatedUrl and activatedPhone, through plain getters and setters;
 * both stay null until set, and the class is Serializable.
 */
package com.beltatro.tracker.http.response;

import java.io.Serializable;

public class GetActivationResponse implements Serializable {
    private String activatedUrl;
    private String activatedPhone;

    public String getActivatedUrl() {
        return activatedUrl;
    }

    public void setActivatedUrl(String activatedUrl) {
        this.activatedUrl = activatedUrl;
    }

    public String getActivatedPhone() {
        return activatedPhone;
    }

    public void setActivatedPhone(String activatedPhone) {
        this.activatedPhone = activatedPhone;
    }
}
