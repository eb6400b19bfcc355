// Stand-in for the tracker's server, written for this project: login, registration, SMS codes,
// password reset, logout, user info and the WeChat account link.
package stubserver;

import static stubserver.TrackerServer.map;
import static stubserver.TrackerServer.ok;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(TrackerServer s) {
        s.route("client_login.do", r -> {
            Model.User u = s.findUser(r.s("user"));
            if (u == null || u.password == null || !u.password.equals(r.s("password"))) {
                throw new TrackerServer.Fail("用户名或密码错误");
            }
            if (r.s("idFromPushService") != null) u.pushId = r.s("idFromPushService");
            return ok(login(s, u), "登录成功");
        });

        // WeChat login: a known openid logs in; an unknown one gets a new account named by its
        // unionid (the app keeps the unionid as its user name) and status 2 with a notice.
        s.route("clientWechatLogin.do", r -> {
            String openId = r.need("wechatOpenId", "微信openid");
            String unionId = r.s("wechartUnionId");
            for (Model.User u : s.data.users) {
                if (openId.equals(u.wechatOpenId)) {
                    if (u.wechatUnionId == null) u.wechatUnionId = unionId;
                    u.pushId = r.s("idFromPushService");
                    return ok(login(s, u), "登录成功");
                }
            }
            Model.User u = new Model.User();
            u.id = s.newId();
            u.name = unionId != null && !unionId.isEmpty() ? unionId : openId;
            u.alias = r.s("nickname") != null ? r.s("nickname") : "微信用户";
            u.wechatOpenId = openId;
            u.wechatUnionId = unionId;
            u.pushId = r.s("idFromPushService");
            s.data.users.add(u);
            return new TrackerServer.Envelope(2, "该微信尚未关联账号，已为您创建新账号“" + u.alias + "”，可在“我的”中绑定手机号", login(s, u));
        });

        s.route("system/common/smsRegister/clientGetVerifyCode.do", r -> {
            String account = r.need("user", "账号");
            int type = r.i("type", 1);
            Model.User owner = s.findUser(account);
            if (type == 1 && owner != null) throw new TrackerServer.Fail("该账号已注册");
            if (type == 2 && owner == null) throw new TrackerServer.Fail("账号不存在");
            if (type == 3 && owner != null) throw new TrackerServer.Fail("该手机号或邮箱已被绑定");
            s.newCode(account, type);
            return ok(null, "验证码已发送");
        });

        s.route("user/client_register.do", r -> {
            String account = r.need("phone", "手机号");
            String password = r.need("password", "密码");
            if (s.findUser(account) != null) throw new TrackerServer.Fail("该账号已注册");
            s.checkCode(account, 1, r.s("verifacationCode"));
            Model.User u = newUser(s, account, password);
            if (account.contains("@")) u.email = account; else u.phone = account;
            return ok(null, "注册成功");
        });

        s.route("user/client_register_organization.do", r -> {
            String name = r.need("userName", "用户名");
            String password = r.need("password", "密码");
            String phone = r.need("phone", "手机号");
            if (s.findUser(name) != null) throw new TrackerServer.Fail("用户名已存在");
            if (s.findUser(phone) != null) throw new TrackerServer.Fail("该手机号已注册");
            s.checkCode(phone, 1, r.s("verifacationCode"));
            Model.User u = newUser(s, name, password);
            u.phone = phone;
            u.isOrganization = 1;
            u.organizationName = r.s("organizationName");
            u.organizationCode = r.s("organizationCode");
            if (r.s("alias") != null) u.alias = r.s("alias");
            return ok(null, "注册成功");
        });

        s.route("user/client_find_password.do", r -> {
            String account = r.need("user", "账号");
            String password = r.need("password", "密码");
            Model.User u = s.findUser(account);
            if (u == null) throw new TrackerServer.Fail("账号不存在");
            s.checkCode(account, 2, r.s("verifacationCode"));
            u.password = password;
            return ok(null, "密码已重置");
        });

        s.route("user/api/logout.do", r -> {
            Model.User u = s.userParam(r);
            s.tokens.values().removeIf(x -> x == u);
            return ok(null, "已退出登录");
        });

        s.route("user/client_get_user_info.do", r -> userInfo(s, s.userParam(r)));

        s.route("user/clientBindWeChat.do", r -> {
            Model.User u = s.userParam(r);
            String openId = r.need("wechatOpenId", "微信openid");
            for (Model.User o : s.data.users) {
                if (o != u && openId.equals(o.wechatOpenId)) throw new TrackerServer.Fail("该微信已关联其他账号");
            }
            u.wechatOpenId = openId;
            u.wechatUnionId = r.s("wechartUnionId");
            return ok(null, "关联成功");
        });

        s.route("user/clientUnBindWeChat.do", r -> {
            Model.User u = s.userParam(r);
            if (u.wechatOpenId == null) throw new TrackerServer.Fail("未关联微信");
            u.wechatOpenId = null;
            u.wechatUnionId = null;
            return ok(null, "已解除关联");
        });
    }

    static Object login(TrackerServer s, Model.User u) {
        return map("userId", String.valueOf(u.id), "accessToken", s.newToken(u));
    }

    static Model.User newUser(TrackerServer s, String name, String password) {
        Model.User u = new Model.User();
        u.id = s.newId();
        u.name = name;
        u.password = password;
        u.alias = name;
        s.data.users.add(u);
        return u;
    }

    static Object userInfo(TrackerServer s, Model.User u) {
        return map("userName", u.name, "alias", u.alias, "avatar", u.avatar, "mapType", u.mapType,
                "isOrganization", u.isOrganization, "isBindWechat", u.wechatOpenId == null ? 0 : 1,
                "totalDevice", s.devicesOf(u).size(), "phone", u.phone, "email", u.email,
                "isIdentity", u.isIdentity, "name", u.realName, "identityCard", u.identityCard,
                "organizationName", u.organizationName);
    }
}
