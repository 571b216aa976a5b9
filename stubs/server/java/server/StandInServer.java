// Stand-in for the app's backend: an in-memory server on the JDK's HTTP server, seeded from
// the classpath resource server/seed.json, answering JSON with fastjson. Every answer is computed
// from the state; statuses and records change for real. Business errors answer HTTP 200 with
// {code: != 200, msg}; an unknown path answers HTTP 404.
//
// Order statuses: 0 已取消 (cancelled by the customer), 1 新订单, 2 待回收 (assigned to a recycler),
// 3 已终止 (stopped), 4 已回收 (recycled), 5 已拆解 (dismantled).
// oldGoodsMold: 1 large appliance, picked up (上门取货); 2 small appliance, brought to the store (送至门店).
//
// Authorization: every /app/ call except login, verifcode/send, user/add and user/password/update
// needs the header "Authorization: <token>" with the token /app/login (or /app/user/add) returned;
// a missing or unknown token answers {code:401, msg:"登录已失效，请重新登录"}.
// Parameters come from the query string or a form body (url-encoded or multipart/form-data).
//
// POST /app/login                  username, password (mold ignored)
//   -> {code:200, msg, token, user:{id, username, realname, mold, departmentName}}
// GET  /app/verifcode/send         phone, mold (1 register: phone must be new; 2 password: phone must
//   exist), userMold (ignored). Makes a 6-digit code, prints it on the console, keeps it per phone
//   (see lastCode) -> {code:200, msg}
// POST /app/user/add               realname, username, password, verifCode, mold (default 5)
//   -> same shape as /app/login (the new user is logged in)
// POST /app/user/password/update   username, verifCode, password -> {code:200, msg}
// GET  /app/logout                 -> {code:200, msg} (the token stops working)
// GET  /app/user/address/list      -> {code, msg, userAddressList:[{id, areaInfo, address, isSelected}]}
// POST /app/user/address/add       areaInfo, address, isSelected (1 makes it the only default; appUserId ignored)
// POST /app/user/address/update    id, areaInfo, address, isSelected
// POST /app/user/address/delete    id
// GET  /app/user/idcard/list       -> {code, msg, list:[{id, name, idcard}]}
// POST /app/user/idcard/add        name, idcard
// POST /app/user/idcard/delete     id
// GET  /app/oldgoods/list          mold (ignored: every goods type is listed)
//   -> {code, msg, list:[{id, name, oldGoodsMold, photo (relative, no leading '/'), link
//       ("app/oldgoodsattribute/info?oldgoodsid=ID")}]}
// GET  /app/oldgoodsattribute/info oldgoodsid, oldGoodsAttrId (optional: only that attribute group)
//   -> {code, msg, userInfo:{name, idcard, phone, address}, list:[{id, name, scanNumber,
//       customerPicture, examplePicture, attributeArr:[{name, value ("a,b,c"), isCheckbox (0|1)}]}]}
// GET  /app/store/area             -> {code, msg, areaInfo:[{name, children:[{name, children:[{id, name}]}]}]}
// GET  /app/reason/mold            mold -> {code, msg, list:[{id, mold, reason}]}
// GET  /app/recovery/order/list
//   page (1-based, default 1), rows (default 10)
//   oldGoodsMold            1 large (上门取货) | 2 small (送至门店); absent = both
//   condition[status]       comma list of statuses, e.g. 1 or 4,5 or 3,4,5; absent = all
//   condition[day]          0 all | 1 today | 2 tomorrow | 3 the next three days (today .. today+2),
//                           matched on the order's appointment date assignRecoveryTime (yyyy-MM-dd ...)
//   condition[likeName]     substring of the customer's name (userRealName / idcardName) or phone
//   Who sees what: store staff (mold 1) the orders of their store; recyclers (mold 2) the orders
//   assigned to them; customers (mold 5) their own orders; other molds every order. Newest first.
//   Recycler tabs: new tasks = condition[status]=2&condition[day]=0|1|2|3;
//                  history   = condition[status]=3,4,5 (全部) | 3 (已终止) | 4,5 (已回收).
//   A page past the last answers the last page (pageNum < page, isLastPage true).
//   -> {code:200, msg, page:{list:[order...], pageNum, pageSize, total, pages, isLastPage}}
//   order = {id, orderNumber, status, oldGoodsMold, oldGoodsId, oldGoodsAttrId, oldGoodsName,
//     oldGoodsPicture, departmentId, departmentName, userRealName, phone, idcardName, idcard, address,
//     remark, price, customerPicture, recoveryPicture, disassemblyPicture, examplePicture (pictures:
//     comma lists of paths starting with '/'), orderTime, cancelTime, cancelReason, cancelRemark,
//     assignTime, assignRecoveryTime, recoveryTime, disassemblyTime (yyyy-MM-dd HH:mm:ss or ""),
//     recoveryCompanyName, recoveryRealName, recoveryUserName, disCompanyName, codes ("a,b")};
//     strings are never null ("" when unset).
// GET  /app/recovery/order/detail        id
//   -> {code, msg, recoveryOrder: order + {orderInfoArr:[{name,value}], reviewOrderInfoArr:[{name,value}],
//       codeImgArr:["/code/<code>.png", ...] (QR images of the codes)}}
// GET  /app/recovery/order/detailbycode  code -> same as detail (any status; the app checks status 5)
// POST /app/recovery/order/add           phone, oldGoodsId, idcardName, idcard, address, departmentId,
//   orderInfo (JSON [{name,value}], "类型" picks the attribute group), remark, files imgFile
//   -> {code:200, msg, id} (status 1)
// POST /app/recovery/order/recovery      id, price, reviewOrderInfo (JSON [{name,value}]), codes ("a" or
//   "a,b", each unused), origins ("lng,lat"), files imgFile; status 1 or 2 -> 4 (the recycler stays the
//   assigned one, else becomes the caller) -> {code:200, msg}
// POST /app/recovery/order/disassembly   recoveryOrderId, code (one of the order's codes), origins,
//   files imgFile; status 4 -> 5 (a second time: {code:500, msg:"该单已拆解"}) -> {code:200, msg}
// POST /app/recovery/order/updatecancelbyid  id, cancelReason, cancelRemark; status 1 or 2 -> 3
// GET  /wx/protocol_app.html  the agreement page.  GET /pics/<name>.png seeded pictures;
// GET  /upload/<n>.<ext> uploaded files;  GET /code/<code>.png a QR image of a code.
//
// Seed (server/seed.json, times relative to the start day): password 123456 for every account;
// 13800000001 store staff of 南山门店 (id 1), 13800000011 store staff of 福田门店, 13800000002 and
// 13800000012 recyclers, 13800000003 dismantler, 13800000004 energy data manager, 13800000005 customer.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInServer {

    private static final String[] ORDER_FIELDS = {"id", "orderNumber", "status", "oldGoodsMold", "oldGoodsId",
            "oldGoodsAttrId", "oldGoodsName", "oldGoodsPicture", "departmentId", "departmentName", "userRealName",
            "phone", "idcardName", "idcard", "address", "remark", "price", "customerPicture", "recoveryPicture",
            "disassemblyPicture", "examplePicture", "orderTime", "cancelTime", "cancelReason", "cancelRemark",
            "assignTime", "assignRecoveryTime", "recoveryTime", "disassemblyTime", "recoveryCompanyName",
            "recoveryRealName", "recoveryUserName", "disCompanyName", "codes"};

    private final HttpServer http;
    private final ExecutorService executor;
    private final Random random = new Random();

    // State (guarded by this)
    private final JSONArray areaInfo;
    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> addresses = new ArrayList<>();
    private final List<JSONObject> idcards = new ArrayList<>();
    private final List<JSONObject> reasons = new ArrayList<>();
    private final List<JSONObject> goods = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();      // token -> user id
    private final Map<String, String> codes = new HashMap<>();        // phone -> last verification code
    private final Map<String, byte[]> uploads = new HashMap<>();      // "/upload/n.ext" -> bytes
    private int nextId = 10000;

    private StandInServer(int port) throws IOException {
        JSONObject seed;
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/seed.json")) {
            seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        areaInfo = seed.getJSONArray("areaInfo");
        addAll(users, seed.getJSONArray("users"));
        addAll(addresses, seed.getJSONArray("addresses"));
        addAll(idcards, seed.getJSONArray("idcards"));
        addAll(reasons, seed.getJSONArray("reasons"));
        addAll(goods, seed.getJSONArray("goods"));
        for (Object o : seed.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            for (String key : new ArrayList<>(order.keySet())) {
                Object v = order.get(key);
                if (v instanceof String && ((String) v).startsWith("@")) {
                    order.put(key, relativeTime((String) v));
                }
            }
            JSONObject attr = attribute(order.getIntValue("oldGoodsAttrId"));
            order.put("oldGoodsId", goodsOfAttribute(attr).getIntValue("id"));
            if (!order.containsKey("orderInfoArr")) {
                order.put("orderInfoArr", JSON.parseArray("[{\"name\":\"类型\",\"value\":\"" + attr.getString("name") + "\"}]"));
            }
            if (!order.containsKey("customerPicture")) {
                order.put("customerPicture", "/pics/customer_1.png");
            }
            order.put("orderNumber", String.format("HS%08d", order.getIntValue("id")));
            orders.add(order);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code sent to phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The raw request target: a path starting with "//" would otherwise parse as an authority.
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/");
            if (path.startsWith("/pics/") || path.startsWith("/upload/") || path.startsWith("/code/")
                    || path.equals("/wx/protocol_app.html")) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, List<byte[]>> files = new HashMap<>();
            Map<String, List<String>> fileNames = new HashMap<>();
            parseForm(q < 0 ? null : target.substring(q + 1), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files, fileNames);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            JSONObject answer;
            synchronized (this) {
                List<String> saved = new ArrayList<>();
                List<byte[]> imgs = files.get("imgFile");
                for (int i = 0; imgs != null && i < imgs.size(); i++) {
                    saved.add(saveUpload(imgs.get(i), fileNames.get("imgFile").get(i)));
                }
                answer = route(path, params, ex.getRequestHeaders().getFirst("Authorization"), saved);
            }
            if (answer == null) {
                send(ex, 404, "application/json;charset=utf-8", fail(404, "not found: " + path).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", fail(500, String.valueOf(e)).toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        String type = "image/png";
        if (path.equals("/wx/protocol_app.html")) {
            data = resource("/server/protocol_app.html");
            type = "text/html;charset=utf-8";
        } else if (path.startsWith("/pics/") && path.matches("/pics/[\\w.-]+\\.png")) {
            data = resource("/server" + path);
        } else if (path.startsWith("/upload/")) {
            synchronized (this) {
                data = uploads.get(path);
            }
            type = path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
        } else if (path.endsWith(".png")) {
            data = qrPng(decode(path.substring("/code/".length(), path.length() - 4)));
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // ---------------------------------------------------------------- routing (called holding this)

    private JSONObject route(String path, Map<String, String> p, String token, List<String> imgs) {
        switch (path) {
            case "/app/login":
                return login(p);
            case "/app/verifcode/send":
                return sendCode(p);
            case "/app/user/add":
                return register(p);
            case "/app/user/password/update":
                return updatePassword(p);
            default:
                break;
        }
        if (!path.startsWith("/app/")) {
            return null;
        }
        JSONObject user = token == null || !tokens.containsKey(token) ? null : user(tokens.get(token));
        if (user == null) {
            return fail(401, "登录已失效，请重新登录");
        }
        switch (path) {
            case "/app/logout":
                tokens.remove(token);
                return ok("退出成功");
            case "/app/user/address/list":
                return ok("成功").fluentPut("userAddressList", ownRecords(addresses, user, "id", "areaInfo", "address", "isSelected"));
            case "/app/user/address/add":
            case "/app/user/address/update":
                return saveAddress(p, user, path.endsWith("add"));
            case "/app/user/address/delete":
                return deleteOwn(addresses, p, user, "地址不存在");
            case "/app/user/idcard/list":
                return ok("成功").fluentPut("list", ownRecords(idcards, user, "id", "name", "idcard"));
            case "/app/user/idcard/add":
                return addIdcard(p, user);
            case "/app/user/idcard/delete":
                return deleteOwn(idcards, p, user, "身份证不存在");
            case "/app/oldgoods/list":
                return goodsList();
            case "/app/oldgoodsattribute/info":
                return attributeInfo(p, user);
            case "/app/store/area":
                return ok("成功").fluentPut("areaInfo", areaInfo);
            case "/app/reason/mold":
                return reasonList(p);
            case "/app/recovery/order/list":
                return orderList(p, user);
            case "/app/recovery/order/detail":
                return orderDetail(order(intParam(p, "id")));
            case "/app/recovery/order/detailbycode":
                return orderDetail(orderByCode(p.get("code")));
            case "/app/recovery/order/add":
                return addOrder(p, user, imgs);
            case "/app/recovery/order/recovery":
                return recover(p, user, imgs);
            case "/app/recovery/order/disassembly":
                return dismantle(p, user, imgs);
            case "/app/recovery/order/updatecancelbyid":
                return stopOrder(p);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    private JSONObject login(Map<String, String> p) {
        JSONObject user = userByName(p.get("username"));
        if (user == null || !user.getString("password").equals(p.get("password"))) {
            return fail(500, "账号或密码错误");
        }
        return loginAnswer(user, "登录成功");
    }

    private JSONObject loginAnswer(JSONObject user, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getIntValue("id"));
        JSONObject u = new JSONObject(true);
        for (String key : new String[]{"id", "username", "realname", "mold"}) {
            u.put(key, user.get(key));
        }
        u.put("departmentName", departmentName(user));
        return ok(msg).fluentPut("token", token).fluentPut("user", u);
    }

    private JSONObject sendCode(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(500, "手机号格式不正确");
        }
        boolean exists = userByName(phone) != null;
        if ("1".equals(p.get("mold")) && exists) {
            return fail(500, "该手机号已注册");
        }
        if ("2".equals(p.get("mold")) && !exists) {
            return fail(500, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("verification code for " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private JSONObject register(Map<String, String> p) {
        String phone = p.get("username");
        if (empty(p.get("realname")) || empty(phone) || empty(p.get("password"))) {
            return fail(500, "请填写完整的注册信息");
        }
        if (userByName(phone) != null) {
            return fail(500, "该手机号已注册");
        }
        if (empty(p.get("verifCode")) || !p.get("verifCode").equals(codes.get(phone))) {
            return fail(500, "验证码错误");
        }
        JSONObject user = new JSONObject(true)
                .fluentPut("id", nextId++).fluentPut("username", phone).fluentPut("password", p.get("password"))
                .fluentPut("realname", p.get("realname")).fluentPut("mold", empty(p.get("mold")) ? 5 : intParam(p, "mold"))
                .fluentPut("departmentName", "");
        users.add(user);
        return loginAnswer(user, "注册成功");
    }

    private JSONObject updatePassword(Map<String, String> p) {
        JSONObject user = userByName(p.get("username"));
        if (user == null) {
            return fail(500, "该手机号未注册");
        }
        if (empty(p.get("verifCode")) || !p.get("verifCode").equals(codes.get(p.get("username")))) {
            return fail(500, "验证码错误");
        }
        if (empty(p.get("password"))) {
            return fail(500, "请输入新密码");
        }
        user.put("password", p.get("password"));
        return ok("密码修改成功");
    }

    // ---------------------------------------------------------------- addresses, ID cards

    private JSONArray ownRecords(List<JSONObject> records, JSONObject user, String... fields) {
        JSONArray list = new JSONArray();
        for (JSONObject r : records) {
            if (r.getIntValue("userId") == user.getIntValue("id")) {
                JSONObject item = new JSONObject(true);
                for (String f : fields) {
                    item.put(f, r.get(f));
                }
                list.add(item);
            }
        }
        return list;
    }

    private JSONObject ownRecord(List<JSONObject> records, Map<String, String> p, JSONObject user) {
        int id = intParam(p, "id");
        for (JSONObject r : records) {
            if (r.getIntValue("id") == id && r.getIntValue("userId") == user.getIntValue("id")) {
                return r;
            }
        }
        return null;
    }

    private JSONObject saveAddress(Map<String, String> p, JSONObject user, boolean add) {
        JSONObject address = add ? new JSONObject(true) : ownRecord(addresses, p, user);
        if (address == null) {
            return fail(500, "地址不存在");
        }
        if (empty(p.get("areaInfo")) || empty(p.get("address"))) {
            return fail(500, "请填写地址");
        }
        int selected = "1".equals(p.get("isSelected")) ? 1 : 0;
        if (selected == 1) {
            for (JSONObject a : addresses) {
                if (a.getIntValue("userId") == user.getIntValue("id")) {
                    a.put("isSelected", 0);
                }
            }
        }
        address.put("areaInfo", p.get("areaInfo"));
        address.put("address", p.get("address"));
        address.put("isSelected", selected);
        if (add) {
            address.put("id", nextId++);
            address.put("userId", user.getIntValue("id"));
            addresses.add(address);
        }
        return ok(add ? "添加成功" : "修改成功");
    }

    private JSONObject addIdcard(Map<String, String> p, JSONObject user) {
        if (empty(p.get("name")) || empty(p.get("idcard"))) {
            return fail(500, "请填写姓名和身份证号");
        }
        idcards.add(new JSONObject(true).fluentPut("id", nextId++).fluentPut("userId", user.getIntValue("id"))
                .fluentPut("name", p.get("name")).fluentPut("idcard", p.get("idcard")));
        return ok("添加成功");
    }

    private JSONObject deleteOwn(List<JSONObject> records, Map<String, String> p, JSONObject user, String missing) {
        JSONObject r = ownRecord(records, p, user);
        if (r == null) {
            return fail(500, missing);
        }
        records.remove(r);
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- goods, stores, reasons

    private JSONObject goodsList() {
        JSONArray list = new JSONArray();
        for (JSONObject g : goods) {
            list.add(new JSONObject(true).fluentPut("id", g.get("id")).fluentPut("name", g.get("name"))
                    .fluentPut("oldGoodsMold", g.get("oldGoodsMold")).fluentPut("photo", g.getString("photo").substring(1))
                    .fluentPut("link", "app/oldgoodsattribute/info?oldgoodsid=" + g.get("id")));
        }
        return ok("成功").fluentPut("list", list);
    }

    private JSONObject attributeInfo(Map<String, String> p, JSONObject user) {
        JSONObject g = byId(goods, intParam(p, "oldgoodsid"));
        if (g == null) {
            return fail(500, "商品不存在");
        }
        JSONArray list = new JSONArray();
        for (Object o : g.getJSONArray("attributes")) {
            JSONObject attr = (JSONObject) o;
            if (empty(p.get("oldGoodsAttrId")) || attr.getIntValue("id") == intParam(p, "oldGoodsAttrId")) {
                list.add(attr);
            }
        }
        JSONObject info = new JSONObject(true).fluentPut("name", "").fluentPut("idcard", "")
                .fluentPut("phone", user.getString("username")).fluentPut("address", "");
        for (JSONObject card : idcards) {
            if (card.getIntValue("userId") == user.getIntValue("id")) {
                info.fluentPut("name", card.get("name")).fluentPut("idcard", card.get("idcard"));
                break;
            }
        }
        for (JSONObject a : addresses) {
            if (a.getIntValue("userId") == user.getIntValue("id")
                    && (info.getString("address").isEmpty() || a.getIntValue("isSelected") == 1)) {
                info.put("address", a.getString("areaInfo") + a.getString("address"));
            }
        }
        return ok("成功").fluentPut("userInfo", info).fluentPut("list", list);
    }

    private JSONObject reasonList(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (JSONObject r : reasons) {
            if (empty(p.get("mold")) || r.getIntValue("mold") == intParam(p, "mold")) {
                list.add(r);
            }
        }
        return ok("成功").fluentPut("list", list);
    }

    // ---------------------------------------------------------------- orders

    private JSONObject orderList(Map<String, String> p, JSONObject user) {
        Set<Integer> statuses = new HashSet<>();
        if (!empty(p.get("condition[status]"))) {
            for (String s : p.get("condition[status]").split(",")) {
                if (!s.trim().matches("\\d+")) {
                    return fail(500, "参数错误：condition[status]");
                }
                statuses.add(Integer.parseInt(s.trim()));
            }
        }
        int day = empty(p.get("condition[day]")) ? 0 : intParam(p, "condition[day]");
        String like = p.get("condition[likeName]");
        int mold = user.getIntValue("mold");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : orders) {
            boolean visible = mold == 1 ? o.getIntValue("departmentId") == user.getIntValue("departmentId")
                    : mold == 2 ? o.getIntValue("recoveryUserId") == user.getIntValue("id")
                    : mold != 5 || o.getIntValue("userId") == user.getIntValue("id");
            if (visible && (statuses.isEmpty() || statuses.contains(o.getIntValue("status")))
                    && (empty(p.get("oldGoodsMold")) || oldGoodsMold(o) == intParam(p, "oldGoodsMold"))
                    && (day == 0 || onDay(o.getString("assignRecoveryTime"), day))
                    && (empty(like) || text(o, "idcardName").contains(like) || text(o, "phone").contains(like)
                        || text(o, "userRealName").contains(like))) {
                found.add(o);
            }
        }
        found.sort((a, b) -> {
            int c = b.getString("orderTime").compareTo(a.getString("orderTime"));
            return c != 0 ? c : b.getIntValue("id") - a.getIntValue("id");
        });
        int rows = empty(p.get("rows")) ? 10 : Math.max(1, intParam(p, "rows"));
        int pages = (found.size() + rows - 1) / rows;
        int page = Math.max(1, empty(p.get("page")) ? 1 : intParam(p, "page"));
        if (pages > 0 && page > pages) {
            page = pages;
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
            list.add(orderJson(found.get(i)));
        }
        JSONObject pageJson = new JSONObject(true).fluentPut("list", list).fluentPut("pageNum", page)
                .fluentPut("pageSize", rows).fluentPut("total", found.size()).fluentPut("pages", pages)
                .fluentPut("isLastPage", page >= pages);
        return ok("成功").fluentPut("page", pageJson);
    }

    private JSONObject orderDetail(JSONObject order) {
        if (order == null) {
            return fail(500, "订单不存在");
        }
        JSONObject detail = orderJson(order);
        detail.put("orderInfoArr", order.getJSONArray("orderInfoArr"));
        detail.put("reviewOrderInfoArr", order.containsKey("reviewOrderInfoArr") ? order.getJSONArray("reviewOrderInfoArr") : new JSONArray());
        JSONArray codeImgArr = new JSONArray();
        for (Object code : codesOf(order)) {
            codeImgArr.add("/code/" + encode((String) code) + ".png");
        }
        detail.put("codeImgArr", codeImgArr);
        return ok("成功").fluentPut("recoveryOrder", detail);
    }

    private JSONObject addOrder(Map<String, String> p, JSONObject user, List<String> imgs) {
        JSONObject g = byId(goods, intParam(p, "oldGoodsId"));
        if (g == null) {
            return fail(500, "商品不存在");
        }
        if (store(intParam(p, "departmentId")) == null) {
            return fail(500, "请选择回收门店");
        }
        if (imgs.isEmpty()) {
            return fail(500, "请上传图片");
        }
        JSONArray info;
        try {
            info = empty(p.get("orderInfo")) ? new JSONArray() : JSON.parseArray(p.get("orderInfo"));
        } catch (RuntimeException e) {
            return fail(500, "商品属性格式不正确");
        }
        JSONObject attr = (JSONObject) g.getJSONArray("attributes").get(0);
        for (Object o : info) {
            for (Object a : g.getJSONArray("attributes")) {
                if ("类型".equals(((JSONObject) o).getString("name"))
                        && ((JSONObject) a).getString("name").equals(((JSONObject) o).getString("value"))) {
                    attr = (JSONObject) a;
                }
            }
        }
        int id = nextId++;
        JSONObject order = new JSONObject(true).fluentPut("id", id).fluentPut("status", 1)
                .fluentPut("orderNumber", String.format("HS%08d", id))
                .fluentPut("oldGoodsId", g.getIntValue("id")).fluentPut("oldGoodsAttrId", attr.getIntValue("id"))
                .fluentPut("departmentId", intParam(p, "departmentId")).fluentPut("userId", user.getIntValue("id"))
                .fluentPut("idcardName", p.get("idcardName")).fluentPut("idcard", p.get("idcard"))
                .fluentPut("phone", p.get("phone")).fluentPut("address", p.get("address"))
                .fluentPut("remark", p.get("remark")).fluentPut("orderTime", now()).fluentPut("orderInfoArr", info)
                .fluentPut("customerPicture", String.join(",", imgs));
        orders.add(order);
        return ok("下单成功").fluentPut("id", id);
    }

    private JSONObject recover(Map<String, String> p, JSONObject user, List<String> imgs) {
        JSONObject order = order(intParam(p, "id"));
        if (order == null) {
            return fail(500, "订单不存在");
        }
        int status = order.getIntValue("status");
        if (status != 1 && status != 2) {
            return fail(500, "该订单当前状态不能回收");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(p.get("price").trim());
        } catch (RuntimeException e) {
            return fail(500, "请输入正确的价格");
        }
        if (price.signum() < 0) {
            return fail(500, "请输入正确的价格");
        }
        List<String> newCodes = new ArrayList<>();
        for (String c : (p.get("codes") == null ? "" : p.get("codes")).split(",")) {
            if (!c.trim().isEmpty()) {
                if (newCodes.contains(c.trim())) {
                    return fail(500, "二维码不能相同");
                }
                if (orderByCode(c.trim()) != null) {
                    return fail(500, "二维码已被使用：" + c.trim());
                }
                newCodes.add(c.trim());
            }
        }
        if (newCodes.isEmpty()) {
            return fail(500, "请扫描二维码");
        }
        if (imgs.isEmpty()) {
            return fail(500, "请上传图片");
        }
        JSONArray review;
        try {
            review = empty(p.get("reviewOrderInfo")) ? new JSONArray() : JSON.parseArray(p.get("reviewOrderInfo"));
        } catch (RuntimeException e) {
            return fail(500, "产品属性格式不正确");
        }
        if (!order.containsKey("recoveryUserId")) {
            order.put("recoveryUserId", user.getIntValue("id"));
        }
        order.fluentPut("status", 4).fluentPut("price", price).fluentPut("codes", newCodes)
                .fluentPut("reviewOrderInfoArr", review).fluentPut("recoveryPicture", String.join(",", imgs))
                .fluentPut("recoveryTime", now()).fluentPut("recoveryOrigins", p.get("origins"));
        return ok("回收成功");
    }

    private JSONObject dismantle(Map<String, String> p, JSONObject user, List<String> imgs) {
        JSONObject order = order(intParam(p, "recoveryOrderId"));
        if (order == null) {
            return fail(500, "订单不存在");
        }
        if (order.getIntValue("status") == 5) {
            return fail(500, "该单已拆解");
        }
        if (order.getIntValue("status") != 4) {
            return fail(500, "该订单尚未回收，不能拆解");
        }
        if (!codesOf(order).contains(p.get("code"))) {
            return fail(500, "二维码与订单不符");
        }
        if (imgs.isEmpty()) {
            return fail(500, "请上传图片");
        }
        order.fluentPut("status", 5).fluentPut("disUserId", user.getIntValue("id"))
                .fluentPut("disassemblyTime", now()).fluentPut("disassemblyPicture", String.join(",", imgs))
                .fluentPut("disassemblyOrigins", p.get("origins"));
        return ok("拆解成功");
    }

    private JSONObject stopOrder(Map<String, String> p) {
        JSONObject order = order(intParam(p, "id"));
        if (order == null) {
            return fail(500, "订单不存在");
        }
        int status = order.getIntValue("status");
        if (status != 1 && status != 2) {
            return fail(500, "该订单当前状态不能终止");
        }
        order.fluentPut("status", 3).fluentPut("cancelTime", now())
                .fluentPut("cancelReason", p.get("cancelReason")).fluentPut("cancelRemark", p.get("cancelRemark"));
        return ok("终止成功");
    }

    /** The order as lists and details show it: names looked up, every string non-null. */
    private JSONObject orderJson(JSONObject o) {
        JSONObject attr = attribute(o.getIntValue("oldGoodsAttrId"));
        JSONObject g = goodsOfAttribute(attr);
        JSONObject recycler = o.containsKey("recoveryUserId") ? user(o.getIntValue("recoveryUserId")) : null;
        JSONObject dismantler = o.containsKey("disUserId") ? user(o.getIntValue("disUserId")) : null;
        JSONObject s = store(o.getIntValue("departmentId"));
        JSONObject out = new JSONObject(true);
        for (String f : ORDER_FIELDS) {
            out.put(f, o.containsKey(f) ? o.get(f) : "");
        }
        out.put("price", o.containsKey("price") ? o.get("price") : 0);
        out.put("oldGoodsMold", g.get("oldGoodsMold"));
        out.put("oldGoodsName", g.getString("name") + "（" + attr.getString("name") + "）");
        out.put("oldGoodsPicture", g.get("photo"));
        out.put("examplePicture", attr.get("examplePicture"));
        out.put("departmentName", s == null ? "" : s.get("name"));
        out.put("userRealName", text(o, "idcardName"));
        out.put("recoveryCompanyName", recycler == null ? "" : departmentName(recycler));
        out.put("recoveryRealName", recycler == null ? "" : recycler.get("realname"));
        out.put("recoveryUserName", recycler == null ? "" : recycler.get("username"));
        out.put("disCompanyName", dismantler == null ? "" : departmentName(dismantler));
        out.put("codes", String.join(",", codesOf(o).toJavaList(String.class)));
        return out;
    }

    // ---------------------------------------------------------------- lookups

    private JSONObject user(int id) {
        return byId(users, id);
    }

    private JSONObject userByName(String username) {
        for (JSONObject u : users) {
            if (u.getString("username").equals(username)) {
                return u;
            }
        }
        return null;
    }

    private String departmentName(JSONObject user) {
        JSONObject s = user.getIntValue("mold") == 1 ? store(user.getIntValue("departmentId")) : null;
        return s != null ? s.getString("name") : text(user, "departmentName");
    }

    private JSONObject store(int id) {
        for (Object province : areaInfo) {
            for (Object city : ((JSONObject) province).getJSONArray("children")) {
                for (Object s : ((JSONObject) city).getJSONArray("children")) {
                    if (((JSONObject) s).getIntValue("id") == id) {
                        return (JSONObject) s;
                    }
                }
            }
        }
        return null;
    }

    private JSONObject attribute(int id) {
        for (JSONObject g : goods) {
            for (Object a : g.getJSONArray("attributes")) {
                if (((JSONObject) a).getIntValue("id") == id) {
                    return (JSONObject) a;
                }
            }
        }
        throw new IllegalStateException("no attribute group " + id);
    }

    private JSONObject goodsOfAttribute(JSONObject attr) {
        for (JSONObject g : goods) {
            if (g.getJSONArray("attributes").contains(attr)) {
                return g;
            }
        }
        throw new IllegalStateException("no goods for " + attr);
    }

    private int oldGoodsMold(JSONObject order) {
        return goodsOfAttribute(attribute(order.getIntValue("oldGoodsAttrId"))).getIntValue("oldGoodsMold");
    }

    private JSONObject order(int id) {
        return byId(orders, id);
    }

    private JSONObject orderByCode(String code) {
        for (JSONObject o : orders) {
            if (code != null && codesOf(o).contains(code)) {
                return o;
            }
        }
        return null;
    }

    private static JSONArray codesOf(JSONObject order) {
        JSONArray c = order.getJSONArray("codes");
        return c == null ? new JSONArray() : c;
    }

    private static JSONObject byId(List<JSONObject> list, int id) {
        for (JSONObject o : list) {
            if (o.getIntValue("id") == id) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject ok(String msg) {
        return new JSONObject(true).fluentPut("code", 200).fluentPut("msg", msg);
    }

    private static JSONObject fail(int code, String msg) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String text(JSONObject o, String key) {
        String s = o.getString(key);
        return s == null ? "" : s;
    }

    /** An int parameter; 0 when missing or not a number. */
    private static int intParam(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "@N HH:mm" -> the date N days from today at HH:mm:00. */
    private static String relativeTime(String spec) {
        String[] parts = spec.substring(1).split(" ");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[0]));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + parts[1] + ":00";
    }

    /** day 1 today, 2 tomorrow, 3 today .. today+2. */
    private static boolean onDay(String time, int day) {
        if (time == null || time.length() < 10) {
            return false;
        }
        for (int offset = day == 2 ? 1 : 0; offset <= (day == 3 ? 2 : day - 1); offset++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, offset);
            if (time.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()))) {
                return true;
            }
        }
        return false;
    }

    private String saveUpload(byte[] data, String fileName) {
        String ext = fileName != null && fileName.matches(".*\\.(png|jpg|jpeg|gif)$")
                ? fileName.substring(fileName.lastIndexOf('.')) : ".png";
        String path = "/upload/" + (nextId++) + ext;
        uploads.put(path, data);
        return path;
    }

    private static byte[] qrPng(String code) throws IOException {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return in == null ? null : readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void addAll(List<JSONObject> to, JSONArray from) {
        for (Object o : from) {
            to.add((JSONObject) o);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    /** multipart/form-data: text parts into params, file parts (with a filename) into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, List<byte[]>> files, Map<String, List<String>> fileNames) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null && fileName != null) {
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
                fileNames.computeIfAbsent(name, k -> new ArrayList<>()).add(fileName);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
