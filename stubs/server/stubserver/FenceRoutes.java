// Stand-in for the tracker's server, written for this project: per-device fences — circle fences
// (centre and radius) and area fences (a district), with paging, add, update, delete and info.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import static stubserver.TrackerServer.map;
import static stubserver.TrackerServer.ok;

final class FenceRoutes {
    private FenceRoutes() {
    }

    static final int CIRCLE = 1, AREA = 2;

    static void register(TrackerServer s) {
        s.route("rail/rail/clientListCircleRail.do", r -> list(s, r, CIRCLE));
        s.route("rail/rail/clientListDistrictRail.do", r -> list(s, r, AREA));
        s.route("rail/rail/clientAddCircleRail.do", r -> add(s, r, CIRCLE));
        s.route("rail/rail/clientAddDistrictRail.do", r -> add(s, r, AREA));
        s.route("rail/rail/clientUpdateCircleRail.do", r -> update(s, r, CIRCLE));
        s.route("rail/rail/clientUpdateDistrictRail.do", r -> update(s, r, AREA));

        s.route("rail/rail/clientDelRail.do", r -> {
            int id = r.i("id", -1);
            if (!s.data.fences.removeIf(f -> f.id == id)) throw new TrackerServer.Fail("围栏不存在");
            return ok(null, "删除成功");
        });

        s.route("rail/rail/clientGetRailInfo.do", r -> out(fence(s, r.i("railId", -1))));
    }

    private static Object list(TrackerServer s, TrackerServer.Req r, int type) {
        Model.User u = s.userParam(r);
        String serial = r.s("serialNo");
        List<Object> found = new ArrayList<>();
        for (Model.Fence f : s.data.fences) {
            if (f.type != type || f.ownerId != u.id) continue;
            if (serial != null && !serial.isEmpty() && !serial.equals(f.serialNo)) continue;
            found.add(out(f));
        }
        return map("list", TrackerServer.page(found, r.i("pageSize", 10), r.i("pageNum", 1)));
    }

    private static Object add(TrackerServer s, TrackerServer.Req r, int type) {
        Model.User u = s.userParam(r);
        Model.Device d = s.device(r.s("serialNo"));
        Model.Fence f = new Model.Fence();
        f.id = s.newId();
        f.type = type;
        f.ownerId = u.id;
        f.serialNo = d.serialNo;
        f.radius = 500;
        apply(r, f);
        if (f.name == null || f.name.isEmpty()) throw new TrackerServer.Fail("围栏名称不能为空");
        if (type == AREA && (f.districtCode == null || f.districtCode.isEmpty())) throw new TrackerServer.Fail("请选择区域");
        s.data.fences.add(f);
        return ok(map("id", f.id), "添加成功");
    }

    private static Object update(TrackerServer s, TrackerServer.Req r, int type) {
        Model.Fence f = fence(s, r.i("id", -1));
        if (f.type != type) throw new TrackerServer.Fail("围栏类型不符");
        apply(r, f);
        return ok(null, "修改成功");
    }

    private static void apply(TrackerServer.Req r, Model.Fence f) {
        if (r.has("name")) f.name = r.s("name");
        if (r.has("beginTime")) f.beginTime = r.s("beginTime");
        if (r.has("endTime")) f.endTime = r.s("endTime");
        if (r.has("isIn")) f.isIn = r.i("isIn", f.isIn);
        if (r.has("isOut")) f.isOut = r.i("isOut", f.isOut);
        if (f.type == CIRCLE) {
            if (r.has("centerLatitude")) f.centerLatitude = Double.parseDouble(r.s("centerLatitude"));
            if (r.has("centerLongitude")) f.centerLongitude = Double.parseDouble(r.s("centerLongitude"));
            if (r.has("radius")) f.radius = r.i("radius", f.radius);
        } else {
            if (r.has("districtCode")) f.districtCode = r.s("districtCode");
            if (r.has("districtName")) f.districtName = r.s("districtName");
        }
    }

    private static Model.Fence fence(TrackerServer s, int id) {
        for (Model.Fence f : s.data.fences) if (f.id == id) return f;
        throw new TrackerServer.Fail("围栏不存在");
    }

    private static Object out(Model.Fence f) {
        return map("id", f.id, "name", f.name, "beginTime", f.beginTime, "endTime", f.endTime,
                "radius", f.radius, "centerLatitude", f.centerLatitude, "centerLongitude", f.centerLongitude,
                "districtCode", f.districtCode, "districtName", f.districtName, "isIn", f.isIn, "isOut", f.isOut,
                "serialNo", f.serialNo, "type", f.type);
    }
}
