// Stand-in for the tracker's server, written for this project: the two calls that belong to
// WeChat's sign-in service (an outside service). No real OAuth: a code maps to the openid
// "openid_<code>" and unionid "unionid_<code>"; answers are WeChat's own JSON, not the envelope.
package stubserver;

import java.util.HashMap;
import java.util.Map;

import static stubserver.TrackerServer.map;

final class WeChatRoutes {
    private WeChatRoutes() {
    }

    static void register(TrackerServer s) {
        Map<String, String> tokenToCode = new HashMap<>();

        s.route("sns/oauth2/access_token", r -> {
            String code = r.s("code");
            if (code == null || code.isEmpty()) return json(s, map("errcode", 40029, "errmsg", "invalid code"));
            String token = "wxtoken_" + code + "_" + tokenToCode.size();
            tokenToCode.put(token, code);
            return json(s, map("access_token", token, "expires_in", 7200, "refresh_token", "wxrefresh_" + code,
                    "openid", "openid_" + code, "unionid", "unionid_" + code, "scope", "snsapi_userinfo"));
        });

        s.route("sns/userinfo", r -> {
            String code = tokenToCode.get(r.s("access_token"));
            if (code == null || !("openid_" + code).equals(r.s("openid"))) {
                return json(s, map("errcode", 40001, "errmsg", "invalid credential"));
            }
            return json(s, map("openid", "openid_" + code, "unionid", "unionid_" + code, "nickname", "微信用户" + code));
        });
    }

    private static TrackerServer.Raw json(TrackerServer s, Object o) {
        return new TrackerServer.Raw("application/json; charset=utf-8", s.gson.toJson(o));
    }
}
