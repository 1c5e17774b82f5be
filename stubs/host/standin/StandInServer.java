// Stand-in for the remote server that commands the venue's lights (the one URL net/HttpSender posts
// to): an in-memory site with rooms, devices, scenes, places and wall keys on 127.0.0.1, answering
// each request.function the way the app's callbacks read it and storing what the app sends.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    /** The seeded site: site ID (sent as branch_id) and password (sent as identify_code). */
    public static final String SITE_ID = "1001", PASSWORD = "123456";
    public static final String BAD_LOGIN = "场所ID或密码错误";
    static final String[] LISTS = {"device_list", "scene_list", "song_scene_list", "event_scene_list", "data_room",
            "data_room_area", "data_room_type", "room_list", "function_list", "key_list", "zone_list"};

    /** Every request body received, in order. */
    public final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<>());
    /** Stored state by id; read it once the app has had its answer. */
    public final Map<String, JsonObject> rooms = new LinkedHashMap<>(), devices = new LinkedHashMap<>(),
            scenes = new LinkedHashMap<>(), zones = new LinkedHashMap<>(), types = new LinkedHashMap<>();
    /** Per wall panel MAC: the key last pressed on it, and its key mappings by key code. */
    public final Map<String, String> lastKey = new HashMap<>();
    public final Map<String, Map<String, JsonObject>> keyMaps = new HashMap<>();
    /** Per sensor device id: condition, on_off and the linked devices and scenes (scene_list). */
    public final Map<String, JsonObject> linkages = new HashMap<>();
    /** Applications for new device types (1008). */
    public final List<JsonObject> applications = new ArrayList<>();
    final JsonArray areas = new JsonArray(), roomTypes = new JsonArray(), functions = new JsonArray();
    private final HttpServer server;
    private int nextId = 500;

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    public StandInServer() throws IOException {
        this(0);
    }

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        seed();
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/lightControl/index";
    }

    /** The "request" object of the last body with this function code, or null. */
    public JsonObject lastRequest(String function) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                JsonObject q = requests.get(i).getAsJsonObject("request");
                if (q != null && function.equals(s(q, "function"))) return q;
            }
        }
        return null;
    }

    /** A wall panel reports a key press; 1019 then answers this key code. */
    public synchronized void pressKey(String mac, String keyCode) {
        lastKey.put(mac, keyCode);
    }

    private void seed() {
        areas.add(o("id", "1", "name", "Floor 1"));
        areas.add(o("id", "2", "name", "Floor 2"));
        roomTypes.add(o("id", "1", "name", "Small"));
        roomTypes.add(o("id", "2", "name", "Large"));
        rooms.put("101", o("room_id", "101", "room_no", "A01", "name", "A01", "mac", "000A00000101", "room_area_id", "1", "room_type_id", "1"));
        rooms.put("102", o("room_id", "102", "room_no", "A02", "name", "A02", "mac", "000A00000102", "room_area_id", "1", "room_type_id", "2"));
        rooms.put("103", o("room_id", "103", "room_no", "B01", "name", "B01", "room_area_id", "2", "room_type_id", "1"));
        String[] typeNames = {"Relay", "LED light", "LED sound light", "Moving head", "Wall panel", "", "", "", "", "PIR sensor"};
        for (int t : new int[] {0, 1, 2, 3, 4, 9})
            types.put("1" + t, o("device_type_id", "1" + t, "type", t, "name", typeNames[t], "photo_url", "img/type" + t + ".png"));
        for (String[] z : new String[][] {{"1", "Stage", "0"}, {"2", "Bar", "0"}, {"3", "Ceiling", "1"}, {"4", "Door", "1"}})
            zones.put(z[0], o("zone_id", z[0], "zone_name", z[1], "name", z[1], "type", Integer.parseInt(z[2])));
        device("201", "10", "Stage relay", "101", "1", 1);
        device("202", "11", "Ceiling LED", "101", "3", 1);
        device("203", "12", "Bar sound LED", "101", "2", 0);
        device("204", "13", "Stage moving head", "101", "1", 1);
        device("205", "14", "Door wall panel", "101", "4", 1);
        device("206", "19", "Door PIR", "101", "4", 1);
        device("207", "11", "B01 LED", "103", "3", 0);
        device("208", "10", "New relay", null, null, 1);
        device("209", "13", "New moving head", null, null, 1);
        device("210", "19", "New PIR", null, null, 1);
        scene("301", "1", "Party", "1");
        scene("302", "2", "Slow song", "1");
        scene("303", "2", "Rock", "0");
        scene("304", "3", "Birthday", "1");
        String[][] fns = {{"All on", "F01"}, {"All off", "F02"}, {"Volume up", "F03"}, {"Volume down", "F04"}};
        for (String[] f : fns) functions.add(o("name", f[0], "code", f[1]));
        String panel = s(devices.get("205"), "mac");
        lastKey.put(panel, "02");
        keyMaps.put(panel, new LinkedHashMap<>(Map.of("01", o("key_code", "01", "key_name", "All on", "key_type", 0, "key_function_id", "F01", "on_off", 0))));
        JsonArray linked = new JsonArray();
        linked.add(entry(devices.get("202"), "0"));
        linked.add(o("linkage_type", "1", "scene_id", "301", "type", "1", "scene_type", "1", "name", "Party", "scene_name", "Party"));
        linkages.put("206", o("condition", 1, "on_off", 1, "scene_list", linked));
    }

    private JsonObject device(String id, String typeId, String name, String roomId, String zoneId, int status) {
        JsonObject t = types.get(typeId);
        JsonObject d = o("device_id", id, "mac", "ACCF23000" + id.charAt(0) + id.substring(1), "device_name", name,
                "type", t.get("type"), "device_type_id", typeId, "device_type_name", s(t, "name"), "zone_id", zoneId,
                "is_visible", "1", "url", s(t, "photo_url"), "status", status, "room_id", roomId);
        devices.put(id, d);
        return d;
    }

    private JsonObject entry(JsonObject d, String linkage) {
        return o("id", "" + nextId++, "type", d.get("type").getAsString(), "device_id", s(d, "device_id"), "device_name", s(d, "device_name"),
                "url", s(d, "url"), "on_off", "1", "device_on_off", "1", "led_hue", "0", "led_lightness", "120", "led_saturation", "240",
                "led_voice_light_type", "1", "twinkle_on_off", "1", "time", "100", "linkage_type", linkage);
    }

    private void scene(String id, String type, String name, String visible) {
        JsonArray items = new JsonArray();
        for (JsonObject d : devices.values())
            if (d.get("type").getAsInt() < 4) items.add(entry(d, null));
        scenes.put(id, o("scene_id", id, "id", id, "type", type, "name", name, "visibility", visible, "items", items));
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = answer(JsonParser.parseString(body).getAsJsonObject());
        } catch (RuntimeException e) {
            answer = o("response", reply("请求格式错误"));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized JsonObject answer(JsonObject body) {
        requests.add(body);
        JsonObject q = body.has("request") ? body.getAsJsonObject("request") : new JsonObject();
        JsonObject r = reply(null);
        try {
            String fn = "" + s(q, "function");
            if (!"1024".equals(fn) && !SITE_ID.equals(s(q, "branch_id"))) throw new Fail("场所ID无效，请重新登录");
            route(fn, q, r);
        } catch (Fail f) {
            r = reply(f.getMessage());
        }
        return o("response", r);
    }

    /** A response with every list the callbacks read present; error null means success. */
    private static JsonObject reply(String error) {
        JsonObject r = o("result_code", error == null, "error_msg", error);
        for (String l : LISTS) r.add(l, new JsonArray());
        return r;
    }

    private void route(String fn, JsonObject q, JsonObject r) {
        JsonObject room, d, sc;
        switch (fn) {
            case "1024":
                if (!SITE_ID.equals(s(q, "branch_id")) || !PASSWORD.equals(s(q, "identify_code"))) throw new Fail(BAD_LOGIN);
                r.addProperty("branch_id", SITE_ID);
                break;
            case "1001":
                for (JsonObject z : zones.values()) list(r, "zone_list").add(z.deepCopy());
                break;
            case "1002":
                zoneOperation(q);
                break;
            case "1003":
            case "1004":
                for (JsonObject t : types.values()) list(r, "zone_list").add(t.deepCopy());
                break;
            case "1005":
                for (JsonObject x : devices.values()) list(r, "device_list").add(out(x));
                break;
            case "1006":
                deviceEdit(q);
                break;
            case "1007":
            case "1018":
                d = need(devices, s(q, "device_id"), "设备不存在");
                if ("1018".equals(fn) && d.get("type").getAsInt() != 9) throw new Fail("该设备不是感应器");
                devices.remove(s(d, "device_id"));
                linkages.remove(s(d, "device_id"));
                for (JsonObject x : scenes.values())
                    for (Iterator<JsonElement> it = x.getAsJsonArray("items").iterator(); it.hasNext(); )
                        if (s(d, "device_id").equals(s(it.next().getAsJsonObject(), "device_id"))) it.remove();
                break;
            case "1009":
            case "1031":
                room = room(q);
                for (JsonObject x : devices.values())
                    if (s(room, "room_id").equals(s(x, "room_id"))) list(r, "device_list").add(out(x));
                break;
            case "1010":
                room = room(q);
                d = need(devices, s(q, "device_id"), "设备不存在");
                if ("0".equals(s(q, "opera_type"))) d.addProperty("room_id", s(room, "room_id"));
                else if (!"1".equals(s(q, "opera_type"))) throw new Fail("操作类型错误");
                else if (!s(room, "room_id").equals(s(d, "room_id"))) throw new Fail("设备不在该包房");
                else d.remove("room_id");
                break;
            case "1011":
                String kind = s(q, "type");
                String[] names = {null, "scene_list", "song_scene_list", "event_scene_list"};
                for (JsonObject x : scenes.values()) {
                    if (kind != null && !"0".equals(kind) && !kind.equals(s(x, "type"))) continue;
                    JsonObject copy = x.deepCopy();
                    copy.remove("items");
                    list(r, names[Integer.parseInt(s(x, "type"))]).add(copy);
                }
                break;
            case "1012":
                sc = need(scenes, s(q, "id"), "情景不存在");
                List<String> used = new ArrayList<>();
                for (JsonElement e : sc.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("is_visibility", "1".equals(s(sc, "visibility")) ? 1 : 0);
                    list(r, "scene_list").add(item);
                    used.add(s(item, "device_id"));
                }
                for (JsonObject x : devices.values())
                    if (!used.contains(s(x, "device_id"))) list(r, "device_list").add(out(x));
                break;
            case "1013":
                sceneSave(q);
                break;
            case "1014":
                sc = need(scenes, s(q, "scene_id"), "情景不存在");
                if (!"1".equals(s(sc, "type"))) throw new Fail("只能删除自定义情景");
                scenes.remove(s(sc, "scene_id"));
                break;
            case "1015":
                room(q);
                need(scenes, s(q, "scene_id"), "情景不存在");
                break;
            case "1016":
                linkageSave(q);
                break;
            case "1017":
                d = need(devices, s(q, "device_id"), "设备不存在");
                JsonObject link = linkages.get(s(d, "device_id"));
                if (link == null) link = o("condition", Integer.parseInt(q.has("condition") ? s(q, "condition") : "0"), "on_off", 0, "scene_list", new JsonArray());
                for (Map.Entry<String, JsonElement> e : link.deepCopy().entrySet()) r.add(e.getKey(), e.getValue());
                break;
            case "1019":
                d = byMac(s(q, "device_mac"));
                if (lastKey.get(s(d, "mac")) != null) r.addProperty("key_code", lastKey.get(s(d, "mac")));
                break;
            case "1020":
                d = byMac(s(q, "device_id"));
                if (s(q, "key_code") == null || s(q, "key_code").isEmpty()) throw new Fail("请先获取键值");
                try {
                    keyMaps.computeIfAbsent(s(d, "mac"), k -> new LinkedHashMap<>()).put(s(q, "key_code"), o("key_code", s(q, "key_code"),
                            "key_name", s(q, "key_name"), "key_type", Integer.parseInt(s(q, "key_type")), "key_function_id", s(q, "key_function_id"),
                            "scene_type", s(q, "scene_type"), "on_off", Integer.parseInt(s(q, "on_off"))));
                } catch (NumberFormatException e) {
                    throw new Fail("按键类型错误");
                }
                break;
            case "1021":
                d = byMac(s(q, "device_id"));
                for (JsonObject k : keyMaps.getOrDefault(s(d, "mac"), Map.of()).values()) list(r, "key_list").add(k.deepCopy());
                break;
            case "1022":
                String mac = s(q, "mac");
                if (mac == null || mac.isEmpty()) throw new Fail("MAC不能为空");
                room = room(q);
                if (room.has("mac") && !"2".equals(s(q, "type"))) {
                    r.addProperty("exist", 1);
                    break;
                }
                for (JsonObject x : rooms.values())
                    if (mac.equals(s(x, "mac"))) x.remove("mac");
                room.addProperty("mac", mac);
                r.addProperty("exist", 0);
                break;
            case "1023":
                for (JsonObject x : rooms.values())
                    if (x.has("mac")) list(r, "scene_list").add(o("name", s(x, "name"), "mac", s(x, "mac")));
                break;
            case "1025":
                for (JsonObject x : rooms.values()) {
                    JsonObject bean = roomOut(x);
                    if (match(q, "room_area_id", s(x, "room_area_id")) && match(q, "room_type_id", s(x, "room_type_id"))
                            && match(q, "room_status", bean.get("configure_status").getAsString()))
                        list(r, "data_room").add(bean);
                }
                r.add("data_room_area", areas.deepCopy());
                r.add("data_room_type", roomTypes.deepCopy());
                break;
            case "1026":
                d = need(devices, s(q, "device_id"), "设备不存在");
                if (d.has("room_id")) list(r, "room_list").add(roomOut(rooms.get(s(d, "room_id"))));
                break;
            case "1027":
                room = room(q);
                d = need(devices, s(q, "device_id"), "设备不存在");
                if (!s(room, "room_id").equals(s(d, "room_id"))) throw new Fail("设备不在该包房");
                d.addProperty("status", "1".equals(s(q, "on_off")) ? 1 : 0);
                break;
            case "1028":
                room = room(q);
                need(scenes, s(q, "scene_id"), "情景不存在");
                room.addProperty("scene_id", s(q, "scene_id"));
                room.addProperty("scene_on_off", s(q, "on_off"));
                break;
            case "1029":
                room = room(q);
                for (JsonObject x : devices.values())
                    if (!s(room, "room_id").equals(s(x, "room_id"))) list(r, "device_list").add(out(x));
                break;
            case "1030":
                room(q);
                byMac(s(q, "mac"));
                break;
            case "1032":
                room(q);
                break;
            case "1033":
                r.add("function_list", functions.deepCopy());
                break;
            case "1034":
                room = room(q);
                if (room.has("mac")) r.addProperty("mac", s(room, "mac"));
                break;
            case "1008":
                name(q);
                applications.add(q.deepCopy());
                break;
            default:
                throw new Fail("未知功能");
        }
    }

    private void zoneOperation(JsonObject q) {
        String op = s(q, "opera_type"), name = "2".equals(op) ? null : name(q);
        if ("0".equals(op)) {
            String id = "" + nextId++;
            zones.put(id, o("zone_id", id, "zone_name", name, "name", name, "type", 1));
            return;
        }
        if (!"1".equals(op) && !"2".equals(op)) throw new Fail("操作类型错误");
        JsonObject z = need(zones, s(q, "zoom_id"), "位置不存在");
        if (z.get("type").getAsInt() == 0) throw new Fail("模板位置不可修改");
        if ("1".equals(op)) {
            z.addProperty("zone_name", name);
            z.addProperty("name", name);
        } else {
            zones.remove(s(z, "zone_id"));
            for (JsonObject x : devices.values())
                if (s(z, "zone_id").equals(s(x, "zone_id"))) x.remove("zone_id");
        }
    }

    private void deviceEdit(JsonObject q) {
        String name = name(q), zone = s(q, "zone_id");
        if (zone != null) need(zones, zone, "位置不存在");
        JsonObject d;
        if ("0".equals(s(q, "opera_type"))) d = device("" + nextId++, s(need(types, s(q, "device_type_id"), "设备类型不存在"), "device_type_id"), name, null, zone, 0);
        else if ("1".equals(s(q, "opera_type"))) d = need(devices, s(q, "device_id"), "设备不存在");
        else throw new Fail("操作类型错误");
        d.addProperty("device_name", name);
        d.addProperty("zone_id", zone);
        if (q.has("is_visible")) d.addProperty("is_visible", s(q, "is_visible"));
    }

    private void sceneSave(JsonObject q) {
        String name = name(q);
        JsonArray items = q.has("scene_list") ? q.getAsJsonArray("scene_list").deepCopy() : new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            need(devices, s(item, "device_id"), "设备不存在");
            if (s(item, "id") == null || s(item, "id").isEmpty()) item.addProperty("id", "" + nextId++);
        }
        JsonObject sc;
        if ("0".equals(s(q, "operate_type"))) {
            String id = "" + nextId++;
            sc = o("scene_id", id, "id", id, "type", "1");
            scenes.put(id, sc);
        } else {
            sc = need(scenes, s(q, "scene_id"), "情景不存在");
            if (!"1".equals(s(sc, "type"))) throw new Fail("只能修改自定义情景");
        }
        sc.addProperty("name", name);
        sc.addProperty("visibility", "0".equals(s(q, "is_visible")) ? "0" : "1");
        sc.add("items", items);
    }

    private void linkageSave(JsonObject q) {
        JsonArray items = q.has("device_list") ? q.getAsJsonArray("device_list").deepCopy() : new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if ("1".equals(s(item, "linkage_type"))) need(scenes, s(item, "scene_id"), "情景不存在");
            else need(devices, s(item, "device_id"), "设备不存在");
        }
        String name = name(q), zone = s(q, "zone_id");
        if (zone != null) need(zones, zone, "位置不存在");
        JsonObject d;
        if ("0".equals(s(q, "operate_type"))) d = device("" + nextId++, s(need(types, s(q, "type_id"), "设备类型不存在"), "device_type_id"), name, null, zone, 0);
        else d = need(devices, s(q, "device_id"), "设备不存在");
        d.addProperty("device_name", name);
        d.addProperty("zone_id", zone);
        linkages.put(s(d, "device_id"), o("condition", "1".equals(s(q, "condition")) ? 1 : 0, "on_off", "1".equals(s(q, "on_off")) ? 1 : 0, "scene_list", items));
    }

    private JsonObject room(JsonObject q) {
        JsonObject room = need(rooms, s(q, "room_id"), "包房不存在");
        if (q.has("room_no") && !s(q, "room_no").equals(s(room, "room_no"))) throw new Fail("包房不存在");
        return room;
    }

    private JsonObject byMac(String mac) {
        for (JsonObject d : devices.values())
            if (s(d, "mac").equals(mac) || s(d, "device_id").equals(mac)) return d;
        throw new Fail("设备不存在");
    }

    /** A device as the callbacks read it: with its place name and its room name (absent when in no room). */
    private JsonObject out(JsonObject d) {
        JsonObject copy = d.deepCopy();
        if (zones.containsKey(s(d, "zone_id"))) copy.addProperty("zone_name", s(zones.get(s(d, "zone_id")), "zone_name"));
        if (d.has("room_id")) copy.addProperty("name", s(rooms.get(s(d, "room_id")), "name"));
        return copy;
    }

    /** A room as DataRoomBean: id is its box MAC; configured when a device is in it. */
    private JsonObject roomOut(JsonObject room) {
        int configured = 0;
        for (JsonObject d : devices.values())
            if (s(room, "room_id").equals(s(d, "room_id"))) configured = 1;
        return o("id", s(room, "mac"), "name", s(room, "name"), "room_id", s(room, "room_id"), "room_no", s(room, "room_no"), "configure_status", configured);
    }

    private static String name(JsonObject q) {
        String name = s(q, "name");
        if (name == null || name.trim().isEmpty()) throw new Fail("名称不能为空");
        return name;
    }

    private static boolean match(JsonObject q, String key, String value) {
        String want = s(q, key);
        return want == null || want.isEmpty() || want.equals(value);
    }

    private static JsonObject need(Map<String, JsonObject> map, String id, String msg) {
        if (id == null || !map.containsKey(id)) throw new Fail(msg);
        return map.get(id);
    }

    private static JsonArray list(JsonObject r, String name) {
        return r.getAsJsonArray(name);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }
}
