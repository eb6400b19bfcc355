/*
 * Declares the account endpoints: registration, password recovery, login, profile edits, contact
 * and WeChat binding, user tags, device binding, logout and purchase records. Calls such as
 * register, findPassword, both logins and the plain sendVerifyCode carry only a body or plain
 * query values, while most others add userId and accessToken as query parameters. Two methods
 * reach the WeChat OAuth API by absolute URL, so Retrofit sends them to that host instead of the
 * base URL, and their replies are not wrapped in CommonResponse. registerOrganizationCall returns
 * a raw Retrofit Call of the unparsed body rather than an Observable.
 */
package com.beltatro.tracker.http.service;

import com.beltatro.tracker.bean.TagInfo;
import com.beltatro.tracker.bean.UserInfo;
import com.beltatro.tracker.http.request.AddUserTagRequest;
import com.beltatro.tracker.http.request.BindEmailRequest;
import com.beltatro.tracker.http.request.BindPhoneRequest;
import com.beltatro.tracker.http.request.ChangeNickNameRequest;
import com.beltatro.tracker.http.request.ChangePasswordRequest;
import com.beltatro.tracker.http.request.ChangePhotoRequest;
import com.beltatro.tracker.http.request.ClientRegisterRequest;
import com.beltatro.tracker.http.request.DeleteUserTagRequest;
import com.beltatro.tracker.http.request.DeviceBindRequest;
import com.beltatro.tracker.http.request.FindPasswordRequest;
import com.beltatro.tracker.http.request.LoginRequest;
import com.beltatro.tracker.http.request.LogoutRequest;
import com.beltatro.tracker.http.request.OrganizationRegisterRequest;
import com.beltatro.tracker.http.request.RealNameAuthenticationRequest;
import com.beltatro.tracker.http.request.SetMapTypeRequest;
import com.beltatro.tracker.http.request.WeChatBindRequest;
import com.beltatro.tracker.http.request.WeChatLoginRequest;
import com.beltatro.tracker.http.request.WeChatUnBindRequest;
import com.beltatro.tracker.http.response.CommonResponse;
import com.beltatro.tracker.http.response.GetWeChatTokenResponse;
import com.beltatro.tracker.http.response.GetWeChatUserInfoResponse;
import com.beltatro.tracker.http.response.LoginResponse;
import com.beltatro.tracker.http.response.RechargeRecordResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserApi {
    /**
     * Registration sends no credentials, only the ClientRegisterRequest body, and returns the
     * envelope without a payload type.
     */
    @POST("user/client_register.do?terminalType=1")
    Observable<CommonResponse> register(@Body ClientRegisterRequest registerRequest);

    // raw-body variant of the organization registration endpoint
    @POST("user/client_register_organization.do?terminalType=1")
    Call<ResponseBody> registerOrganizationCall(@Body WeChatLoginRequest registerRequest);

    /**
     * Uses the same endpoint as registerOrganizationCall above, but sends
     * OrganizationRegisterRequest as the body and delivers the reply parsed into the envelope
     * through an Observable.
     */
    @POST("user/client_register_organization.do?terminalType=1")
    Observable<CommonResponse> registerOrganization(@Body OrganizationRegisterRequest registerRequest);

    /**
     * Password recovery sends only the FindPasswordRequest body, with no credentials.
     */
    @POST("user/client_find_password.do?terminalType=1")
    Observable<CommonResponse> findPassword(@Body FindPasswordRequest findPasswordRequest);

    /**
     * The login path has no user/ prefix, so it resolves directly under the base URL, and its
     * payload is a LoginResponse.
     */
    @POST("client_login.do?terminalType=1")
    Observable<CommonResponse<LoginResponse>> login(@Body LoginRequest loginRequest);


    /**
     * encoded = true makes Retrofit insert user into the URL as given, without percent-encoding.
     * The caller must pass it already encoded; for example, a space must arrive as %20.
     */
    @GET(value = "user/client_get_user_info.do?terminalType=1")
    Observable<CommonResponse<UserInfo>> getUserInfo(@Query("userId")String userId,
                                              @Query("accessToken")String accessTokens,
                                             @Query(value = "user",encoded = true)String user);

    /**
     * Unauthenticated form of the verify-code request, for use before a token exists: only user
     * and the int type are sent.
     */
    @GET("system/common/smsRegister/clientGetVerifyCode.do?terminalType=1")
    Observable<CommonResponse> sendVerifyCode(@Query("user")String user,
                                                     @Query("type")int type);

    /**
     * Same endpoint with userId and accessToken added. Both methods share the path, so only the
     * query values differ.
     */
    @GET("system/common/smsRegister/clientGetVerifyCode.do?terminalType=1")
    Observable<CommonResponse> sendVerifyCodeAuthed(@Query("userId")String userId,
                                                             @Query("accessToken")String accessTokens,
                                               @Query("user")String user,
                                               @Query("type")int type);

    /**
     * Lists a user's tags from the deviceTag path, while DeviceApi.listDeviceTags reads the tags
     * of one device by serialNo.
     */
    @GET("device/deviceTag/clientListDeviceTags.do?terminalType=1")
    Observable<CommonResponse<List<TagInfo>>> listDeviceTagsForUser(@Query("userId")String userId,@Query("accessToken")String accessToken,@Query("user")String user);

    /**
     * WeChat login also uses a root-level path and returns the same LoginResponse payload as
     * password login.
     */
    @POST("clientWechatLogin.do?terminalType=1")
    Observable<CommonResponse<LoginResponse>> loginWithWeChat(@Body WeChatLoginRequest request);

    /**
     * Binding WeChat posts a WeChatBindRequest with the user's credentials in the query.
     */
    @POST("user/clientBindWeChat.do?terminalType=1")
    Observable<CommonResponse> bindWeChat(@Query("userId")String userId,
                                                     @Query("accessToken")String accessTokens,
                                                     @Body WeChatBindRequest request);

    /**
     * Unbinding uses DELETE with a WeChatUnBindRequest body, which Retrofit accepts only because
     * hasBody is true.
     */
    @HTTP(method = "DELETE", path = "user/clientUnBindWeChat.do?terminalType=1", hasBody = true)
    Observable<CommonResponse> unbindWeChat(@Query("userId") String userId,
                                                               @Query("accessToken") String accessTokens,
                                                               @Body WeChatUnBindRequest request);

    /**
     * The absolute URL overrides the base URL. The app id, secret and grant type are fixed in its
     * query, and only the authorization code is appended. The reply is a GetWeChatTokenResponse
     * directly, not a CommonResponse.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&grant_type=authorization_code")
    Observable<GetWeChatTokenResponse> getWeChatAccessToken(@Query("code")String code);

    /**
     * Takes an access_token and an openid as query values. The names follow the WeChat API's
     * snake_case rather than the camelCase used elsewhere.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<GetWeChatUserInfoResponse> getWeChatUserInfo(@Query("access_token")String accessToken,
                                                     @Query("openid")String openid);

    /**
     * Posted to the device/ path even though it sits in this interface, with DeviceBindRequest as
     * the body.
     */
    @POST("device/device/clientAddUserDevice.do?terminalType=1")
    Observable<CommonResponse> bindDevice(@Query("userId")String userId,
                                  @Query("accessToken")String accessTokens,
                                  @Body DeviceBindRequest deviceBindRequest);
    /**
     * Logout and certification use the user/api/ prefix rather than user/ alone, and each sends
     * its request object as the body.
     */
    @POST("user/api/logout.do?terminalType=1")
    Observable<CommonResponse> logout(@Query("userId")String userId,
                                                 @Query("accessToken")String accessTokens,
                                                 @Body LogoutRequest logoutRequest);
    @POST("user/api/certification.do?terminalType=1")
    Observable<CommonResponse> authenticateRealName(@Query("userId")String userId,
                                                               @Query("accessToken")String accessTokens,
                                                               @Body RealNameAuthenticationRequest realNameAuthenticationRequest);

    /**
     * The profile edits (map type, alias, email, phone, photo and password) all follow one shape:
     * credentials in the query, a dedicated request object as the body, and a bare envelope back.
     */
    @POST("user/clientSetMapType.do?terminalType=1")
    Observable<CommonResponse> setMapType(@Query("userId")String userId,
                                                     @Query("accessToken")String accessTokens,
                                                     @Body SetMapTypeRequest setMapTypeRequest);

    @POST("user/clientUpdateAlias.do?terminalType=1")
    Observable<CommonResponse> changeNickName(@Query("userId")String userId,
                                                         @Query("accessToken")String accessTokens,
                                                         @Body ChangeNickNameRequest changeNickNameRequest);

    @POST("user/clientBindEmail.do?terminalType=1")
    Observable<CommonResponse> bindEmail(@Query("userId")String userId,
                                                         @Query("accessToken")String accessTokens,
                                                         @Body BindEmailRequest bindEmailRequest);

    @POST("user/clientBindPhone.do?terminalType=1")
    Observable<CommonResponse> bindPhone(@Query("userId")String userId,
                                                         @Query("accessToken")String accessTokens,
                                                         @Body BindPhoneRequest bindPhoneRequest);

    /**
     * The avatar goes to a separate userphoto/api/ path. ChangePhotoRequest is sent through the
     * body converter, not as a multipart upload.
     */
    @POST("userphoto/api/uploadAvatar.do?terminalType=1")
    Observable<CommonResponse> changePhoto(@Query("userId")String userId,
                                                   @Query("accessToken")String accessTokens,
                                                   @Body ChangePhotoRequest changePhotoRequest);

    @POST("user/client_update_password.do?terminalType=1")
    Observable<CommonResponse> changePassword(@Query("userId")String userId,
                                                         @Query("accessToken")String accessTokens,
                                                         @Body ChangePasswordRequest changePasswordRequest);

    /**
     * Creating a tag returns the new TagInfo in the envelope, unlike deleteUserTag below, which
     * returns no payload type.
     */
    @POST("device/deviceTag/clientAddTag.do?terminalType=1")
    Observable<CommonResponse<TagInfo>> addUserTag(@Query("userId")String userId,
                                            @Query("accessToken")String accessTokens,
                                            @Body AddUserTagRequest addUserTagRequest);


    /**
     * DELETE with a DeleteUserTagRequest body, which hasBody = true permits.
     */
    @HTTP(method = "DELETE", path = "device/deviceTag/clientDelTag.do?terminalType=1", hasBody = true)
    Observable<CommonResponse> deleteUserTag(@Query("userId")String userId,
                                                        @Query("accessToken")String accessTokens,
                                                        @Body DeleteUserTagRequest deleteUserTagRequest);

    /**
     * The leading slash resolves this path from the host root, discarding any path in the base
     * URL. The paging ints are always sent, and user is sent only when non-null.
     */
    @GET("/financial/chargeOrder/client_purchase_record.do?terminalType=1")
    Observable<CommonResponse<RechargeRecordResponse>> getRechargeRecords(@Query("userId")String userId,
                                                  @Query("accessToken")String accessTokens,
                                                  @Query("user")String user,
                                                  @Query("pageSize")int pageSize,
                                                  @Query("pageNum")int pageNum);

    /**
     * Sends only accessToken, with no userId, and its fixed query is sources=0 rather than
     * terminalType=1. deviceIds is a single String, so several ids must be combined by the caller
     * before the call.
     */
    @GET("financial/chargeOrder/order.do?sources=0")
    Observable<CommonResponse> getOrderByDevices(@Query("accessToken")String accessToken,@Query("deviceIds")String deviceIds);

}
