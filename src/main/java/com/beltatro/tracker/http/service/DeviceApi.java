/*
 * Declares the tracker-device endpoints. Reads such as listing, searching, position, detail, tag
 * and history-trail queries go out as GET with query parameters. Changes such as binding a car,
 * alert speed, commands, state and tags go out as POST with a request object as the body. Each
 * method except getDeviceTrail adds userId and accessToken to the query string beside the fixed
 * terminalType=1. Each returns an Observable of the CommonResponse envelope, typed with a payload
 * class for reads. getDeviceTrail instead takes its whole URL from the caller through @Url, so
 * none of the path templates apply to it.
 */
package com.beltatro.tracker.http.service;

import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.bean.TagInfo;
import com.beltatro.tracker.http.request.BindCarRequest;
import com.beltatro.tracker.http.request.ChangeAlertSpeedRequest;
import com.beltatro.tracker.http.request.SendInstructionRequest;
import com.beltatro.tracker.http.request.SetDeviceStateRequest;
import com.beltatro.tracker.http.request.SetDeviceTagsRequest;
import com.beltatro.tracker.http.request.UnBindCarRequest;
import com.beltatro.tracker.http.response.CommonResponse;
import com.beltatro.tracker.http.response.DeviceGeneralListResponse;
import com.beltatro.tracker.http.response.DeviceKeywordSearchResponse;
import com.beltatro.tracker.http.response.DeviceTrailListResponse;
import com.beltatro.tracker.http.response.GetActivationResponse;
import com.beltatro.tracker.http.response.HistoryTrailListResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface DeviceApi {

    // the complete request URL is supplied by the caller
    @GET
    Observable<CommonResponse<DeviceTrailListResponse>> getDeviceTrail(@Url String url);

    @POST("external/getActivation.do?terminalType=1")
    Observable<CommonResponse<GetActivationResponse>> getActivation(@Query("userId")String userId,
                                                             @Query("accessToken")String accessTokens);

    /**
     * Binding and unbinding (unbindCar below) are separate endpoints with their own request types,
     * and both return the envelope with no payload type.
     */
    @POST("device/device/clientBindCar.do?terminalType=1")
    Observable<CommonResponse> bindCar(@Query("userId")String userId,
                                                      @Query("accessToken")String accessTokens,
                                                      @Body BindCarRequest bindCarRequest);
    /**
     * Posts the ChangeAlertSpeedRequest body to the device path and returns the untyped envelope.
     */
    @POST("device/device/clientUpdateAlertSpeed.do?terminalType=1")
    Observable<CommonResponse> updateAlertSpeed(@Query("userId")String userId,
                                                               @Query("accessToken")String accessTokens,
                                         @Body ChangeAlertSpeedRequest changeAlertSpeedRequest);

    /**
     * Commands are posted under the deviceCommand path rather than device, with the
     * SendInstructionRequest object as the body.
     */
    @POST("device/deviceCommand/clientAddCommand.do?terminalType=1")
    Observable<CommonResponse> sendCommand(@Query("userId")String userId,
                         @Query("accessToken")String accessTokens,
                                    @Body SendInstructionRequest sendInstructionRequest);

    /**
     * The new state travels in the SetDeviceStateRequest body, and the query holds only the
     * credentials.
     */
    @POST("device/device/clientUpdateState.do?terminalType=1")
    Observable<CommonResponse> setDeviceState(@Query("userId")String userId,
                                                             @Query("accessToken")String accessTokens,
                                                             @Body SetDeviceStateRequest setDeviceStateRequest);

    /**
     * Sets a device's tags. listDeviceTags below reads a device's tags back by serialNo from the
     * same deviceTag path prefix.
     */
    @POST("device/deviceTag/clientSetTags.do?terminalType=1")
    Observable<CommonResponse> setDeviceTags(@Query("userId")String userId,
                                       @Query("accessToken")String accessTokens,
                                      @Body SetDeviceTagsRequest setDeviceTagsRequest);

    /**
     * Unbinding posts an UnBindCarRequest to its own endpoint rather than reusing bindCar with a
     * flag.
     */
    @POST("device/device/clientUnBindCar.do?terminalType=1")
    Observable<CommonResponse> unbindCar(@Query("userId")String userId,
                                  @Query("accessToken")String accessTokens,
                                  @Body UnBindCarRequest unBindCarRequest);

    /**
     * serialNo is the only filter; if it is null, Retrofit omits it and the request carries just
     * the credentials.
     */
    @GET("device/deviceTag/clientListDeviceTagsBySerialNo.do?terminalType=1")
    Observable<CommonResponse<List<TagInfo>>> listDeviceTags(@Query("userId")String userId,
                                                      @Query("accessToken")String accessTokens,
                                                      @Query("serialNo")String serialNo);

    /**
     * This listing is paged, and pageSize and pageNum are primitive ints that are always sent. For
     * example, pageSize=20 and pageNum=1 append &pageSize=20&pageNum=1 after the credentials.
     * user, serialNo and tagId are Strings that Retrofit omits when null, so they act as optional
     * filters.
     */
    @GET("device/device/clientListDevices.do?terminalType=1")
    Observable<CommonResponse<DeviceGeneralListResponse>> listDevices(@Query("userId")String userId,
                                                      @Query("accessToken")String accessTokens,
                                                      @Query("user")String user,
                                                      @Query("type")int type,
                                                      @Query("serialNo")String serialNo,
                                                      @Query("tagId")String tagId,
                                                      @Query("pageSize")int pageSize,
                                                      @Query("pageNum")int pageNum);

    /**
     * start and end are longs written into the query as decimal text, for example
     * start=1000&end=2000, and they bound the history window for the given serialNo.
     */
    @GET("device/device/clientGetTrackingBySerialNo.do?terminalType=1")
    Observable<CommonResponse<HistoryTrailListResponse>> getHistoryTrail(@Query("userId")String userId,
                                                                      @Query("accessToken")String accessTokens,
                                                                      @Query("serialNo")String serialNo,
                                                                      @Query("start")long start,
                                                                      @Query("end")long end);



    /**
     * Keyword search is paged like listDevices. The query parameter is named keywords, in the
     * plural, and it is omitted if null.
     */
    @GET("device/device/clientQueryDeviceByKeyword.do?terminalType=1")
    Observable<CommonResponse<DeviceKeywordSearchResponse>> searchDevices(@Query("userId")String userId,
                                                    @Query("accessToken")String accessTokens,
                                                    @Query("user")String user,
                                                    @Query("keywords")String keywords,
                                                    @Query("pageSize")int pageSize,
                                                    @Query("pageNum")int pageNum);

    /**
     * Position and detail both look a device up by serialNo and both parse into DeviceInfo; they
     * differ only in the endpoint path.
     */
    @GET("device/device/clientGetDevicePositionInfo.do?terminalType=1")
    Observable<CommonResponse<DeviceInfo>> getDevicePosition(@Query("userId")String userId,
                                                      @Query("accessToken")String accessTokens,
                                                      @Query("serialNo")String serialNo);

    /**
     * Detail lookup, with the same parameters and result type as getDevicePosition above.
     */
    @GET("device/device/clientGetDetailInfo.do?terminalType=1")
    Observable<CommonResponse<DeviceInfo>> getDeviceDetail(@Query("userId")String userId,
                                                    @Query("accessToken")String accessTokens,
                                                    @Query("serialNo")String serialNo);
}
