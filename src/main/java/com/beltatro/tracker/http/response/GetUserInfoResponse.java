/*
 * Subclasses CommonResponse and adds no members, so everything comes from CommonResponse.
 */
package com.beltatro.tracker.http.response;

public class GetUserInfoResponse extends CommonResponse {

}
