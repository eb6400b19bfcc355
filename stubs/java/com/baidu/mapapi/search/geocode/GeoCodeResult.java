// Stand-in for the Baidu SDK class com.baidu.mapapi.search.geocode.GeoCodeResult (not the real SDK), written for this project.
package com.baidu.mapapi.search.geocode;

/**
 * The answer to a forward geocode lookup. The stand-in GeoCoder never makes one; the type exists
 * because OnGetGeoCoderResultListener names it.
 */
public class GeoCodeResult {
}
