// Stand-in for the app's backend: the stub API server (JDK HttpServer, fastjson), all state in memory.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Serves the app's API under /app/ (WebApiPublicService's paths, plus order/shopOrders and
 * video/shelvesList), the uploaded files under /app/file/, and a small admin entry under /stub/
 * for tests. Answers use the envelope {code, success, message, data}. Without a live session the
 * API answers HTTP 401; calls that need a shop answer HTTP 500 until the merchant's shop is AUTHED.
 * SMS codes are printed to stdout, standing in for the SMS gateway.
 */
public class StubServer {
    private static final String[] VIDEO_FIELDS = {"id", "title", "posterUrl", "videoUrl", "status", "tag", "description", "createTime"};

    private final HttpServer http;
    private final Random random = new SecureRandom();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final JSONObject seed;
    private final Map<String, JSONObject> users = new HashMap<>();          // phone -> user
    private final Map<String, String> sessions = new HashMap<>();           // sessionId -> phone
    private final Map<String, String> smsCodes = new HashMap<>();           // phone#type -> code
    private final Map<String, JSONObject> shops = new LinkedHashMap<>();
    private final Map<String, JSONObject> goods = new LinkedHashMap<>();    // the catalogue, with specs
    private final Map<String, JSONObject> stock = new HashMap<>();          // shopId -> {goodsId: {specId: count}}
    private final Map<String, JSONObject> cards = new HashMap<>();          // shopId -> bound card
    private final Map<String, JSONObject> videos = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final List<JSONObject> withdrawals = new ArrayList<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private final List<JSONObject> warns = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int lastId;

    /** A refusal: the HTTP status, the envelope's code and its message. */
    private static class Fail extends RuntimeException {
        final int http;
        final int code;

        Fail(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-seed.json")) {
            seed = JSON.parseObject(new String(read(in), StandardCharsets.UTF_8));
        }
        for (JSONObject g : seed.getJSONArray("goods").toJavaList(JSONObject.class)) {
            JSONArray specs = new JSONArray();
            for (String color : g.getJSONArray("colors").toJavaList(String.class)) {
                for (String size : g.getJSONArray("sizes").toJavaList(String.class)) {
                    specs.add(new JSONObject(true).fluentPut("id", g.getString("id") + "-" + (specs.size() + 1))
                            .fluentPut("color", color).fluentPut("size", size));
                }
            }
            g.put("specs", specs);
            goods.put(g.getString("id"), g);
            files.put("goods-" + g.getString("id") + ".png", png(g.getString("goodsCode")));
        }
        for (JSONObject b : seed.getJSONArray("banks").toJavaList(JSONObject.class)) {
            files.put("bank-" + b.getString("prefix") + ".png", png(b.getString("bank")));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(Integer.parseInt(System.getProperty("stub.port", "8089")));
        System.out.println("Stub API server at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            synchronized (this) {
                if (path.startsWith("/app/file/")) {
                    out = files.get(path.substring(10));
                    if (out == null) {
                        throw new Fail(404, 404, "文件不存在");
                    }
                    type = URLConnection.guessContentTypeFromName(path);
                } else if (path.startsWith("/app/")) {
                    out = envelope(200, true, "成功", api(path.substring(5), q, body, ex));
                } else if (path.startsWith("/stub/")) {
                    out = envelope(200, true, "成功", admin(path.substring(6), q, body));
                } else {
                    throw new Fail(404, 404, "接口不存在");
                }
            }
        } catch (Fail f) {
            status = f.http;
            out = envelope(f.code, false, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = envelope(1001, false, "系统异常", null);
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object api(String path, Map<String, String> q, byte[] body, HttpExchange ex) {
        switch (path) {
            case "user/login": {
                JSONObject b = obj(body);
                JSONObject u = users.get(b.getString("phone"));
                if (u == null || !u.getString("password").equals(b.getString("password"))) {
                    throw refuse("手机号或密码错误");
                }
                String sessionId = UUID.randomUUID().toString().replace("-", "");
                sessions.put(sessionId, u.getString("phone"));
                JSONObject shop = shops.get(u.getString("shopId"));
                String name = u.getString("realName") != null || shop == null ? u.getString("realName") : shop.getString("shopName");
                return new JSONObject(true).fluentPut("sessionId", sessionId).fluentPut("userId", u.getString("userId"))
                        .fluentPut("phone", u.getString("phone")).fluentPut("shopName", name).fluentPut("userImag", u.getString("head"));
            }
            case "user/register": {
                JSONObject b = obj(body);
                String phone = b.getString("phone");
                if (blank(phone) || blank(b.getString("password"))) {
                    throw refuse("请输入手机号和密码");
                }
                if (users.containsKey(phone)) {
                    throw refuse("该手机号已注册");
                }
                useCode(phone, 1, b.getString("code"));
                JSONObject u = new JSONObject(true).fluentPut("userId", nextId()).fluentPut("phone", phone)
                        .fluentPut("password", b.getString("password"));
                users.put(phone, u);
                return u.getString("userId");
            }
            case "user/sendSmsCode": {
                JSONObject b = obj(body);
                String phone = b.getString("phone");
                int type = b.getIntValue("type");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    throw refuse("请输入正确的手机号");
                }
                if (type == 1 && users.containsKey(phone)) {
                    throw refuse("该手机号已注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone + "#" + type, code);
                System.out.println("[SMS] phone " + phone + " type " + type + " code " + code);
                return null;
            }
        }
        String sessionId = cookie(ex);
        JSONObject user = sessionId == null ? null : users.get(sessions.get(sessionId));
        if (user == null) {
            throw new Fail(401, 401, "登录已过期，请重新登录");
        }
        JSONObject shop = shops.get(user.getString("shopId"));
        switch (path) {
            case "user/outLogin":
                sessions.remove(sessionId);
                return null;
            case "user/passwordRest": {
                JSONObject b = obj(body);
                if (!user.getString("password").equals(b.getString("oldPassword"))) {
                    throw refuse("原密码错误");
                }
                if (blank(b.getString("newPassword"))) {
                    throw refuse("请输入新密码");
                }
                user.put("password", b.getString("newPassword"));
                return null;
            }
            case "shop/getShopInfo":
                return account(user, shop);
            case "shop/saveShopInfo": {
                JSONObject b = obj(body);
                if (b.getString("nickName") != null && blank(b.getString("nickName"))) {
                    throw refuse("请输入昵称");
                }
                if (b.getString("head") != null) {
                    user.put("head", b.getString("head"));
                }
                if (b.getString("nickName") != null) {
                    user.put("realName", b.getString("nickName"));
                }
                return account(user, shop);
            }
            case "shop/getShopInfos":
                return shop;
            case "shop/createShopInfo":
                return createShop(user, shop, obj(body));
            case "common/regionLoad":
                return seed.getJSONArray("regions");
            case "common/uploadImg":
            case "common/uploadVideo":
                return upload(ex, body);
            case "common/getCustomerPhone":
                return seed.getString("customerPhone");
            case "common/submitFeedBack": {
                JSONObject b = obj(body);
                if (blank(b.getString("context"))) {
                    throw refuse("请输入你的问题和意见");
                }
                feedbacks.add(b.fluentPut("id", nextId()).fluentPut("userId", user.getString("userId")).fluentPut("createTime", now()));
                return b.getString("id");
            }
        }
        if (shop == null || !"AUTHED".equals(shop.getString("shopStatus"))) {
            throw new Fail(500, 500, "店铺未认证");
        }
        return shopApi(path, q, body, shop.getString("id"));
    }

    /** The calls that need an authenticated shop. */
    private Object shopApi(String path, Map<String, String> q, byte[] body, String shopId) {
        switch (path) {
            case "shop/getShopCommisionInfo":
                return commission(shopId);
            case "shop/shopInfo": {
                JSONObject s = shops.get(q.get("shopId"));
                if (s == null) {
                    throw refuse("店铺不存在");
                }
                return s;
            }
            case "bank/cardInfoList":
                return cards.get(shopId);
            case "bank/commonBankOrCard": {
                JSONObject bank = bank(q.get("cardNo"));
                return bank.getString("bank") + "·" + bank.getString("cardType");
            }
            case "bank/cardBind": {
                JSONObject b = obj(body);
                if (cards.containsKey(shopId)) {
                    throw refuse("已绑定银行卡，请先解除绑定");
                }
                for (String k : new String[]{"cardOwner", "cardNo", "cardPhone", "verifyCode"}) {
                    if (blank(b.getString(k))) {
                        throw refuse("请完善银行卡信息");
                    }
                }
                JSONObject bank = bank(b.getString("cardNo"));
                useCode(b.getString("cardPhone"), 3, b.getString("verifyCode"));
                JSONObject card = new JSONObject(true).fluentPut("id", nextId()).fluentPut("cardOwner", b.getString("cardOwner"))
                        .fluentPut("cardNo", b.getString("cardNo")).fluentPut("cardPhone", b.getString("cardPhone"))
                        .fluentPut("cardBank", bank.getString("bank") + "·" + bank.getString("cardType"))
                        .fluentPut("cardIcon", baseUrl() + "file/bank-" + bank.getString("prefix") + ".png");
                cards.put(shopId, card);
                return card;
            }
            case "bank/cardUnBind": {
                JSONObject card = cards.get(shopId);
                if (card == null) {
                    throw refuse("未绑定银行卡");
                }
                useCode(card.getString("cardPhone"), 3, q.get("verifyCode"));
                cards.remove(shopId);
                return card.getString("id");
            }
            case "withdraw/withdrawServiceRatio":
                return seed.getString("withdrawServiceRatio");
            case "withdraw/withdrawApply":
                return withdraw(shopId, obj(body));
            case "withdraw/withdrawApplyList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject w : withdrawals) {
                    if (shopId.equals(w.getString("shopId"))) {
                        list.add(0, w);
                    }
                }
                return list;
            }
            case "goods/goodsListShop":
            case "goods/queryByGoodsCode": {
                String code = q.containsKey("goodsCode") ? q.get("goodsCode").trim().toUpperCase() : "";
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject g : goods.values()) {
                    if (g.getString("goodsCode").toUpperCase().contains(code)) {
                        list.add(goodsJson(g));
                    }
                }
                return list;
            }
            case "goods/getMyGoods": {
                List<JSONObject> list = new ArrayList<>();
                for (String goodsId : shopStock(shopId).keySet()) {
                    list.add(goodsJson(goods.get(goodsId)));
                }
                return list;
            }
            case "goods/getGoodsSpecs": {
                JSONObject held = shopStock(shopId).getJSONObject(q.get("goodsId"));
                if (held == null) {
                    throw refuse("店铺未经营该商品");
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject spec : goods.get(q.get("goodsId")).getJSONArray("specs").toJavaList(JSONObject.class)) {
                    list.add(new JSONObject(true).fluentPutAll(spec).fluentPut("goodsId", q.get("goodsId"))
                            .fluentPut("stock", held.getIntValue(spec.getString("id"))));
                }
                return list;
            }
            case "goods/shopWarn": {
                JSONArray list = JSON.parseArray(text(body));
                for (JSONObject w : list.toJavaList(JSONObject.class)) {
                    JSONObject held = shopStock(shopId).getJSONObject(w.getString("goodsId"));
                    if (held == null || spec(goods.get(w.getString("goodsId")), w) == null) {
                        throw refuse("商品规格不存在");
                    }
                }
                for (JSONObject w : list.toJavaList(JSONObject.class)) {
                    warns.add(w.fluentPut("shopId", shopId).fluentPut("createTime", now()));
                    System.out.println("[WARN] shop " + shopId + " goods " + w.getString("goodsId") + " spec " + w.getString("goodsSpecId"));
                }
                return list.size();
            }
            case "goods/goodsListVideo": {
                JSONObject v = videos.get(q.get("videoId"));
                if (v == null) {
                    throw refuse("视频不存在");
                }
                return goodsList(v);
            }
            case "video/saveOrSubmitVideo":
                return saveVideo(shopId, obj(body));
            case "video/loadVideoByStatus": {
                List<String> status = JSON.parseArray(text(body), String.class);
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject v : videos.values()) {
                    if (shopId.equals(v.getString("shopId")) && status.contains(v.getString("status"))) {
                        list.add(0, videoJson(v));
                    }
                }
                return list;
            }
            case "video/lowerShelfVideo":
                return moveVideo(shopId, q.get("videoId"), "ON_SHELF", "OFF_SHELF", "该视频未上架");
            case "video/putOnShelfVideo":
                return moveVideo(shopId, q.get("videoId"), "OFF_SHELF", "ON_SHELF", "该视频未下架");
            case "video/submitDraftsVideo": {
                JSONObject v = ownVideo(shopId, q.get("videoId"));
                checkComplete(v.getString("posterUrl"), v.getString("title"), v.getString("videoUrl"), v.getJSONArray("goodsIdList"));
                return moveVideo(shopId, q.get("videoId"), "INIT", "WAIT_AUTH", "该视频不是草稿");
            }
            case "video/deleteVideo":
                videos.remove(ownVideo(shopId, q.get("videoId")).getString("id"));
                return q.get("videoId");
            case "video/shelvesList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject v : videos.values()) {
                    if ("ON_SHELF".equals(v.getString("status"))) {
                        list.add(0, new JSONObject(true).fluentPut("id", v.getString("id")).fluentPut("shopId", v.getString("shopId"))
                                .fluentPut("title", v.getString("title")).fluentPut("posterUrl", v.getString("posterUrl"))
                                .fluentPut("videoUrl", v.getString("videoUrl")).fluentPut("likedNum", v.getIntValue("likedNum")));
                    }
                }
                return page(list, obj(body));
            }
            case "order/shopOrders": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : orders.values()) {
                    if (shopId.equals(o.getString("shopId"))) {
                        list.add(0, orderJson(o));
                    }
                }
                return page(list, obj(body));
            }
            case "order/orderDetails": {
                JSONObject o = orders.get(q.get("orderId"));
                if (o == null || !shopId.equals(o.getString("shopId"))) {
                    throw refuse("订单不存在");
                }
                return orderJson(o);
            }
            case "order/getByPickUpCode": {
                JSONObject o = byPickUpCode(shopId, q.get("code"));
                return o == null ? null : orderJson(o);
            }
            case "order/pickUpCodeVerify": {
                JSONObject o = byPickUpCode(shopId, q.get("code"));
                if (o == null) {
                    throw refuse("取货码无效");
                }
                if ("COMPLETE".equals(o.getString("status"))) {
                    throw refuse("该订单已取货");
                }
                o.fluentPut("status", "COMPLETE").put("modifyTime", now());
                return orderJson(o);
            }
        }
        throw new Fail(404, 404, "接口不存在");
    }

    /** The stub-only admin calls that tests use in place of the back office and the customers. */
    private Object admin(String path, Map<String, String> q, byte[] body) {
        if (path.equals("smsCode")) {
            return smsCodes.get(q.get("phone") + "#" + q.get("type"));
        }
        JSONObject b = obj(body);
        boolean pass = b.getBooleanValue("pass");
        switch (path) {
            case "reviewShop": {
                JSONObject shop = adminShop(b);
                shop.fluentPut("shopStatus", pass ? "AUTHED" : "AUTH_FAILED").put("description", b.getString("reason"));
                return shop;
            }
            case "reviewVideo": {
                JSONObject v = videos.get(b.getString("videoId"));
                if (v == null || !"WAIT_AUTH".equals(v.getString("status"))) {
                    throw refuse("视频不在审核中");
                }
                v.fluentPut("status", pass ? "ON_SHELF" : "NOT_PASS").put("description", b.getString("reason"));
                return videoJson(v);
            }
            case "reviewWithdraw": {
                for (JSONObject w : withdrawals) {
                    if (w.getString("id").equals(b.getString("id")) && "APLLYING".equals(w.getString("status"))) {
                        return w.fluentPut("status", pass ? "APPLY_SUCCESS" : "APLLY_FAILED").fluentPut("modifyTime", now());
                    }
                }
                throw refuse("提现申请不存在");
            }
            case "putStock": {
                String shopId = adminShop(b).getString("id");
                JSONObject g = adminGoods(b);
                JSONObject spec = spec(g, b);
                JSONObject held = shopStock(shopId).getJSONObject(g.getString("id"));
                if (held == null) {
                    held = new JSONObject(true);
                    shopStock(shopId).put(g.getString("id"), held);
                }
                int count = held.getIntValue(spec.getString("id")) + b.getIntValue("quantity");
                if (count < 0) {
                    throw refuse("库存不足");
                }
                held.put(spec.getString("id"), count);
                return new JSONObject(true).fluentPut("goodsId", g.getString("id")).fluentPut("specId", spec.getString("id")).fluentPut("stock", count);
            }
            case "placeOrder": {
                JSONObject shop = adminShop(b);
                JSONObject g = adminGoods(b);
                JSONObject spec = spec(g, b);
                int count = b.getIntValue("count");
                JSONObject held = shopStock(shop.getString("id")).getJSONObject(g.getString("id"));
                if (!"AUTHED".equals(shop.getString("shopStatus"))) {
                    throw refuse("店铺未认证");
                }
                if (count <= 0 || held == null || held.getIntValue(spec.getString("id")) < count) {
                    throw refuse("库存不足");
                }
                held.put(spec.getString("id"), held.getIntValue(spec.getString("id")) - count);
                String code;
                do {
                    code = String.format("%08d", random.nextInt(100000000));
                } while (byPickUpCode(shop.getString("id"), code) != null);
                String id = nextId();
                String time = now();
                BigDecimal price = g.getBigDecimal("retailPrice");
                JSONObject o = new JSONObject(true).fluentPut("orderId", id)
                        .fluentPut("orderNo", "YZ" + time.replaceAll("\\D", "") + id).fluentPut("shopId", shop.getString("id"))
                        .fluentPut("goodsId", g.getString("id")).fluentPut("specId", spec.getString("id"))
                        .fluentPut("color", spec.getString("color")).fluentPut("size", spec.getString("size"))
                        .fluentPut("goodsCount", String.valueOf(count)).fluentPut("goodsPrice", money(price))
                        .fluentPut("realAmount", money(price.multiply(new BigDecimal(count)))).fluentPut("status", "PAYED")
                        .fluentPut("createTime", time).fluentPut("payTime", time).fluentPut("modifyTime", time)
                        .fluentPut("pickUpCode", code);
                orders.put(id, o);
                return new JSONObject(true).fluentPutAll(orderJson(o)).fluentPut("pickUpCode", code);
            }
        }
        throw new Fail(404, 404, "接口不存在");
    }

    private JSONObject account(JSONObject user, JSONObject shop) {
        JSONObject r = new JSONObject(true);
        if (shop != null) {
            r.putAll(shop);
        }
        return r.fluentPut("head", user.getString("head")).fluentPut("realName", user.getString("realName"))
                .fluentPut("userName", user.getString("phone"));
    }

    private JSONObject createShop(JSONObject user, JSONObject shop, JSONObject b) {
        if (shop != null && !"AUTH_FAILED".equals(shop.getString("shopStatus"))) {
            throw refuse("AUTHED".equals(shop.getString("shopStatus")) ? "店铺已认证" : "店铺审核中，请耐心等待");
        }
        for (String k : new String[]{"shopName", "owner", "ownerPhone", "workingTime", "address", "addressDetail"}) {
            if (blank(b.getString(k))) {
                throw refuse("请完善店铺信息");
            }
        }
        if (blank(b.getString("lisenceImage")) && size(b.getJSONArray("ownerCardImages")) != 2) {
            throw refuse("请上传营业执照或身份证照片");
        }
        if (size(b.getJSONArray("imagesUrlList")) < 3) {
            throw refuse("请上传至少3张店铺照片");
        }
        String id = shop == null ? nextId() : shop.getString("id");
        JSONObject s = new JSONObject(true).fluentPutAll(b).fluentPut("id", id).fluentPut("userId", user.getString("userId"))
                .fluentPut("shopStatus", "AUTHING").fluentPut("createTime", now());
        shops.put(id, s);
        user.put("shopId", id);
        return s;
    }

    /** Sales (amount and pieces) from paid orders; the balance is what completed orders brought in less the withdrawals not failed. */
    private JSONObject commission(String shopId) {
        BigDecimal today = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        int todayNum = 0;
        int totalNum = 0;
        String day = now().substring(0, 10);
        for (JSONObject o : orders.values()) {
            if (shopId.equals(o.getString("shopId")) && !"UN_PAY".equals(o.getString("status"))) {
                total = total.add(o.getBigDecimal("realAmount"));
                totalNum += o.getIntValue("goodsCount");
                if (o.getString("payTime").startsWith(day)) {
                    today = today.add(o.getBigDecimal("realAmount"));
                    todayNum += o.getIntValue("goodsCount");
                }
            }
        }
        return new JSONObject(true).fluentPut("unSettleAmount", money(balance(shopId)))
                .fluentPut("todaySalesAmount", money(today)).fluentPut("todaySalesNum", String.valueOf(todayNum))
                .fluentPut("totalSalesAmount", money(total)).fluentPut("totalSalesNum", String.valueOf(totalNum));
    }

    private BigDecimal balance(String shopId) {
        BigDecimal balance = BigDecimal.ZERO;
        for (JSONObject o : orders.values()) {
            if (shopId.equals(o.getString("shopId")) && "COMPLETE".equals(o.getString("status"))) {
                balance = balance.add(o.getBigDecimal("realAmount"));
            }
        }
        for (JSONObject w : withdrawals) {
            if (shopId.equals(w.getString("shopId")) && !"APLLY_FAILED".equals(w.getString("status"))) {
                balance = balance.subtract(w.getBigDecimal("drawAmount"));
            }
        }
        return balance;
    }

    private JSONObject withdraw(String shopId, JSONObject b) {
        JSONObject card = cards.get(shopId);
        if (card == null || !card.getString("id").equals(b.getString("cardId"))) {
            throw refuse("请添加银行卡");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(b.getString("amount"));
        } catch (RuntimeException e) {
            throw refuse("请输入正确的提现金额");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw refuse("请输入正确的提现金额");
        }
        if (amount.compareTo(balance(shopId)) > 0) {
            throw refuse("提现金额超过可提现余额");
        }
        String time = now();
        JSONObject w = new JSONObject(true).fluentPut("id", nextId()).fluentPut("shopId", shopId)
                .fluentPut("drawAmount", money(amount)).fluentPut("cardBank", card.getString("cardBank"))
                .fluentPut("cardNo", card.getString("cardNo")).fluentPut("status", "APLLYING")
                .fluentPut("createTime", time).fluentPut("modifyTime", time);
        withdrawals.add(w);
        return w;
    }

    /** type 1 keeps the video as a draft (INIT), type 2 sends it for review (WAIT_AUTH). */
    private JSONObject saveVideo(String shopId, JSONObject b) {
        int type = b.getIntValue("type");
        JSONObject m = b.containsKey("videoModel") ? b.getJSONObject("videoModel") : new JSONObject();
        JSONArray goodsIds = b.containsKey("goodsIdList") ? b.getJSONArray("goodsIdList") : new JSONArray();
        if (type != 1 && type != 2) {
            throw refuse("非法操作");
        }
        for (Object id : goodsIds) {
            if (!goods.containsKey(String.valueOf(id))) {
                throw refuse("商品不存在");
            }
        }
        if (type == 2) {
            checkComplete(m.getString("posterUrl"), m.getString("title"), m.getString("videoUrl"), goodsIds);
        }
        JSONObject v;
        if (!blank(m.getString("id"))) {
            v = ownVideo(shopId, m.getString("id"));
            if (!"INIT".equals(v.getString("status")) && !"NOT_PASS".equals(v.getString("status"))) {
                throw refuse("该视频不可编辑");
            }
        } else {
            v = new JSONObject(true).fluentPut("id", nextId()).fluentPut("shopId", shopId).fluentPut("createTime", now()).fluentPut("likedNum", 0);
            videos.put(v.getString("id"), v);
        }
        for (String k : new String[]{"title", "posterUrl", "videoUrl", "tag"}) {
            v.put(k, m.getString(k));
        }
        v.fluentPut("goodsIdList", goodsIds).fluentPut("status", type == 1 ? "INIT" : "WAIT_AUTH").remove("description");
        return videoJson(v);
    }

    private void checkComplete(String poster, String title, String videoUrl, JSONArray goodsIds) {
        if (blank(poster) || blank(title) || blank(videoUrl) || size(goodsIds) == 0) {
            throw refuse("请完善视频封面、标题、商品和视频");
        }
    }

    private JSONObject moveVideo(String shopId, String videoId, String from, String to, String refusal) {
        JSONObject v = ownVideo(shopId, videoId);
        if (!from.equals(v.getString("status"))) {
            throw refuse(refusal);
        }
        v.put("status", to);
        return videoJson(v);
    }

    private JSONObject ownVideo(String shopId, String videoId) {
        JSONObject v = videos.get(videoId);
        if (v == null || !shopId.equals(v.getString("shopId"))) {
            throw refuse("视频不存在");
        }
        return v;
    }

    private JSONObject videoJson(JSONObject v) {
        JSONObject model = new JSONObject(true);
        for (String k : VIDEO_FIELDS) {
            model.put(k, v.get(k));
        }
        return new JSONObject(true).fluentPut("videoModel", model).fluentPut("goodsList", goodsList(v));
    }

    private List<JSONObject> goodsList(JSONObject v) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : v.getJSONArray("goodsIdList")) {
            list.add(goodsJson(goods.get(String.valueOf(id))));
        }
        return list;
    }

    /** Goods under every name the app reads them by. */
    private JSONObject goodsJson(JSONObject g) {
        return new JSONObject(true).fluentPut("id", g.getString("id")).fluentPut("goodsId", g.getString("id"))
                .fluentPut("goodsCode", g.getString("goodsCode")).fluentPut("goodName", g.getString("goodName"))
                .fluentPut("goodsName", g.getString("goodName")).fluentPut("goodsPrice", g.getString("goodsPrice"))
                .fluentPut("retailPrice", g.getString("retailPrice"))
                .fluentPut("goodsImages", Collections.singletonList(baseUrl() + "file/goods-" + g.getString("id") + ".png"));
    }

    private JSONObject orderJson(JSONObject o) {
        JSONObject r = new JSONObject(true).fluentPutAll(o).fluentPut("goods", goodsJson(goods.get(o.getString("goodsId"))));
        r.remove("pickUpCode");
        return r;
    }

    private JSONObject byPickUpCode(String shopId, String code) {
        for (JSONObject o : orders.values()) {
            if (shopId.equals(o.getString("shopId")) && o.getString("pickUpCode").equals(code)) {
                return o;
            }
        }
        return null;
    }

    private JSONObject shopStock(String shopId) {
        if (!stock.containsKey(shopId)) {
            stock.put(shopId, new JSONObject(true));
        }
        return stock.get(shopId);
    }

    /** The spec of g named by specId (or goodsSpecId), or by color and size. */
    private JSONObject spec(JSONObject g, JSONObject a) {
        String id = a.containsKey("specId") ? a.getString("specId") : a.getString("goodsSpecId");
        for (JSONObject s : g.getJSONArray("specs").toJavaList(JSONObject.class)) {
            if (s.getString("id").equals(id) || id == null && s.getString("color").equals(a.getString("color"))
                    && s.getString("size").equals(a.getString("size"))) {
                return s;
            }
        }
        if (a.containsKey("goodsSpecId")) {
            return null;
        }
        throw refuse("商品规格不存在");
    }

    private JSONObject adminShop(JSONObject b) {
        JSONObject user = users.get(b.getString("phone"));
        JSONObject shop = shops.get(b.containsKey("shopId") ? b.getString("shopId") : user == null ? null : user.getString("shopId"));
        if (shop == null) {
            throw refuse("店铺不存在");
        }
        return shop;
    }

    private JSONObject adminGoods(JSONObject b) {
        for (JSONObject g : goods.values()) {
            if (g.getString("id").equals(b.getString("goodsId")) || g.getString("goodsCode").equals(b.getString("goodsCode"))) {
                return g;
            }
        }
        throw refuse("商品不存在");
    }

    /** The bank of a card number, by the longest matching prefix. */
    private JSONObject bank(String cardNo) {
        JSONObject found = null;
        for (JSONObject b : seed.getJSONArray("banks").toJavaList(JSONObject.class)) {
            if (cardNo != null && cardNo.startsWith(b.getString("prefix"))
                    && (found == null || b.getString("prefix").length() > found.getString("prefix").length())) {
                found = b;
            }
        }
        if (found == null) {
            throw refuse("暂不支持该银行卡");
        }
        return found;
    }

    private void useCode(String phone, int type, String code) {
        String key = phone + "#" + type;
        if (code == null || !code.equals(smsCodes.get(key))) {
            throw refuse("验证码错误");
        }
        smsCodes.remove(key);
    }

    /** Keeps the multipart part "file" and answers its URL on this server. */
    private String upload(HttpExchange ex, byte[] body) {
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = contentType.indexOf("boundary=");
        if (at >= 0) {
            String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                String head = headEnd < 0 ? "" : part.substring(0, headEnd);
                if (head.contains("name=\"file\"") && part.endsWith("\r\n")) {
                    String fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    String ext = head.contains("filename=\"") && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
                    String name = UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase();
                    files.put(name, part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                    return baseUrl() + "file/" + name;
                }
            }
        }
        throw refuse("请选择上传的文件");
    }

    private static List<JSONObject> page(List<JSONObject> list, JSONObject reqPage) {
        int size = reqPage.getIntValue("pageSize") > 0 ? reqPage.getIntValue("pageSize") : 10;
        int from = Math.min(list.size(), Math.max(0, reqPage.getIntValue("pageNo")) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** A small one-colour square, the picture of seeded goods and banks. */
    private static byte[] png(String key) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, key.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    private static byte[] envelope(int code, boolean success, String message, Object data) {
        return JSON.toJSONBytes(new JSONObject(true).fluentPut("code", code).fluentPut("success", success)
                .fluentPut("message", message).fluentPut("data", data));
    }

    private static Fail refuse(String message) {
        return new Fail(200, 1030, message);
    }

    private static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
            for (String c : header.split(";")) {
                if (c.trim().startsWith("YZG_SSID=")) {
                    return c.trim().substring(9);
                }
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return q;
    }

    private static JSONObject obj(byte[] body) {
        JSONObject o = body.length == 0 ? null : JSON.parseObject(text(body));
        return o == null ? new JSONObject() : o;
    }

    private static String text(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int size(JSONArray a) {
        return a == null ? 0 : a.size();
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private String now() {
        return timeFormat.format(new Date());
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }
}
