// Stand-in for the Baidu SDK class com.baidu.location.BDAbstractLocationListener (not the real SDK), written for this project.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
