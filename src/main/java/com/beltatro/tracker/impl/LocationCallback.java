/*
 * Two callbacks: one passes address and city strings, and the other passes coordinates plus
 * bind_id.
 */
package com.beltatro.tracker.impl;

public interface LocationCallback {
    void onAddressChosen(String address,String city);
    void onLocationChosen(double latitude,double longitude,int bind_id);

}
