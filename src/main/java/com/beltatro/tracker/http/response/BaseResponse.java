/*
 * Declares an empty Serializable class with no fields or methods, so any subclass supplies all of
 * its own state.
 */
package com.beltatro.tracker.http.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

}
