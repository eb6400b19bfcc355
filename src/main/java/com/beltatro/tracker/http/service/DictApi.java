/*
 * Declares the lookup-table endpoints for alarm types, regions, colors and car models. Each is a
 * GET that sends userId and accessToken and returns an Observable of the envelope holding a list.
 */
package com.beltatro.tracker.http.service;

import com.beltatro.tracker.bean.AlarmTypeInfo;
import com.beltatro.tracker.bean.CarBrandInfo;
import com.beltatro.tracker.bean.ColorInfo;
import com.beltatro.tracker.bean.RegionInfo;
import com.beltatro.tracker.http.response.CommonResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface DictApi {

    /**
     * The leading slash makes Retrofit resolve this path against the host root. Any path segment
     * of the base URL is dropped, unlike with the relative paths below.
     */
    @GET("/system/dict/warningType/clientQueryDictWarnType.do?terminalType=1")
    Observable<CommonResponse<List<AlarmTypeInfo>>> listAlarmTypes(@Query("userId")String userId,
                                                    @Query("accessToken")String accessTokens);

    /**
     * districtCode is sent as a filter, and passing null leaves it out of the query.
     */
    @GET("region/region/clientQueryRegion.do?terminalType=1")
    Observable<CommonResponse<List<RegionInfo>>> listRegions(@Query("userId")String userId,
                                                      @Query("accessToken")String accessTokens,
                                                      @Query("districtCode")String districtCode);

    /**
     * Colors take no filter, so only the credentials and terminalType=1 are sent.
     */
    @GET("system/common/dictColor/clientQueryDictColor.do?terminalType=1")
    Observable<CommonResponse<List<ColorInfo>>> listColors(@Query("userId")String userId,
                                                    @Query("accessToken")String accessTokens);

    /**
     * This endpoint is named queryAll rather than following the client* naming, and it returns
     * car-model entries as a list of CarBrandInfo.
     */
    @GET("system/dict/dictCarModel/queryAll.do?terminalType=1")
    Observable<CommonResponse<List<CarBrandInfo>>> listCarBrands(@Query("userId")String userId,
                                                      @Query("accessToken")String accessTokens);
}
