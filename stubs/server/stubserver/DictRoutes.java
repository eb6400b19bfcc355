// Stand-in for the tracker's server, written for this project: dictionaries from the data file —
// alarm (warning) types, car colours, car brands with first letters, and regions (provinces have
// parent "0", their cities or districts have the province's code as parent).
package stubserver;

import java.util.ArrayList;
import java.util.List;

import static stubserver.TrackerServer.map;

final class DictRoutes {
    private DictRoutes() {
    }

    static void register(TrackerServer s) {
        s.route("system/dict/warningType/clientQueryDictWarnType.do", r -> {
            List<Object> list = new ArrayList<>();
            for (Model.AlarmType t : s.data.alarmTypes) list.add(map("id", t.id, "name", t.name));
            return list;
        });

        s.route("system/common/dictColor/clientQueryDictColor.do", r -> {
            List<Object> list = new ArrayList<>();
            for (String c : s.data.colors) list.add(map("color", c));
            return list;
        });

        s.route("system/dict/dictCarModel/queryAll.do", r -> {
            List<Model.Brand> sorted = new ArrayList<>(s.data.carBrands);
            sorted.sort((a, b) -> a.firstLetter.compareTo(b.firstLetter));
            List<Object> list = new ArrayList<>();
            for (Model.Brand b : sorted) list.add(map("brand", b.brand, "firstLetter", b.firstLetter));
            return list;
        });

        // no districtCode (or "0"): the provinces
        s.route("region/region/clientQueryRegion.do", r -> {
            String parent = r.s("districtCode");
            if (parent == null || parent.isEmpty()) parent = "0";
            List<Object> list = new ArrayList<>();
            for (Model.Region g : s.data.regions) {
                if (parent.equals(g.parent)) list.add(map("districtCode", g.districtCode, "districtName", g.districtName));
            }
            return list;
        });
    }
}
