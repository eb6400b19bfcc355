// Stand-in for the tracker's server, written for this project: each user's cars (add, update,
// detail, query) and binding a car to a GPS device or unbinding it.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import static stubserver.TrackerServer.map;
import static stubserver.TrackerServer.ok;

final class CarRoutes {
    private CarRoutes() {
    }

    static void register(TrackerServer s) {
        // type 1: cars bound to a device, 2: cars not bound, other: all; keyword: part of the plate
        s.route("car/car/clientQueryCarInfo.do", r -> {
            Model.User u = s.me(r);
            int type = r.i("type", 0);
            String kw = r.s("keyword");
            List<Object> list = new ArrayList<>();
            for (Model.Car c : s.data.cars) {
                if (c.ownerId != u.id) continue;
                if (type == 1 && c.serialNo == null || type == 2 && c.serialNo != null) continue;
                if (kw != null && !kw.isEmpty() && (c.number == null || !c.number.contains(kw))) continue;
                list.add(out(c));
            }
            return list;
        });

        s.route("car/car/clientAddCar.do", r -> {
            Model.User u = s.me(r);
            String number = r.need("number", "车牌号");
            if (car(s, u, number) != null) throw new TrackerServer.Fail("车牌号已存在");
            Model.Car c = new Model.Car();
            c.ownerId = u.id;
            c.number = number;
            apply(s, r, c);
            s.data.cars.add(c);
            return ok(null, "添加成功");
        });

        s.route("car/car/clientUpdateCar.do", r -> {
            Model.Car c = car(s, s.me(r), r.need("number", "车牌号"));
            if (c == null) throw new TrackerServer.Fail("车辆不存在");
            apply(s, r, c);
            if (c.serialNo != null) {
                Model.Device d = s.deviceOrNull(c.serialNo);
                if (d != null) d.carName = c.carName;
            }
            return ok(null, "修改成功");
        });

        s.route("car/car/clientQueryCarDetailInfo.do", r -> {
            Model.User u = s.me(r);
            String number = r.s("number");
            if ((number == null || number.isEmpty()) && r.s("serialNo") != null) number = s.device(r.s("serialNo")).number;
            Model.Car c = car(s, u, number);
            if (c == null) throw new TrackerServer.Fail("车辆不存在");
            return out(c);
        });

        s.route("device/device/clientBindCar.do", r -> {
            Model.User u = s.me(r);
            Model.Device d = s.device(r.s("deviceSerialNo"));
            String number = r.need("number", "车牌号");
            Model.Car c = car(s, u, number);
            if (c == null) {
                c = new Model.Car();
                c.ownerId = u.id;
                c.number = number;
                s.data.cars.add(c);
            }
            if (r.s("carName") != null) c.carName = r.s("carName");
            c.installPosition = r.i("installPosition", c.installPosition);
            c.installDevice = r.i("installDevice", c.installDevice);
            for (Model.Car other : s.data.cars) if (d.serialNo.equals(other.serialNo)) other.serialNo = null;
            Model.Device old = s.deviceOrNull(c.serialNo);
            if (old != null) {
                old.number = null;
                old.carName = null;
            }
            c.serialNo = d.serialNo;
            d.number = c.number;
            d.carName = c.carName;
            return ok(null, "绑定成功");
        });

        s.route("device/device/clientUnBindCar.do", r -> {
            Model.Device d = s.device(r.s("deviceSerialNo"));
            if (d.number == null) throw new TrackerServer.Fail("设备未绑定车辆");
            for (Model.Car c : s.data.cars) if (d.serialNo.equals(c.serialNo)) c.serialNo = null;
            d.number = null;
            d.carName = null;
            return ok(null, "解绑成功");
        });
    }

    private static void apply(TrackerServer s, TrackerServer.Req r, Model.Car c) {
        if (r.has("carName")) c.carName = r.s("carName");
        if (r.has("brand")) c.brand = r.s("brand");
        if (r.has("color")) c.color = r.s("color");
        if (r.has("buyTime")) c.buyTime = r.s("buyTime");
        if (r.has("driver")) c.driver = r.s("driver");
        if (r.has("photo")) c.photo = s.keepPicture(r.s("photo"));
        if (r.has("installPosition")) c.installPosition = r.i("installPosition", 0);
        if (r.has("installDevice")) c.installDevice = r.i("installDevice", 0);
    }

    private static Model.Car car(TrackerServer s, Model.User u, String number) {
        if (number == null) return null;
        for (Model.Car c : s.data.cars) if (c.ownerId == u.id && number.equals(c.number)) return c;
        return null;
    }

    private static Object out(Model.Car c) {
        return map("carName", c.carName, "number", c.number, "brand", c.brand, "color", c.color, "buyTime", c.buyTime,
                "driver", c.driver, "installPosition", c.installPosition, "installDevice", c.installDevice, "photo", c.photo);
    }
}
