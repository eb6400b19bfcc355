/*
 * Declares the push-message endpoints: reading and writing per-user push settings, listing
 * messages grouped by kind, paging messages of one type, marking a type read and deleting
 * messages. Settings travel as MessageSettingInfo in both directions: as the body of
 * setMessageSetting and as the payload returned by getMessageSetting. Every call adds userId and
 * accessToken, and the three read calls also add a user query value.
 */
package com.beltatro.tracker.http.service;

import com.beltatro.tracker.bean.MessageInfo;
import com.beltatro.tracker.bean.MessageSettingInfo;
import com.beltatro.tracker.http.request.DeleteMessageRequest;
import com.beltatro.tracker.http.request.SetMsgReadByTypeRequest;
import com.beltatro.tracker.http.response.CommonResponse;
import com.beltatro.tracker.http.response.MessageDetailListResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MessageApi {

    /**
     * Posts the full settings object. Together with getMessageSetting below, this lets a caller
     * read, edit and write back the same MessageSettingInfo.
     */
    @POST("operating/push/pushDevice/client_push_setting.do?terminalType=1")
    Observable<CommonResponse> setMessageSetting(@Query("userId")String userId,
                                                            @Query("accessToken")String accessToken,
                                                            @Body MessageSettingInfo messageSettingInfo);

    /**
     * Returns a list of MessageInfo for the given user, one entry per kind as the endpoint name
     * groups them.
     */
    @GET("operating/push/pushMessage/clientGetKindMessageByUser.do?terminalType=1")
    Observable<CommonResponse<List<MessageInfo>>> listMessagesByKind(@Query("userId")String userId,
                                                               @Query("accessToken")String accessToken,
                                                               @Query("user")String user);

    /**
     * messageTypeId, pageSize and pageNum are ints and always sent, for example
     * &messageTypeId=3&pageSize=10&pageNum=1. serialNo is a String that Retrofit omits when null,
     * so it filters only when given.
     */
    @GET("operating/push/pushMessage/clientQueryMessageByMsgType.do?terminalType=1")
    Observable<CommonResponse<MessageDetailListResponse>> queryMessagesByType(@Query("userId")String userId,
                                                                       @Query("accessToken")String accessToken,
                                                                       @Query("user")String user,
                                                                       @Query("serialNo")String serialNo,
                                                                       @Query("messageTypeId")int messageTypeId,
                                                                       @Query("pageSize")int pageSize,
                                                                       @Query("pageNum")int pageNum);

    /**
     * Reads the settings back as MessageSettingInfo, the same type that setMessageSetting posts.
     */
    @GET("operating/push/pushDevice/client_get_push_setting.do?terminalType=1")
    Observable<CommonResponse<MessageSettingInfo>> getMessageSetting(@Query("userId")String userId,
                                                               @Query("accessToken")String accessToken,
                                                               @Query("user")String user);

    // DELETE with a request body
    @HTTP(method = "DELETE", path = "operating/push/pushMessage/clientDeleteMsgs.do?terminalType=1", hasBody = true)
    Observable<CommonResponse> deleteMessages(@Query("userId")String userId,
                                       @Query("accessToken")String accessToken,
                                        @Body DeleteMessageRequest deleteMessageRequest);

    /**
     * Marking messages read is a POST with SetMsgReadByTypeRequest as the body, while deletion
     * above sends its DeleteMessageRequest with a DELETE.
     */
    @POST("operating/push/pushMessage/clientSetMsgReadByType.do?terminalType=1")
    Observable<CommonResponse> setMessagesRead(@Query("userId")String userId,
                                        @Query("accessToken")String accessToken,
                                        @Body SetMsgReadByTypeRequest setMsgReadByTypeRequest);


}
