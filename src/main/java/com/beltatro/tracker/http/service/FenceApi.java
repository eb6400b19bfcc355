/*
 * Declares the geofence endpoints in two shapes: circle fences and district (area) fences. Each
 * shape has its own add, update and paged list call, and there are shared calls to read one fence
 * by railId and to delete a fence. Every method sends userId and accessToken as query parameters.
 * Writes carry a typed request body and return the bare envelope, while reads return FenceInfo or
 * a GetFenceListResponse page. Deletion uses an HTTP DELETE declared through @HTTP so that a body
 * can be attached.
 */
package com.beltatro.tracker.http.service;

import com.beltatro.tracker.bean.FenceInfo;
import com.beltatro.tracker.http.request.AddAreaFenceRequest;
import com.beltatro.tracker.http.request.AddElectronicFenceRequest;
import com.beltatro.tracker.http.request.ChangeAreaFenceRequest;
import com.beltatro.tracker.http.request.ChangeElectronicFenceRequest;
import com.beltatro.tracker.http.request.DeleteFenceRequest;
import com.beltatro.tracker.http.response.CommonResponse;
import com.beltatro.tracker.http.response.GetFenceListResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface FenceApi {

    /**
     * Area fences map to the server's DistrictRail endpoints and take AddAreaFenceRequest. Circle
     * fences use the CircleRail endpoints and the Electronic* request types.
     */
    @POST("rail/rail/clientAddDistrictRail.do?terminalType=1")
    Observable<CommonResponse> addAreaFence(@Query("userId")String userId,
                                                     @Query("accessToken")String accessTokens,
                                                     @Body AddAreaFenceRequest addAreaFenceRequest);

    /**
     * Circle updates use ChangeElectronicFenceRequest, while area updates below use
     * ChangeAreaFenceRequest, so each path is tied to its own body type.
     */
    @POST("rail/rail/clientUpdateCircleRail.do?terminalType=1")
    Observable<CommonResponse> updateCircleFence(@Query("userId")String userId,
                                                        @Query("accessToken")String accessTokens,
                                                        @Body ChangeElectronicFenceRequest changeElectronicFenceRequest);

    /**
     * District update posts ChangeAreaFenceRequest to the DistrictRail path and returns the bare
     * envelope.
     */
    @POST("rail/rail/clientUpdateDistrictRail.do?terminalType=1")
    Observable<CommonResponse> updateAreaFence(@Query("userId")String userId,
                                                      @Query("accessToken")String accessTokens,
                                                      @Body ChangeAreaFenceRequest changeAreaFenceRequest);

    /**
     * Circle creation takes AddElectronicFenceRequest, the counterpart of AddAreaFenceRequest used
     * for district fences.
     */
    @POST("rail/rail/clientAddCircleRail.do?terminalType=1")
    Observable<CommonResponse> addCircleFence(@Query("userId")String userId,
                                                     @Query("accessToken")String accessTokens,
                                                     @Body AddElectronicFenceRequest addElectronicFenceRequest);

    // DELETE with a request body
    @HTTP(method = "DELETE", path = "rail/rail/clientDelRail.do?terminalType=1", hasBody = true)
    Observable<CommonResponse> deleteFence(@Query("userId")String userId,
                                                    @Query("accessToken")String accessTokens,
                                                    @Body DeleteFenceRequest deleteFenceRequest
                                                    );

    /**
     * railId is a boxed Integer, so passing null drops it from the query instead of failing on
     * unboxing. For example, railId=7 yields &railId=7.
     */
    @GET("rail/rail/clientGetRailInfo.do?terminalType=1")
    Observable<CommonResponse<FenceInfo>> getFenceInfo(@Query("userId")String userId,
                                                        @Query("accessToken")String accessTokens,
                                                        @Query("railId")Integer railId);

    /**
     * Circle fences are listed in pages. pageSize and pageNum are always sent as ints, while user
     * and serialNo are added to the query only when non-null.
     */
    @GET("rail/rail/clientListCircleRail.do?terminalType=1")
    Observable<CommonResponse<GetFenceListResponse>> listCircleFences(@Query("userId")String userId,
                                                               @Query("accessToken")String accessTokens,
                                                               @Query("user")String user,
                                                               @Query("pageSize")int pageSize,
                                                               @Query("pageNum")int pageNum,
                                                               @Query("serialNo")String serialNo);


    /**
     * Has the same query shape and the same GetFenceListResponse result as listCircleFences, but
     * calls the district endpoint. Here too, serialNo follows the paging values in the parameter
     * order.
     */
    @GET("rail/rail/clientListDistrictRail.do?terminalType=1")
    Observable<CommonResponse<GetFenceListResponse>> listAreaFences(@Query("userId")String userId,
                                                               @Query("accessToken")String accessTokens,
                                                               @Query("user")String user,
                                                               @Query("pageSize")int pageSize,
                                                               @Query("pageNum")int pageNum,
                                                             @Query("serialNo")String serialNo);





}
