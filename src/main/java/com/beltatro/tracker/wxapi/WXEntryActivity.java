/*
 * Receives WeChat's callback intents, passes them to the shared IWXAPI through WeChatHelper, and
 * forwards an auth result as a broadcast before closing. onResp maps the error code to a message
 * resource and takes the code only from a successful SendAuth response; each path ends in finish.
 */
package com.beltatro.tracker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beltatro.tracker.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls the app back through this class name with the sign-in result. The code (null when
 * the user cancelled or was refused) and a message id go out as the "tracker_action_wx_register"
 * broadcast, which the login and my-self screens receive.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent is not a WeChat callback, and the screen then
        // closes at once.
        if (!WeChatHelper.getInstance(this).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns the latest callback.
        setIntent(intent);
        if (!WeChatHelper.getInstance(this).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        String code = null;
        int msg;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                msg = R.string.str_we_chat_auth_succeed;
                // A successful response of another type leaves code null.
                if (resp instanceof SendAuth.Resp) {
                    code = ((SendAuth.Resp) resp).code;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                msg = R.string.str_we_chat_auth_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                msg = R.string.str_we_chat_auth_denied;
                break;
            default:
                msg = R.string.str_we_chat_auth_failed;
                break;
        }
        // setPackage limits delivery to receivers in this app. msg travels as a string resource
        // id, not as text.
        Intent intent = new Intent("tracker_action_wx_register");
        intent.setPackage(getPackageName());
        intent.putExtra("key_of_wx_register_code", code);
        intent.putExtra("key_of_wx_register_msg", msg);
        sendBroadcast(intent);
        finish();
    }
}
