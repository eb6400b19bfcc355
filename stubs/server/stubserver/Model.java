// Stand-in for the tracker's server, written for this project: the records it keeps in memory.
// The data file (stubs/data/tracker-data.json) is read straight into these classes; fields ending
// in "min"/"minutesAgo"/"DaysAgo"/"InDays" are offsets from the moment the server starts.
package stubserver;

import java.util.ArrayList;
import java.util.List;

final class Model {
    private Model() {
    }

    static final class Loc {
        double lat;
        double lng;

        Loc() {
        }

        Loc(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    static final class User {
        int id;
        String name, password, alias, phone, email, avatar;
        int mapType = 1, isOrganization, isIdentity = 2;
        String realName, identityCard, frontViewPhoto, backViewPhoto;
        String organizationName, organizationCode;
        String wechatOpenId, wechatUnionId, pushId;
    }

    static final class Point {
        long min;
        long utcTime;
        double lat, lng, speed, direction;
    }

    static final class Command {
        int typeId, transferInterval;
        String name;
        long time;
    }

    static final class Device {
        int deviceId, ownerId, usedState, runningState, alertSpeed;
        String serialNo, deviceType, carName, number, simNo, photo;
        String createTime, expireAt, locationDescription, warnDescriptionUrl;
        Loc lastLocation;
        Long lastMinutesAgo;
        Integer createdDaysAgo, expiresInDays; // data file: dates relative to the start
        long lastUtcTime;
        List<Integer> tagIds = new ArrayList<>();
        List<Point> track = new ArrayList<>();
        List<Command> commands = new ArrayList<>();
    }

    static final class Message {
        String messageId, serialNo, locationDescription;
        int typeId, ownerId;
        long min, time;
        boolean read;
        Loc location;
        String railName, speedWarnInfo, batteryPercentage, timeInterval;
        Integer railId;
    }

    static final class Fence {
        int id, type, ownerId, radius, isIn, isOut; // type 1 circle, 2 area
        String serialNo, name, beginTime, endTime, districtCode, districtName;
        double centerLatitude, centerLongitude;
    }

    static final class Car {
        int ownerId, installPosition, installDevice;
        String carName, number, brand, color, buyTime, driver, photo;
        String serialNo; // the device the car is bound to, or null
    }

    static final class Tag {
        int tagId, ownerId;
        String name;
    }

    static final class Record {
        int ownerId, purchaseAmount, purchaseStatus; // 10 pending, 20 paid, 30 cancelled, 40 expired
        String orderNo, serialNo, expireAt;
        long minutesAgo, purchaseTime;
        Integer expiresInDays;
    }

    static final class AlarmType {
        int id;
        String name;
    }

    static final class Brand {
        String brand, firstLetter;
    }

    static final class Region {
        String districtCode, districtName, parent;
    }

    static final class Version {
        int versionCode;
        String versionName, content, createTime;
    }

    /** The data file as a whole. */
    static final class Data {
        List<User> users = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Device> devices = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Fence> fences = new ArrayList<>();
        List<Car> cars = new ArrayList<>();
        List<Record> records = new ArrayList<>();
        List<AlarmType> alarmTypes = new ArrayList<>();
        List<String> colors = new ArrayList<>();
        List<Brand> carBrands = new ArrayList<>();
        List<Region> regions = new ArrayList<>();
        List<Version> versions = new ArrayList<>();
        String activationPhone;
        int rechargeAmount;
    }
}
