package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * Declares no fields; RetrofitUtil only keeps a reference of this type.
 */
public class BaseRequest implements Serializable {

}
