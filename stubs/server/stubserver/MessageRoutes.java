// Stand-in for the tracker's server, written for this project: alarm messages per user (overview
// by type, lists by type or device, mark read, delete) and each user's push settings.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.TrackerServer.map;
import static stubserver.TrackerServer.ok;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(TrackerServer s) {
        // one row per alarm type the user has messages of, newest first
        s.route("operating/push/pushMessage/clientGetKindMessageByUser.do", r -> {
            Map<Integer, Map<String, Object>> kinds = new LinkedHashMap<>();
            for (Model.Message m : s.messagesOf(s.userParam(r))) {
                Map<String, Object> k = kinds.computeIfAbsent(m.typeId, id -> map("messageTypeId", id,
                        "messageType", s.alarmName(id), "messageNumber", 0, "unReadNumber", 0,
                        "lastMessageTime", m.time, "haveNew", false));
                k.put("messageNumber", (Integer) k.get("messageNumber") + 1);
                if (!m.read) {
                    k.put("unReadNumber", (Integer) k.get("unReadNumber") + 1);
                    k.put("haveNew", true);
                }
            }
            return new ArrayList<>(kinds.values());
        });

        // messageTypeId 0: every type; serialNo narrows to one device
        s.route("operating/push/pushMessage/clientQueryMessageByMsgType.do", r -> {
            int type = r.i("messageTypeId", 0);
            String serial = r.s("serialNo");
            List<Model.Message> found = new ArrayList<>();
            for (Model.Message m : s.messagesOf(s.userParam(r))) {
                if (type != 0 && m.typeId != type) continue;
                if (serial != null && !serial.isEmpty() && !serial.equals(m.serialNo)) continue;
                found.add(m);
            }
            List<Object> list = new ArrayList<>();
            for (Model.Message m : TrackerServer.page(found, r.i("pageSize", 10), r.i("pageNum", 1))) list.add(out(s, m));
            return map("messageList", list);
        });

        // status 1 marks read, 0 unread; warnTypeId 0 means every type
        s.route("operating/push/pushMessage/clientSetMsgReadByType.do", r -> {
            int type = r.i("warnTypeId", 0);
            boolean read = r.i("status", 1) == 1;
            int n = 0;
            for (Model.Message m : s.messagesOf(s.userParam(r))) {
                if ((type == 0 || m.typeId == type) && m.read != read) {
                    m.read = read;
                    n++;
                }
            }
            return ok(map("count", n), "已标记" + n + "条消息");
        });

        s.route("operating/push/pushMessage/clientDeleteMsgs.do", r -> {
            Set<String> ids = new HashSet<>();
            JsonElement arr = r.body.get("messageIds");
            if (arr != null && arr.isJsonArray()) for (JsonElement e : arr.getAsJsonArray()) ids.add(e.getAsString());
            if (ids.isEmpty()) throw new TrackerServer.Fail("请选择要删除的消息");
            Model.User u = s.me(r);
            int before = s.data.messages.size();
            s.data.messages.removeIf(m -> m.ownerId == u.id && ids.contains(m.messageId));
            return ok(map("count", before - s.data.messages.size()), "删除成功");
        });

        s.route("operating/push/pushDevice/client_get_push_setting.do", r -> setting(s, s.userParam(r)));

        s.route("operating/push/pushDevice/client_push_setting.do", r -> {
            Model.User u = s.userParam(r);
            JsonObject kept = setting(s, u);
            for (String k : new String[]{"isReceivePush", "isPushSound", "warnTypeIds", "pushTimeList", "idFromPushService"}) {
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) kept.add(k, r.body.get(k).deepCopy());
            }
            if (r.s("idFromPushService") != null) u.pushId = r.s("idFromPushService");
            return ok(null, "设置成功");
        });
    }

    /** The user's push settings, made with defaults (all types, four time slots) on first use. */
    static JsonObject setting(TrackerServer s, Model.User u) {
        return s.pushSettings.computeIfAbsent(u.id, id -> {
            JsonObject o = new JsonObject();
            o.addProperty("user", u.name);
            o.addProperty("isReceivePush", 1);
            o.addProperty("isPushSound", 1);
            JsonArray types = new JsonArray();
            for (Model.AlarmType t : s.data.alarmTypes) types.add(t.id);
            o.add("warnTypeIds", types);
            JsonArray slots = new JsonArray();
            for (int i = 0; i < 4; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("isEnable", i == 0 ? 1 : 0);
                p.addProperty("beginTime", i == 0 ? "08:00" : "00:00");
                p.addProperty("endTime", i == 0 ? "20:00" : "00:00");
                for (int d = 1; d <= 7; d++) p.addProperty("isPush" + d, i == 0 ? 1 : 0);
                p.addProperty("pushDes", i == 0 ? "每天" : "");
                slots.add(p);
            }
            o.add("pushTimeList", slots);
            return o;
        });
    }

    static Object out(TrackerServer s, Model.Message m) {
        Model.Device d = s.deviceOrNull(m.serialNo);
        return map("messageId", m.messageId, "messageTypeId", m.typeId, "messageType", s.alarmName(m.typeId),
                "messageTime", m.time, "serialNo", m.serialNo, "number", d == null ? null : d.number,
                "location", m.location, "locationDescription", m.locationDescription, "railName", m.railName,
                "railId", m.railId, "speedWarnInfo", m.speedWarnInfo, "batteryPercentage", m.batteryPercentage,
                "timeInterval", m.timeInterval, "haveNew", !m.read, "delete", false);
    }
}
