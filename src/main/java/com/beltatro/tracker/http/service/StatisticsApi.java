/*
 * Declares a single monitoring-summary endpoint. It is a POST with no body that sends userId,
 * accessToken and user as query parameters, and it returns an Observable of the envelope holding
 * StatisticsInfo.
 */
package com.beltatro.tracker.http.service;

import com.beltatro.tracker.bean.StatisticsInfo;
import com.beltatro.tracker.http.response.CommonResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface StatisticsApi {

    @POST("user/client_get_monitor_info.do?terminalType=1")
    Observable<CommonResponse<StatisticsInfo>> getMonitorInfo(@Query("userId")String userId,
                                                       @Query("accessToken")String accessToken,
                                                        @Query("user")String user);
}
