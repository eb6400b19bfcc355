/*
 * Gives each model the user id and access token read from AppConfig at the moment the model is
 * built.
 */
package com.beltatro.tracker.http.presenter;

import android.util.Log;

import com.beltatro.tracker.config.AppConfig;

abstract class BaseModel {
    String userId = AppConfig.userId;
    String accessToken = AppConfig.accessToken;

    BaseModel() {
        Log.d("ContentValues", "BaseModel: USER_ID : " + userId);
    }
}
