// Stand-in for the tracker's server, written for this project: GPS devices — lists and filters,
// search, detail, state, over-speed value, tags, commands, adding a device to a user, activation
// and the recorded track.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.TrackerServer.esc;
import static stubserver.TrackerServer.map;
import static stubserver.TrackerServer.ok;

final class DeviceRoutes {
    private DeviceRoutes() {
    }

    private static final Map<String, Object> COMMANDS = map("10", "恢复供油", "20", "断油", "30", "断电", "40", "恢复供电",
            "50", "设置回传间隔", "60", "开灯", "70", "关灯", "90", "立即定位", "100", "查询参数", "110", "查询ICCID",
            "120", "查询版本", "140", "防拆设置");

    static void register(TrackerServer s) {
        // runningState "0"/"1"; warningType and tags: ids joined with "|"; pageSize 0 means all
        s.route("device/device/clientFilterDevicesList.do", r -> {
            Model.User u = s.userParam(r);
            String running = r.s("runningState");
            Set<String> warn = ids(r.s("warningType"));
            Set<String> tags = ids(r.s("tags"));
            List<Model.Device> found = new ArrayList<>();
            for (Model.Device d : s.devicesOf(u)) {
                if (running != null && !running.isEmpty() && !running.equals(String.valueOf(d.runningState))) continue;
                Model.Message w = currentWarning(s, d);
                if (!warn.isEmpty() && (w == null || !warn.contains(String.valueOf(w.typeId)))) continue;
                if (!tags.isEmpty() && d.tagIds.stream().noneMatch(t -> tags.contains(String.valueOf(t)))) continue;
                found.add(d);
            }
            return map("list", out(s, TrackerServer.page(found, r.i("pageSize", 0), r.i("pageNum", 1))));
        });

        // type 0 all, 1 in use, 2 not activated, 3 pending recharge, 4 broken
        s.route("device/device/clientListDevices.do", r -> {
            Model.User u = s.userParam(r);
            int[] stateOfType = {-1, 0, 1, 3, 2};
            int type = r.i("type", 0);
            String serial = r.s("serialNo");
            String tagId = r.s("tagId");
            int[] counts = new int[4];
            List<Model.Device> found = new ArrayList<>();
            for (Model.Device d : s.devicesOf(u)) {
                if (d.usedState >= 0 && d.usedState < 4) counts[d.usedState]++;
                if (type > 0 && type < 5 && d.usedState != stateOfType[type]) continue;
                if (serial != null && !serial.isEmpty() && !d.serialNo.contains(serial)) continue;
                if (tagId != null && !tagId.isEmpty() && !d.tagIds.contains(parseOr(tagId, -1))) continue;
                found.add(d);
            }
            return map("totalDevice", s.devicesOf(u).size(), "usedDevice", counts[0], "unActivatedDevice", counts[1],
                    "brokenDevice", counts[2], "unRechargedDevice", counts[3],
                    "list", out(s, TrackerServer.page(found, r.i("pageSize", 10), r.i("pageNum", 1))));
        });

        // matches serials, car names, plates and tag names; tags come back as fieldType 1
        s.route("device/device/clientQueryDeviceByKeyword.do", r -> {
            Model.User u = s.userParam(r);
            String kw = r.s("keywords") == null ? "" : r.s("keywords").trim();
            List<Object> found = new ArrayList<>();
            for (Model.Tag t : s.data.tags) {
                if (t.ownerId == u.id && t.name.contains(kw)) {
                    found.add(map("fieldId", String.valueOf(t.tagId), "fieldName", t.name, "fieldType", 1));
                }
            }
            for (Model.Device d : s.devicesOf(u)) {
                if (d.serialNo.contains(kw) || contains(d.carName, kw) || contains(d.number, kw)) {
                    String name = d.carName == null ? d.serialNo : d.serialNo + " " + d.carName;
                    found.add(map("fieldId", d.serialNo, "fieldName", name, "fieldType", 0));
                }
            }
            return map("list", TrackerServer.page(found, r.i("pageSize", 10), r.i("pageNum", 1)));
        });

        s.route("device/device/clientGetDetailInfo.do", r -> out(s, s.device(r.s("serialNo"))));
        s.route("device/device/clientGetDevicePositionInfo.do", r -> out(s, s.device(r.s("serialNo"))));

        s.route("device/device/clientUpdateState.do", r -> {
            Model.Device d = s.device(r.s("serialNo"));
            d.usedState = r.i("usedState", d.usedState);
            return ok(null, d.usedState == 2 ? "已标记为故障" : "设置成功");
        });

        s.route("device/device/clientUpdateAlertSpeed.do", r -> {
            Model.Device d = s.device(r.s("serialNo"));
            d.alertSpeed = r.i("alertSpeed", d.alertSpeed);
            return ok(null, "超速报警值已设为" + d.alertSpeed + "km/h");
        });

        s.route("device/deviceTag/clientListDeviceTags.do", r -> {
            Model.User u = s.userParam(r);
            List<Object> list = new ArrayList<>();
            for (Model.Tag t : s.data.tags) if (t.ownerId == u.id) list.add(tagOut(t, false));
            return list;
        });

        s.route("device/deviceTag/clientListDeviceTagsBySerialNo.do", r -> {
            List<Object> list = new ArrayList<>();
            for (int id : s.device(r.s("serialNo")).tagIds) {
                Model.Tag t = s.tag(id);
                if (t != null) list.add(tagOut(t, true));
            }
            return list;
        });

        s.route("device/deviceTag/clientAddTag.do", r -> {
            Model.User u = s.userParam(r);
            String name = r.need("name", "标签名称");
            for (Model.Tag t : s.data.tags) {
                if (t.ownerId == u.id && t.name.equals(name)) throw new TrackerServer.Fail("标签已存在");
            }
            Model.Tag t = new Model.Tag();
            t.tagId = s.newId();
            t.ownerId = u.id;
            t.name = name;
            s.data.tags.add(0, t);
            return ok(tagOut(t, false), "添加成功");
        });

        s.route("device/deviceTag/clientDelTag.do", r -> {
            Model.User u = s.userParam(r);
            int id = r.i("tagId", -1);
            if (!s.data.tags.removeIf(t -> t.tagId == id && t.ownerId == u.id)) throw new TrackerServer.Fail("标签不存在");
            for (Model.Device d : s.data.devices) d.tagIds.remove(Integer.valueOf(id));
            return ok(null, "删除成功");
        });

        s.route("device/deviceTag/clientSetTags.do", r -> {
            Model.Device d = s.device(r.s("serialNo"));
            List<Integer> ids = new ArrayList<>();
            JsonElement list = r.body.get("tagList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    if (!e.isJsonObject() || !e.getAsJsonObject().has("tagId")) continue;
                    int id = e.getAsJsonObject().get("tagId").getAsInt();
                    if (s.tag(id) != null && !ids.contains(id)) ids.add(id);
                }
            }
            d.tagIds = ids;
            return ok(null, "标签已保存");
        });

        s.route("device/deviceCommand/clientAddCommand.do", r -> {
            Model.Device d = s.device(r.s("serialNo"));
            Model.Command c = new Model.Command();
            c.typeId = r.i("typeId", 0);
            c.transferInterval = r.i("transferInterval", 0);
            Object name = COMMANDS.get(String.valueOf(c.typeId));
            if (name == null) throw new TrackerServer.Fail("未知指令类型: " + c.typeId);
            c.name = c.typeId == 50 ? name + " " + c.transferInterval + "秒" : String.valueOf(name);
            c.time = System.currentTimeMillis();
            d.commands.add(c);
            return ok(map("serialNo", d.serialNo, "typeId", c.typeId, "commandCount", d.commands.size()),
                    "指令“" + c.name + "”已下发至设备" + d.serialNo);
        });

        s.route("device/device/clientAddUserDevice.do", r -> {
            Model.User u = s.userParam(r);
            Model.Device d = s.device(r.s("serialNo"));
            if (d.ownerId == u.id) throw new TrackerServer.Fail("该设备已在您的设备列表中");
            if (d.ownerId != 0) throw new TrackerServer.Fail("该设备已被其他用户添加");
            d.ownerId = u.id;
            return ok(null, "添加成功");
        });

        s.route("external/getActivation.do", r -> {
            Model.User u = s.me(r);
            return map("activatedUrl", s.url("external/activation.do?userId=" + u.id), "activatedPhone", s.data.activationPhone);
        });

        s.route("external/activation.do", r -> {
            Model.User u = s.me(r);
            StringBuilder b = new StringBuilder("<p>以下设备尚未激活，请拨打 " + esc(s.data.activationPhone) + " 办理激活：</p><ul>");
            for (Model.Device d : s.devicesOf(u)) {
                if (d.usedState == 1) b.append("<li>").append(esc(d.serialNo)).append("（").append(esc(d.deviceType)).append("）</li>");
            }
            return new TrackerServer.Raw("text/html; charset=utf-8", TrackerServer.html("设备激活", b + "</ul>"));
        });

        // the page a device's warnDescriptionUrl points to
        s.route("device/device/clientStatusList.do", r -> {
            Model.Device d = s.device(r.s("serialNo"));
            StringBuilder b = new StringBuilder("<p>状态：" + (d.runningState == 0 ? "行驶" : "停车") + "</p><ul>");
            for (Model.Message m : s.data.messages) {
                if (d.serialNo.equals(m.serialNo)) {
                    b.append("<li>").append(new java.util.Date(m.time)).append(" ").append(esc(s.alarmName(m.typeId))).append("</li>");
                }
            }
            return new TrackerServer.Raw("text/html; charset=utf-8", TrackerServer.html("设备" + d.serialNo + "状态", b + "</ul>"));
        });

        s.route("device/device/clientGetTrackingBySerialNo.do", r -> {
            Model.Device d = s.device(r.s("serialNo"));
            long start = r.l("start", 0), end = r.l("end", Long.MAX_VALUE);
            List<Object> list = new ArrayList<>();
            for (Model.Point p : d.track) {
                if (p.utcTime < start || p.utcTime > end) continue;
                list.add(map("utcTime", p.utcTime, "location", new Model.Loc(p.lat, p.lng), "speed", p.speed, "direction", p.direction));
            }
            return map("serialNo", d.serialNo, "number", d.number, "carName", d.carName, "historyList", list);
        });
    }

    /** The newest alarm of the device within the last day, or null. */
    static Model.Message currentWarning(TrackerServer s, Model.Device d) {
        Model.Message best = null;
        long since = System.currentTimeMillis() - 24 * 3600_000L;
        for (Model.Message m : s.data.messages) {
            if (d.serialNo.equals(m.serialNo) && m.time >= since && (best == null || m.time > best.time)) best = m;
        }
        return best;
    }

    static Object out(TrackerServer s, Model.Device d) {
        List<String> tagNames = new ArrayList<>();
        for (int id : d.tagIds) {
            Model.Tag t = s.tag(id);
            if (t != null) tagNames.add(t.name);
        }
        Model.Message w = currentWarning(s, d);
        boolean expired = d.expireAt != null && d.expireAt.compareTo(TrackerServer.day(0)) < 0;
        return map("deviceId", d.deviceId, "serialNo", d.serialNo, "deviceType", d.deviceType, "carName", d.carName,
                "number", d.number, "phone", d.simNo, "photo", photo(s, d), "usedState", d.usedState,
                "runningState", d.runningState, "warningType", w == null ? null : s.alarmName(w.typeId),
                "lastUtcTime", d.lastUtcTime, "lastLocation", d.lastLocation, "locationDescription", d.locationDescription,
                "tags", String.join(",", tagNames), "alertSpeed", d.alertSpeed, "createTime", d.createTime,
                "expireAt", d.expireAt, "isExpired", expired ? 1 : 0, "warnDescriptionUrl", s.url(d.warnDescriptionUrl));
    }

    /** The photo of the car bound to the device, else the device's own. */
    static String photo(TrackerServer s, Model.Device d) {
        for (Model.Car c : s.data.cars) if (d.serialNo.equals(c.serialNo) && c.photo != null) return c.photo;
        return d.photo;
    }

    static List<Object> out(TrackerServer s, List<Model.Device> list) {
        List<Object> res = new ArrayList<>();
        for (Model.Device d : list) res.add(out(s, d));
        return res;
    }

    static Object tagOut(Model.Tag t, boolean selected) {
        return map("tagId", t.tagId, "name", t.name, "selected", selected);
    }

    static Set<String> ids(String joined) {
        Set<String> set = new HashSet<>();
        if (joined != null) {
            for (String x : Arrays.asList(joined.split("[|,]"))) if (!x.trim().isEmpty()) set.add(x.trim());
        }
        return set;
    }

    static int parseOr(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean contains(String hay, String needle) {
        return hay != null && hay.contains(needle);
    }
}
