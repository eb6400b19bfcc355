package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.response.GetWeChatTokenResponse;
import com.beltatro.tracker.http.response.GetWeChatUserInfoResponse;

/**
 * The two WeChat calls of a WeChat sign-in: the access token for an auth code, then the user
 * info for that token.
 */
public class WeChatInfoContract {

    public interface Presenter extends BaseContract.Presenter {
        void fetchWeChatToken(String code);

        void fetchWeChatUserInfo(String token, String openId);

        interface View {
            void onTokenLoaded(String msg, GetWeChatTokenResponse response);

            void onError(String msg);

            void onUserInfoLoaded(String msg, GetWeChatUserInfoResponse response);

            void onUserInfoError(String msg);
        }
    }
}
