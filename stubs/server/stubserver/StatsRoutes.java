// Stand-in for the tracker's server, written for this project: the statistics dashboard, computed
// from the devices and alarm messages held. A device counts as abnormal on a day when it raised an
// alarm that day; "first" of the seven days is yesterday, "seventh" seven days ago.
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.TrackerServer.dayStart;
import static stubserver.TrackerServer.map;

final class StatsRoutes {
    private StatsRoutes() {
    }

    private static final String[] ORD = {"first", "second", "third", "fourth", "fifth", "sixth", "seventh"};
    private static final String[] RANK = {"1st", "2nd", "3rd"};

    static void register(TrackerServer s) {
        s.route("user/client_get_monitor_info.do", r -> {
            Model.User u = s.userParam(r);
            int total = s.devicesOf(u).size();
            List<Model.Message> mine = s.messagesOf(u);
            int abnormalToday = alarmed(mine, dayStart(0), Long.MAX_VALUE);
            Map<String, Object> seven = new LinkedHashMap<>();
            for (int i = 0; i < 7; i++) {
                int bad = alarmed(mine, dayStart(-i - 1), dayStart(-i));
                seven.put(ORD[i] + "NormalDevice", Math.max(0, total - bad));
                seven.put(ORD[i] + "AbnormalDevice", bad);
            }
            long now = System.currentTimeMillis();
            List<Model.Message> week = since(mine, now - 7 * 86_400_000L);
            List<Model.Message> month = since(mine, now - 30 * 86_400_000L);

            Map<String, Object> top = new LinkedHashMap<>();
            List<Map.Entry<String, Integer>> types = ranked(month, m -> s.alarmName(m.typeId));
            List<Map.Entry<String, Integer>> devs = ranked(month, m -> m.serialNo);
            List<Map.Entry<String, Integer>> users = ranked(since(s.data.messages, now - 30 * 86_400_000L), m -> {
                Model.User o = s.userById(m.ownerId);
                return o == null ? null : o.name;
            });
            for (int i = 0; i < 3; i++) {
                if (i < types.size()) {
                    top.put("_$" + RANK[i] + "WarnType", types.get(i).getKey());
                    top.put("_$" + RANK[i] + "WarnCount", types.get(i).getValue());
                }
                if (i < devs.size()) {
                    top.put("_$" + RANK[i] + "SerialNo", devs.get(i).getKey());
                    top.put("_$" + RANK[i] + "CarNumber", number(s, devs.get(i).getKey()));
                }
                if (i < users.size()) {
                    top.put("_$" + RANK[i] + "UserName", users.get(i).getKey());
                    top.put("_$" + RANK[i] + "UserCount", users.get(i).getValue());
                }
            }
            return map("totalDevice", total, "normalDevice", Math.max(0, total - abnormalToday), "abnormalDevice", abnormalToday,
                    "lastSevenDay", seven, "weeklyReport", report(s, week), "monthlyReport", report(s, month),
                    "topMonthly", top);
        });
    }

    /** The most frequent alarm type and the device with most alarms; null when there were none. */
    private static Object report(TrackerServer s, List<Model.Message> list) {
        if (list.isEmpty()) return null;
        Map.Entry<String, Integer> type = ranked(list, m -> s.alarmName(m.typeId)).get(0);
        Map.Entry<String, Integer> dev = ranked(list, m -> m.serialNo).get(0);
        return map("warnType", type.getKey(), "warnCount", type.getValue(), "serialNo", dev.getKey(),
                "carNumber", number(s, dev.getKey()), "serialCount", dev.getValue());
    }

    private static String number(TrackerServer s, String serial) {
        Model.Device d = s.deviceOrNull(serial);
        return d == null || d.number == null ? "" : d.number;
    }

    private static int alarmed(List<Model.Message> list, long from, long to) {
        Set<String> serials = new HashSet<>();
        for (Model.Message m : list) if (m.time >= from && m.time < to) serials.add(m.serialNo);
        return serials.size();
    }

    private static List<Model.Message> since(List<Model.Message> list, long from) {
        List<Model.Message> res = new ArrayList<>();
        for (Model.Message m : list) if (m.time >= from) res.add(m);
        return res;
    }

    private static List<Map.Entry<String, Integer>> ranked(List<Model.Message> list, java.util.function.Function<Model.Message, String> key) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Model.Message m : list) {
            String k = key.apply(m);
            if (k != null) counts.merge(k, 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> res = new ArrayList<>(counts.entrySet());
        res.sort((a, b) -> b.getValue() - a.getValue());
        return res;
    }
}
