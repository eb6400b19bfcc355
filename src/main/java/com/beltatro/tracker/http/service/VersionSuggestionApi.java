/*
 * Declares two endpoints under system/common: a GET of version entries and a POST that saves user
 * feedback. Both send userId and accessToken as query parameters.
 */
package com.beltatro.tracker.http.service;

import com.beltatro.tracker.http.request.AddSuggestionRequest;
import com.beltatro.tracker.http.response.CommonResponse;
import com.beltatro.tracker.http.response.VersionListResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface VersionSuggestionApi {
    /**
     * The envelope payload is a List of VersionListResponse, so each element is one version entry
     * rather than a wrapper holding a list.
     */
    @GET("system/common/versionInfo/client_get_version.do?terminalType=1")
    Observable<CommonResponse<List<VersionListResponse>>> getVersionList(@Query("userId")String userId,
                                                                  @Query("accessToken")String accessToken);

    /**
     * The suggestion is posted as an AddSuggestionRequest body, and only the bare envelope comes
     * back.
     */
    @POST("system/common/suggestion/client_save_suggestion.do?terminalType=1")
    Observable<CommonResponse> saveSuggestion(@Query("userId")String userId,
                                       @Query("accessToken")String accessTokens,
                                       @Body AddSuggestionRequest addSuggestionRequest);
}
