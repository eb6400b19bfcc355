// Stand-in for the tracker's server, written for this project: the user's own pages (password,
// nickname, avatar, phone/e-mail binding, real-name certification, map type), the version list,
// feedback and recharge. Payment belongs to a billing service: orders are made and shown on a page
// this server serves, and nothing here ever becomes paid.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.TrackerServer.esc;
import static stubserver.TrackerServer.map;
import static stubserver.TrackerServer.ok;

final class SelfRoutes {
    private SelfRoutes() {
    }

    static void register(TrackerServer s) {
        s.route("user/client_update_password.do", r -> {
            Model.User u = s.userParam(r);
            if (u.password != null && !u.password.equals(r.s("oldPassword"))) throw new TrackerServer.Fail("原密码错误");
            u.password = r.need("newPassword", "新密码");
            return ok(null, "密码修改成功");
        });

        s.route("user/clientUpdateAlias.do", r -> {
            s.userParam(r).alias = r.need("alias", "昵称");
            return ok(null, "修改成功");
        });

        s.route("userphoto/api/uploadAvatar.do", r -> {
            Model.User u = s.userParam(r);
            u.avatar = s.keepPicture(r.need("avatar", "头像"));
            return ok(map("avatar", u.avatar), "头像已更新");
        });

        s.route("user/clientBindPhone.do", r -> bind(s, r, "phone"));
        s.route("user/clientBindEmail.do", r -> bind(s, r, "email"));

        s.route("user/api/certification.do", r -> {
            Model.User u = s.userParam(r);
            u.realName = r.need("name", "姓名");
            u.identityCard = r.need("identityCard", "身份证号");
            u.frontViewPhoto = r.s("frontViewPhoto");
            u.backViewPhoto = r.s("backViewPhoto");
            u.isIdentity = 3; // in review
            return ok(null, "已提交，等待审核");
        });

        s.route("user/clientSetMapType.do", r -> {
            Model.User u = s.userParam(r);
            u.mapType = r.i("mapType", u.mapType);
            return ok(null, "设置成功");
        });

        s.route("system/common/versionInfo/client_get_version.do", r -> s.data.versions);

        s.route("system/common/suggestion/client_save_suggestion.do", r -> {
            Model.User u = s.userParam(r);
            r.need("suggest", "反馈内容");
            JsonObject kept = r.body.deepCopy();
            kept.addProperty("user", u.name);
            kept.addProperty("time", System.currentTimeMillis());
            s.suggestions.add(kept);
            return ok(null, "提交成功");
        });

        // deviceIds: device ids or serials, separated by ',', '|' or ';'
        s.route("financial/chargeOrder/order.do", r -> {
            Model.User u = s.me(r);
            List<Model.Device> devs = new ArrayList<>();
            for (String id : String.valueOf(r.s("deviceIds")).split("[,|;]")) {
                Model.Device d = byIdOrSerial(s, id.trim());
                if (d != null && !devs.contains(d)) devs.add(d);
            }
            if (devs.isEmpty()) throw new TrackerServer.Fail("请选择要充值的设备");
            String orderNo = "CO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.newId();
            for (Model.Device d : devs) {
                Model.Record rec = new Model.Record();
                rec.ownerId = u.id;
                rec.orderNo = orderNo;
                rec.serialNo = d.serialNo;
                rec.expireAt = d.expireAt;
                rec.purchaseAmount = s.data.rechargeAmount;
                rec.purchaseStatus = 10;
                rec.purchaseTime = System.currentTimeMillis();
                s.data.records.add(rec);
            }
            return ok(s.url("financial/chargeOrder/pay.do?orderNo=" + orderNo), "订单已创建");
        });

        s.route("financial/chargeOrder/pay.do", r -> {
            String orderNo = r.s("orderNo");
            StringBuilder rows = new StringBuilder();
            int total = 0;
            for (Model.Record rec : s.data.records) {
                if (!rec.orderNo.equals(orderNo)) continue;
                total += rec.purchaseAmount;
                rows.append("<li>").append(esc(rec.serialNo)).append("：").append(rec.purchaseAmount).append("元</li>");
            }
            if (total == 0) return new TrackerServer.Raw("text/html; charset=utf-8", TrackerServer.html("订单不存在", ""));
            return new TrackerServer.Raw("text/html; charset=utf-8", TrackerServer.html("充值订单 " + orderNo,
                    "<ul>" + rows + "</ul><p>合计：" + total + "元</p><p id=\"state\">状态：未支付</p>"
                            + "<p>支付由计费服务完成，此处不可支付。</p>"));
        });

        s.route("financial/chargeOrder/client_purchase_record.do", r -> {
            Model.User u = s.userParam(r);
            List<Object> list = new ArrayList<>();
            List<Model.Record> mine = new ArrayList<>();
            for (Model.Record rec : s.data.records) if (rec.ownerId == u.id) mine.add(rec);
            mine.sort((a, b) -> Long.compare(b.purchaseTime, a.purchaseTime));
            for (Model.Record rec : TrackerServer.page(mine, r.i("pageSize", 10), r.i("pageNum", 1))) {
                list.add(map("serialNo", rec.serialNo, "expireAt", rec.expireAt, "purchaseAmount", rec.purchaseAmount,
                        "purchaseTime", rec.purchaseTime, "purchaseStatus", rec.purchaseStatus, "orderNo", rec.orderNo));
            }
            return map("recordList", list);
        });
    }

    private static Object bind(TrackerServer s, TrackerServer.Req r, String field) {
        Model.User u = s.userParam(r);
        String account = r.need(field, field.equals("phone") ? "手机号" : "邮箱");
        Model.User other = s.findUser(account);
        if (other != null && other != u) throw new TrackerServer.Fail("该手机号或邮箱已被绑定");
        s.checkCode(account, 3, r.s("verifacationCode"));
        if (field.equals("phone")) u.phone = account; else u.email = account;
        return ok(null, "绑定成功");
    }

    static Model.Device byIdOrSerial(TrackerServer s, String id) {
        for (Model.Device d : s.data.devices) {
            if (id.equals(d.serialNo) || id.equals(String.valueOf(d.deviceId))) return d;
        }
        return null;
    }
}
