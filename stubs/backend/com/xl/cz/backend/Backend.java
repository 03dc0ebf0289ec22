/*
 * Serves an in-memory imitation of the app's HTTP API, a WeChat sign-in endpoint and uploaded
 * files from one JDK HttpServer per JVM. A path under the API prefix splits into action, URL
 * values, token for actions outside OPEN, nonce and sign. The token maps to a provider, and each
 * action reads or changes that provider's JSON object while holding LOCK. API replies are
 * errcode/errmsg/success/data envelopes, and any stored /files/ path in them is rewritten to a URL
 * on the request's Host. start loads the seed and clears every map only when no server is running,
 * so state lasts until stop and the next start.
 */
package com.xl.cz.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend (the icar-wrapper-web API that AppContants names), with two plain
 * stand-ins inside it: the SMS gateway (it writes each code it sends to the log and keeps it) and
 * WeChat's sign-in API under /wx. State is kept in memory, loaded from the class path resource
 * backend-seed.json; uploads are stored in a temp dir and served back under /files/.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=com.xl.cz.backend.Backend
 * -Dexec.classpathScope=test [-Dcz.port=8082]; tests call start(port) and stop().
 */
public class Backend {

    private static final String API = "/icar-wrapper-web/api/";
    /** Actions signed without a token: their paths end in values, nonce, sign; all others in values, token, nonce, sign. */
    private static final Set<String> OPEN = Set.of("providerLoginConfirmSms", "regedit", "login", "loginByPassword",
            "loginByLoginCode", "loginThirdParty", "findPassword", "checkOpenIdExists", "getUserAgreement",
            "getServiceAllCityList", "getBrandModeByParentId", "getCarRentPriceById");
    /** The app registered with WeChat: the same settings, and defaults, as AppConfig's. */
    private static final String WX_APP_ID = System.getProperty("cz.wx.appid", "YOUR_WX_APP_ID");
    private static final String WX_APP_SECRET = System.getProperty("cz.wx.secret", "YOUR_WX_APP_SECRET");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Object LOCK = new Object();
    private static final Random RANDOM = new Random();

    private static HttpServer server;
    private static Path fileDir;
    private static JsonObject seed;
    private static JsonArray providers;
    /** Brand tree: node by id, and the children (as CarBrandModel) by parent id, "0" for brands. */
    private static final Map<String, JsonObject> nodes = new HashMap<>();
    private static final Map<String, JsonArray> children = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, String> wxTokens = new HashMap<>();

    public static void main(String[] args) throws IOException {
        System.out.println("backend on port " + start(Integer.getInteger("cz.port", 8082)));
    }

    /** Starts the one server of this JVM with fresh seed data; port 0 picks a free port. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            synchronized (LOCK) {
                load();
            }
            server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/", Backend::handle);
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (LOCK) {
            return smsCodes.get(phone);
        }
    }

    private static void load() throws IOException {
        try (Reader r = new InputStreamReader(Backend.class.getClassLoader().getResourceAsStream("backend-seed.json"), UTF_8)) {
            seed = GSON.fromJson(r, JsonObject.class);
        }
        providers = seed.getAsJsonArray("providers");
        fileDir = Files.createTempDirectory("cz-backend-files");
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            Files.write(fileDir.resolve(f.getKey()), Base64.getDecoder().decode(f.getValue().getAsString()));
        }
        nodes.clear();
        children.clear();
        tokens.clear();
        smsCodes.clear();
        wxTokens.clear();
        addNodes(seed.getAsJsonArray("brands"), "0", "", "");
    }

    private static void addNodes(JsonArray list, String parentId, String parentName, String logo) {
        for (JsonElement e : list) {
            JsonObject n = e.getAsJsonObject();
            String fullName = parentName.isEmpty() ? str(n, "name") : parentName + " " + str(n, "name");
            String brandLogo = n.has("brandLogo") ? str(n, "brandLogo") : logo;
            JsonObject model = pick(n, "id", "name");
            model.addProperty("fullName", fullName);
            model.addProperty("brandLogo", brandLogo);
            children.computeIfAbsent(parentId, k -> new JsonArray()).add(model);
            nodes.put(str(n, "id"), n);
            if (n.has("children")) addNodes(n.getAsJsonArray("children"), str(n, "id"), fullName, brandLogo);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                Path file = fileDir.resolve(path.substring(7));
                if (path.indexOf('/', 7) < 0 && !path.contains("..") && Files.isRegularFile(file)) {
                    String guessed = URLConnection.guessContentTypeFromName(file.toString());
                    type = guessed == null ? "application/octet-stream" : guessed;
                    out = Files.readAllBytes(file);
                } else {
                    status = 404;
                    out = "not found".getBytes(UTF_8);
                    type = "text/plain";
                }
            } else {
                Object reply;
                synchronized (LOCK) {
                    if (path.startsWith("/wx/sns/")) reply = wx(path.substring(8), query(ex.getRequestURI().getRawQuery()));
                    else if (path.startsWith(API)) reply = api(path.substring(API.length()).split("/"), body,
                            ex.getRequestHeaders().getFirst("Content-Type"));
                    else reply = fail(404, "接口不存在");
                }
                // Stored file paths are answered as URLs on the address the client used.
                String host = "\"http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
                out = GSON.toJson(reply).replace("\"/files/", host).getBytes(UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(fail(500, "服务器错误")).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** seg: part, action, url values..., [token], nonce, sign. */
    private static Object api(String[] seg, byte[] body, String contentType) throws IOException {
        String action = seg.length > 1 ? seg[1] : "";
        int count = seg.length - 2 - (OPEN.contains(action) ? 2 : 3);
        if (count < 0) return fail(404, "接口不存在");
        String[] v = new String[count];
        for (int i = 0; i < count; i++) v[i] = URLDecoder.decode(seg[2 + i], UTF_8);
        JsonObject in = contentType != null && contentType.startsWith("application/json")
                ? GSON.fromJson(new String(body, UTF_8), JsonObject.class) : null;
        if (in == null) in = new JsonObject();
        JsonObject p = null;
        if (!OPEN.contains(action)) {
            p = find("id", tokens.get(seg[seg.length - 3]));
            if (p == null) return fail(401, "登录已失效，请重新登录");
        }
        String phone = str(in, "phone");
        switch (action) {
            case "providerLoginConfirmSms": {
                if (!phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[SMS] 发送验证码 " + code + " 至 " + phone);
                return ok("发送成功");
            }
            case "regedit":
                if (!phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
                if (find("phone", phone) != null) return fail(1, "该手机号已注册");
                if (str(in, "password").isEmpty()) return fail(1, "请输入密码");
                if (!checkSms(in)) return fail(1, "验证码错误");
                newProvider(phone).addProperty("password", str(in, "password"));
                return ok("注册成功");
            case "login":
                p = find("phone", phone);
                if (p == null) return fail(1, "该手机号未注册");
                if (!checkSms(in)) return fail(1, "验证码错误");
                return ok(login(p));
            case "loginByPassword":
                p = find("phone", phone);
                if (p == null) return fail(1, "该手机号未注册");
                if (str(in, "password").isEmpty() || !str(in, "password").equals(str(p, "password"))) return fail(1, "密码错误");
                return ok(login(p));
            case "loginByLoginCode":
                p = find("id", str(in, "loginCode"));
                return p == null ? fail(1, "登录信息已失效，请重新登录") : ok(login(p));
            case "loginThirdParty": {
                String loginType = str(in, "loginType"), openId = str(in, "openId");
                if (openId.isEmpty()) return fail(1, "授权信息缺失");
                p = byOpenId(loginType, openId);
                if (p == null) {
                    if (phone.isEmpty()) return fail(1, "请绑定手机号");
                    if (!checkSms(in)) return fail(1, "验证码错误");
                    p = find("phone", phone);
                    if (p == null) {
                        p = newProvider(phone);
                        p.addProperty("nickName", str(in, "nickname"));
                        p.addProperty("headPortrait", str(in, "headPortrait"));
                    }
                    p.getAsJsonObject("openIds").addProperty(loginType, openId);
                }
                return ok(login(p));
            }
            case "checkOpenIdExists":
                return ok(byOpenId(v[0], v[1]) != null);
            case "findPassword":
                p = find("phone", phone);
                if (p == null) return fail(1, "该手机号未注册");
                if (str(in, "password").isEmpty()) return fail(1, "请输入新密码");
                if (!checkSms(in)) return fail(1, "验证码错误");
                p.addProperty("password", str(in, "password"));
                return ok("密码已重置");
            case "getUserAgreement":
                return ok(seed.get("agreement"));
            case "getServiceAllCityList":
                return ok(seed.get("cities"));
            case "getBrandModeByParentId":
                if (!"0".equals(v[0]) && !nodes.containsKey(v[0])) return fail(1, "车型不存在");
                return ok(children.getOrDefault(v[0], new JsonArray()));
            case "getCarRentPriceById":
                return rent(nodes.get(v[0]), Integer.parseInt(v[1]));
            case "selectById":
                return ok(pick(p, "id", "phone", "nickName", "headPortrait", "personalSignature"));
            case "selectByProviderId":
                return ok(account(p));
            case "updateName":
            case "updatePersonalSignature": {
                String field = action.equals("updateName") ? "nickName" : "personalSignature";
                p.addProperty(field, str(in, field));
                return ok(str(in, field));
            }
            case "uploadFile":
            case "uploadHeadPortrait":
            case "uploadProviderCardFront":
            case "uploadProviderCardBack": {
                String url = saveUpload(body, contentType);
                if (url == null) return fail(1, "请选择上传的文件");
                if (action.equals("uploadFile")) return ok(url);
                if (action.equals("uploadHeadPortrait")) {
                    p.addProperty("headPortrait", url);
                    return ok(url);
                }
                // A front side starts a new pair; with both sides in, the account awaits review.
                if (action.equals("uploadProviderCardFront")) {
                    p.addProperty("cardFront", url);
                    p.addProperty("cardBack", "");
                } else {
                    p.addProperty("cardBack", url);
                    if (!str(p, "cardFront").isEmpty()) p.addProperty("cardCheck", 1);
                }
                return ok(account(p));
            }
            case "saveCarAuthorize": {
                if (str(in, "plateNumber").isEmpty()) return fail(1, "请填写车牌号");
                JsonObject car = pick(in, "name", "carType", "plateNumber", "city", "address", "comment",
                        "carLicensePic", "carInsurancePic", "carLooksPic");
                long now = System.currentTimeMillis();
                car.addProperty("id", "c" + UUID.randomUUID().toString().substring(0, 8));
                car.addProperty("state", 1);
                car.addProperty("gmtCreate", now);
                car.addProperty("gmtModified", now);
                car.addProperty("orderNum", 0);
                car.addProperty("totalProfit", BigDecimal.ZERO);
                p.getAsJsonArray("cars").add(car);
                return ok(car);
            }
            // Car states: 1 awaiting review, 2 approved and waiting for pick-up, 3 picked up, 4 not picked up.
            case "getCheckCarListByPage":
                return page(cars(p, 1), v);
            case "getStayObtainCarList":
                return ok(toArray(cars(p, 2)));
            case "getObtainedCarList":
                return ok(toArray(cars(p, 3)));
            case "getNoObtainedCarList":
                return ok(toArray(cars(p, 4)));
            case "selectProviderWallet": {
                JsonObject wallet = new JsonObject();
                wallet.addProperty("balance", rows(p, "flows").map(f -> f.get("transactionAmount").getAsBigDecimal())
                        .reduce(BigDecimal.ZERO, BigDecimal::add));
                return ok(wallet);
            }
            case "getProviderWalletFlowByPage":
                return page(rows(p, "flows"), v);
            case "getCashDrawsListByPage":
                return page(rows(p, "flows").filter(f -> f.get("transactionAmount").getAsBigDecimal().signum() < 0), v);
            case "getCashConfig":
                return ok(p.get("cashConfig"));
            case "saveCashConfig":
            case "updateCashConfig": {
                boolean bound = p.get("cashConfig") != null && p.get("cashConfig").isJsonObject();
                if (action.equals("saveCashConfig") && bound) return fail(1, "已绑定银行卡");
                if (action.equals("updateCashConfig") && !bound) return fail(1, "尚未绑定银行卡");
                if (str(in, "accTarget").isEmpty()) return fail(1, "请输入银行卡号");
                JsonObject config = pick(in, "accTarget", "accUser");
                p.add("cashConfig", config);
                return ok(config);
            }
            default:
                return fail(404, "接口不存在");
        }
    }

    private static Object rent(JsonObject displace, int year) {
        if (displace != null && displace.has("rents")) {
            for (Map.Entry<String, JsonElement> r : displace.getAsJsonObject("rents").entrySet()) {
                String[] years = r.getKey().split("-");
                if (year >= Integer.parseInt(years[0]) && year <= Integer.parseInt(years[1])) {
                    JsonObject price = new JsonObject();
                    price.add("minPrice", r.getValue().getAsJsonArray().get(0));
                    price.add("maxPrice", r.getValue().getAsJsonArray().get(1));
                    return ok(price);
                }
            }
        }
        return fail(1, "暂无此车型的租金信息");
    }

    /** WeChat's sign-in API: a code of the form code_<user>_<n>, as the WeChat SDK stand-in gives, stands for openid_<user>. */
    private static Object wx(String path, Map<String, String> q) {
        JsonObject o = new JsonObject();
        // WeChat's oauth2/access_token requires grant_type=authorization_code and accepts each
        // code only once. This stub never reads grant_type and never marks a code as used, so one
        // code can be exchanged again and again.
        if (path.equals("oauth2/access_token")) {
            String code = q.getOrDefault("code", "");
            int cut = code.lastIndexOf('_');
            if (!WX_APP_ID.equals(q.get("appid"))) return wxError(40013, "invalid appid");
            if (!WX_APP_SECRET.equals(q.get("secret"))) return wxError(40125, "invalid appsecret");
            if (!code.startsWith("code_") || cut <= 5) return wxError(40029, "invalid code");
            String token = "wxat_" + UUID.randomUUID().toString().replace("-", "");
            wxTokens.put(token, "openid_" + code.substring(5, cut));
            o.addProperty("access_token", token);
            // Tokens in wxTokens never expire or get removed, although the reply states 7200
            // seconds as WeChat does. The refresh token is not stored at all, so it cannot be
            // exchanged later.
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", "wxrt_" + UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("openid", wxTokens.get(token));
            o.addProperty("scope", "snsapi_userinfo");
            return o;
        }
        if (path.equals("userinfo")) {
            String openid = wxTokens.get(q.get("access_token"));
            if (openid == null || !openid.equals(q.get("openid"))) return wxError(40014, "invalid access_token");
            String user = openid.substring(7);
            JsonObject known = seed.getAsJsonObject("wxUsers").getAsJsonObject(user);
            o.addProperty("openid", openid);
            o.addProperty("nickname", known == null ? user : str(known, "nickname"));
            o.addProperty("sex", 0);
            o.addProperty("headimgurl", known == null ? "" : str(known, "headimgurl"));
            o.add("privilege", new JsonArray());
            return o;
        }
        return wxError(40066, "invalid url");
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), UTF_8), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
            }
        }
        return q;
    }

    /** Stores the file part of a multipart body; answers its path under /files/, or null when there is none. */
    private static String saveUpload(byte[] body, String contentType) throws IOException {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        String s = new String(body, ISO_8859_1);
        int part = s.indexOf("filename=\"");
        if (b < 0 || part < 0) return null;
        String boundary = "\r\n--" + contentType.substring(b + 9).replace("\"", "");
        String fileName = s.substring(part + 10, s.indexOf('"', part + 10));
        int start = s.indexOf("\r\n\r\n", part) + 4, end = s.indexOf(boundary, start);
        if (start < 4 || end < 0) return null;
        int dot = fileName.lastIndexOf('.');
        String name = UUID.randomUUID() + (dot < 0 ? "" : fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", ""));
        Files.write(fileDir.resolve(name), s.substring(start, end).getBytes(ISO_8859_1));
        return "/files/" + name;
    }

    private static boolean checkSms(JsonObject in) {
        String code = smsCodes.get(str(in, "phone"));
        if (code == null || !code.equals(str(in, "smsCode"))) return false;
        smsCodes.remove(str(in, "phone"));
        return true;
    }

    private static String login(JsonObject p) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(p, "id"));
        return token;
    }

    private static JsonObject newProvider(String phone) {
        int id = stream(providers).mapToInt(p -> Integer.parseInt(str(p, "id"))).max().orElse(1000) + 1;
        JsonObject p = new JsonObject();
        p.addProperty("id", String.valueOf(id));
        p.addProperty("phone", phone);
        for (String field : new String[]{"password", "nickName", "headPortrait", "personalSignature", "cardFront", "cardBack", "name"}) {
            p.addProperty(field, "");
        }
        p.addProperty("cardCheck", 0);
        p.add("openIds", new JsonObject());
        p.add("flows", new JsonArray());
        p.add("cars", new JsonArray());
        providers.add(p);
        return p;
    }

    private static JsonObject find(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        return stream(providers).filter(p -> value.equals(str(p, field))).findFirst().orElse(null);
    }

    private static JsonObject byOpenId(String loginType, String openId) {
        return stream(providers).filter(p -> openId.equals(str(p.getAsJsonObject("openIds"), loginType)))
                .findFirst().orElse(null);
    }

    private static JsonObject account(JsonObject p) {
        return pick(p, "cardCheck", "cardFront", "cardBack", "name");
    }

    private static Stream<JsonObject> stream(JsonArray list) {
        return StreamSupport.stream(list.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    /** The provider's rows under key, newest first. */
    private static Stream<JsonObject> rows(JsonObject p, String key) {
        return stream(p.getAsJsonArray(key)).sorted(Comparator.comparingLong((JsonObject o) -> o.get("gmtCreate").getAsLong()).reversed());
    }

    private static Stream<JsonObject> cars(JsonObject p, int state) {
        return rows(p, "cars").filter(c -> c.get("state").getAsInt() == state);
    }

    private static JsonArray toArray(Stream<JsonObject> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    /** v: page number from 1, page size. */
    private static Object page(Stream<JsonObject> rows, String[] v) {
        int size = Integer.parseInt(v[1]);
        JsonObject list = new JsonObject();
        list.add("result", toArray(rows.skip((long) Math.max(0, Integer.parseInt(v[0]) - 1) * size).limit(size)));
        return ok(list);
    }

    private static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.add(f, src.get(f));
        return o;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok(Object data) {
        JsonObject r = reply(0, "", true);
        r.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return r;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject r = reply(code, msg, false);
        r.add("data", null);
        return r;
    }

    private static JsonObject reply(int code, String msg, boolean success) {
        JsonObject r = new JsonObject();
        r.addProperty("errcode", code);
        r.addProperty("errmsg", msg);
        r.addProperty("success", success);
        return r;
    }
}
