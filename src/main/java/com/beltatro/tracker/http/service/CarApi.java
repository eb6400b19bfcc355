/*
 * Declares the vehicle endpoints as a Retrofit interface. Each method returns an RxJava Observable
 * of the server's CommonResponse envelope. Every call sends userId and accessToken as query
 * parameters, after the fixed terminalType=1 already in the path. The query calls add filter
 * values, while add and update send a BindItemInfo as the request body through the configured
 * converter.
 */
package com.beltatro.tracker.http.service;

import com.beltatro.tracker.bean.BindItemInfo;
import com.beltatro.tracker.http.response.CommonResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CarApi {

    /**
     * Lists vehicles. type is a primitive int, so it is always sent, while a null keyword is left
     * out of the query string by Retrofit.
     */
    @GET("car/car/clientQueryCarInfo.do?terminalType=1")
    Observable<CommonResponse<List<BindItemInfo>>> queryCars(@Query("userId")String userId,
                                                      @Query("accessToken")String accessToken,
                                                      @Query("type")int type,
                                                      @Query("keyword")String keyword);

    /**
     * Add and update return the envelope with no payload type declared.
     */
    @POST("car/car/clientAddCar.do?terminalType=1")
    Observable<CommonResponse> addCar(@Query("userId")String userId,
                               @Query("accessToken")String accessToken,
                               @Body BindItemInfo bindItemInfo);

    @POST("car/car/clientUpdateCar.do?terminalType=1")
    Observable<CommonResponse> updateCar(@Query("userId")String userId,
                                  @Query("accessToken")String accessTokens,
                                  @Body BindItemInfo bindItemInfo);

    /**
     * Fetches one vehicle's detail. number and serialNo are separate query values, and either one
     * passed as null is dropped from the URL.
     */
    @GET("car/car/clientQueryCarDetailInfo.do?terminalType=1")
    Observable<CommonResponse<BindItemInfo>> getCarDetail(@Query("userId")String userId,
                                                   @Query("accessToken")String accessTokens,
                                                   @Query("number")String number,
                                                   @Query("serialNo")String serialNo);

}
