// Stand-in for TideBox's server: the state, seeded from /seed.json, and the rules of every path.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers app requests from one in-memory JSON document loaded from /seed.json; call picks a
 * handler by path, and handlers read and change that document, which nothing writes back. Sign-in
 * stores a random token mapped to the user object, and user(token) turns a missing or unknown
 * token into code 401. Every rejection is a Fail carrying a code, 400 unless stated. sendCode
 * stores a six-digit code under phone:type and returns it. authCode for an unregistered phone uses
 * up the type-1 code, marks the phone verified and throws 451. register then needs that mark for a
 * new user, or a type-3 code for an existing one. A user's goods, fragments and boxes are maps
 * from item id to count, and add drops an entry once its count reaches zero or below.
 */
class Store {
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final JSONObject db;
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // phone:type -> last code sent
    private final Set<String> verified = new HashSet<>(); // unregistered phones whose register code was checked
    private final Random random = new Random();
    private int nextId = 5000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            db = JSON.parseObject(new String(in.readAllBytes(), UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Object call(String path, String token, Map<String, String> p) {
        switch (path) {
            case "app/login/get/config": return db.get("config");
            case "app/login/get/article": return db.get("article");
            case "app/login/get/check/version": return db.get("version");
            case "app/login/send/code": return sendCode(p);
            case "app/login/auth/code": return authCode(p);
            case "app/login/auth/pwd": return authPwd(p);
            case "app/login/register": return register(p);
            case "app/login/get/user/info": return userInfo(user(token), null);
            case "app/index/get/box/list": return boxList();
            case "app/index/get/rule/detail": return db.getString("rule");
            case "app/index/get/box/detail": return boxDetail(need("boxes", req(p, "boxId"), "潮盒"));
            case "app/index/get/count": return count(user(token));
            case "app/index/save/box/order": return boxOrder(user(token), p);
            case "app/index/get/order/box": return openFromOrder(user(token), req(p, "orderId"));
            case "app/center/get/user/box": return openFromWarehouse(user(token), req(p, "boxId"));
            case "app/pay/order/pay": return pay(user(token), p);
            case "app/mall/get/banner/list": return db.get("banners");
            case "app/mall/get/one/type/list": return list("kinds").stream().map(k -> pick(k, "id", "name", "icon")).collect(Collectors.toList());
            case "app/mall/get/type/list": return db.get("kinds");
            case "app/mall/get/hot/goods/list": return page(list("goods").stream().filter(g -> g.getBooleanValue("hot")).map(this::product).collect(Collectors.toList()), p);
            case "app/mall/get/goods/page": return goodsPage(p);
            case "app/mall/get/goods/details": return pick(need("goods", req(p, "goodsId"), "商品"), "id", "name", "icon", "priceFb", "priceFragment", "priceCash", "details", "goodsBannerVos", "goodsAttrKeyVos");
            case "app/mall/get/goods/attr/price": return skuByAttr(req(p, "attr"));
            case "app/mall/save/goods/order": return goodsOrder(user(token), p);
            case "app/center/get/order/list": return orderList(user(token), p);
            case "app/center/get/order/kd": return page(kd(order(user(token), req(p, "orderId"))), p);
            case "app/center/get/address/page": return page(user(token).getJSONArray("addresses").stream().map(a -> address((JSONObject) a)).collect(Collectors.toList()), p);
            case "app/center/add/address": return saveAddress(user(token), null, p);
            case "app/center/edit/address": return saveAddress(user(token), req(p, "id"), p);
            case "app/center/delete/address": return deleteAddress(user(token), p);
            case "app/center/get/region/list": return regions(p.getOrDefault("pid", "0"));
            case "app/center/get/problem/list": return db.get("problems");
            case "app/center/get/customer/details": return db.get("service");
            case "app/center/get/goods/page": return page(held(user(token), "goods", "goods"), p);
            case "app/center/get/fragment/page": return page(held(user(token), "fragments", "fragments"), p);
            case "app/center/get/box/page": return page(held(user(token), "boxes", "boxes"), p);
            case "app/trans/get/fragment/page": return page(listings(), p);
            case "app/trans/save/fb/fragment": return buyListing(user(token), p);
            case "app/trans/save/goods/fb": return sell(user(token), "goods", req(p, "goodsId"), num(p));
            case "app/trans/save/fragment/fb": return sell(user(token), "fragments", req(p, "fragmentId"), num(p));
            case "app/trans/save/fragment/trans": return give(user(token), p);
            default: throw new Fail("404", "未知接口：" + path);
        }
    }

    // ---- account

    private Object sendCode(Map<String, String> p) {
        String phone = phone(p, "phone"), type = req(p, "type");
        boolean known = byPhone(phone) != null;
        if (!type.matches("[123]")) throw fail("验证码类型不正确");
        if (type.equals("2") && !known) throw new Fail("451", "该手机号未注册");
        if (type.equals("3") && !known) throw fail("该手机号未注册");
        if (type.equals("1") && known) throw fail("该手机号已注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + ":" + type, code);
        return code;
    }

    private Object authCode(Map<String, String> p) {
        String phone = phone(p, "loginName"), code = req(p, "code");
        JSONObject u = byPhone(phone);
        String key = phone + ":" + (u == null ? "1" : "2");
        if (!code.equals(codes.get(key))) throw fail("验证码错误");
        codes.remove(key);
        if (u == null) {
            verified.add(phone);
            throw new Fail("451", "该手机号未注册，请设置密码");
        }
        return signIn(u);
    }

    private Object authPwd(Map<String, String> p) {
        JSONObject u = byPhone(phone(p, "loginName"));
        String password = req(p, "password");
        if (u == null) throw fail("该手机号未注册");
        if (!password.equals(u.getString("password"))) throw fail("密码错误");
        return signIn(u);
    }

    private Object register(Map<String, String> p) {
        String phone = phone(p, "loginName"), password = password(p);
        JSONObject u = byPhone(phone);
        if (u == null) {
            if (!verified.remove(phone)) throw fail("请先完成验证码验证");
            u = new JSONObject(true);
            u.put("id", id());
            u.put("phone", phone);
            u.put("loginName", phone);
            u.put("userName", "用户" + phone.substring(7));
            u.put("status", "1");
            u.put("createDate", now());
            u.put("fb", 0);
            for (String k : new String[]{"fragments", "goods", "boxes"}) u.put(k, new JSONObject(true));
            u.put("addresses", new JSONArray());
            list("users").add(u);
        } else {
            if (codes.remove(phone + ":3") == null) throw fail("该手机号已注册");
        }
        u.put("password", password);
        u.put("updateDate", now());
        return signIn(u);
    }

    private JSONObject signIn(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return userInfo(u, token);
    }

    private JSONObject userInfo(JSONObject u, String token) {
        JSONObject o = pick(u, "id", "phone", "createDate", "userName", "loginName", "status", "updateDate");
        if (token != null) o.put("token", token);
        u.getJSONArray("addresses").stream().map(a -> (JSONObject) a).filter(a -> a.getIntValue("isDefault") == 1)
                .findFirst().ifPresent(a -> o.put("userAddressVo", address(a)));
        return o;
    }

    // ---- boxes

    private Object boxList() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : list("boxes")) {
            JSONObject o = pick(b, "id", "name", "icon", "price");
            o.put("goodsIcons", prizes(b).stream().map(z -> prizeItem(z).getString("icon")).distinct().limit(9).collect(Collectors.toList()));
            out.add(o);
        }
        return out;
    }

    private Object boxDetail(JSONObject box) {
        List<JSONObject> out = new ArrayList<>();
        for (Object r : box.getJSONArray("ranks")) {
            JSONObject rank = (JSONObject) r, o = pick(rank, "prizeRank", "prizeRankIcon", "showProbability");
            List<JSONObject> vos = new ArrayList<>();
            for (Object z : rank.getJSONArray("prizes")) {
                JSONObject item = prizeItem((JSONObject) z);
                item.put("prizeRankIcon", rank.getString("prizeRankIcon"));
                vos.add(item);
            }
            o.put("goodsVos", vos);
            out.add(o);
        }
        return out;
    }

    private Object count(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("boxCount", sum(u.getJSONObject("boxes")));
        o.put("fbCount", u.getIntValue("fb"));
        o.put("fragmentCount", sum(u.getJSONObject("fragments")));
        o.put("goodsCount", sum(u.getJSONObject("goods")));
        return o;
    }

    private Object boxOrder(JSONObject u, Map<String, String> p) {
        JSONObject box = need("boxes", req(p, "boxId"), "潮盒");
        int n = num(p);
        JSONObject o = newOrder(u, "1", "1", n, money(box.getString("price"), n), box.getString("icon"));
        o.put("boxId", box.getString("id"));
        o.put("left", n);
        return pick(o, "id", "boxId", "orderPrice");
    }

    private Object openFromOrder(JSONObject u, String orderId) {
        JSONObject o = order(u, orderId);
        if (!"1".equals(o.getString("orderType"))) throw fail("该订单不是潮盒订单");
        if ("1".equals(o.getString("orderStatus"))) throw fail("订单未支付");
        if (o.getIntValue("left") <= 0) throw new Fail("1000", "您的潮盒不足");
        o.put("left", o.getIntValue("left") - 1);
        return draw(u, need("boxes", o.getString("boxId"), "潮盒"));
    }

    private Object openFromWarehouse(JSONObject u, String boxId) {
        JSONObject box = need("boxes", boxId, "潮盒");
        if (u.getJSONObject("boxes").getIntValue(boxId) <= 0) throw new Fail("1000", "您的潮盒不足");
        add(u.getJSONObject("boxes"), boxId, -1);
        return draw(u, box);
    }

    private JSONObject draw(JSONObject u, JSONObject box) {
        JSONArray ranks = box.getJSONArray("ranks");
        double total = ranks.stream().mapToDouble(r -> ((JSONObject) r).getDoubleValue("showProbability")).sum();
        double roll = random.nextDouble() * total;
        JSONObject rank = ranks.getJSONObject(ranks.size() - 1);
        for (Object r : ranks) {
            roll -= ((JSONObject) r).getDoubleValue("showProbability");
            if (roll < 0) {
                rank = (JSONObject) r;
                break;
            }
        }
        JSONArray prizes = rank.getJSONArray("prizes");
        JSONObject prize = prizes.getJSONObject(random.nextInt(prizes.size())), item = prizeItem(prize);
        String type = prize.getString("type");
        int n = prize.getIntValue("count");
        if (type.equals("4")) u.put("fb", u.getIntValue("fb") + n);
        else add(u.getJSONObject(type.equals("1") ? "goods" : type.equals("2") ? "fragments" : "boxes"), prize.getString("id"), n);
        JSONObject o = new JSONObject(true);
        o.put("icon", item.getString("icon"));
        o.put("goodsId", prize.getString("id"));
        o.put("message", "恭喜获得 " + item.getString("name") + (n > 1 && !type.equals("4") ? " ×" + n : ""));
        o.put("type", type);
        return o;
    }

    private List<JSONObject> prizes(JSONObject box) {
        List<JSONObject> out = new ArrayList<>();
        for (Object r : box.getJSONArray("ranks")) {
            for (Object z : ((JSONObject) r).getJSONArray("prizes")) out.add((JSONObject) z);
        }
        return out;
    }

    /** id, name and icon of what a prize gives. */
    private JSONObject prizeItem(JSONObject prize) {
        String type = prize.getString("type");
        if (type.equals("4")) {
            JSONObject o = new JSONObject(true);
            o.put("id", "");
            o.put("name", prize.getIntValue("count") + "潮币");
            o.put("icon", db.getString("coinIcon"));
            return o;
        }
        return pick(need(type.equals("1") ? "goods" : type.equals("2") ? "fragments" : "boxes", prize.getString("id"), "奖品"), "id", "name", "icon");
    }

    // ---- payment and orders

    private Object pay(JSONObject u, Map<String, String> p) {
        JSONObject o = order(u, req(p, "orderId"));
        if (!"1".equals(o.getString("orderStatus"))) throw fail("该订单不是待付款状态");
        String payType = req(p, "payType");
        JSONObject keys = db.getJSONObject("pay");
        if (payType.equals("1")) {
            return "app_id=" + keys.getString("alipayAppId") + "&out_trade_no=" + o.getString("orderNo") + "&total_amount=" + o.getString("orderPrice");
        }
        if (!payType.equals("2")) throw fail("不支持的支付方式");
        JSONObject w = new JSONObject(true);
        w.put("appid", keys.getString("wxAppId"));
        w.put("partnerid", keys.getString("wxPartnerId"));
        w.put("prepayid", o.getString("orderNo"));
        w.put("packages", "Sign=WXPay");
        w.put("noncestr", o.getString("id"));
        w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        w.put("sign", "unsigned"); // no merchant key here; PayReq only needs it non-empty
        return w;
    }

    private Object goodsOrder(JSONObject u, Map<String, String> p) {
        String type = req(p, "type");
        String addressId = p.get("addressId");
        if (addressId == null || findIn(u.getJSONArray("addresses"), addressId) == null) throw fail("请选择收货地址");
        JSONObject o;
        if (type.equals("1")) {
            String id = req(p, "boxId");
            int n = p.containsKey("count") ? num(p) : 1;
            if (u.getJSONObject("goods").getIntValue(id) < n) throw fail("仓库中没有足够的该商品");
            add(u.getJSONObject("goods"), id, -n);
            JSONObject g = need("goods", id, "商品");
            o = newOrder(u, "2", "3", n, "0.00", g.getString("icon"));
            o.put("goodsId", id);
        } else {
            if (!type.matches("[234]")) throw fail("下单类型不正确");
            JSONObject sku = skuById(req(p, "skuId"));
            if (sku == null) throw fail("规格不存在");
            JSONObject g = goodsOfSku(sku);
            int n = num(p);
            if (sku.getIntValue("count") < n) throw fail("库存不足");
            if (type.equals("4")) {
                if (sku.getString("priceFb").isEmpty()) throw fail("该商品不能用潮币购买");
                int cost = sku.getIntValue("priceFb") * n;
                if (u.getIntValue("fb") < cost) throw fail("潮币不足");
                u.put("fb", u.getIntValue("fb") - cost);
            } else if (type.equals("2")) {
                if (sku.getString("priceFragment").isEmpty()) throw fail("该商品不能用碎片兑换");
                int cost = sku.getIntValue("priceFragment") * n;
                JSONObject held = u.getJSONObject("fragments");
                if (sum(held) < cost) throw fail("碎片不足");
                for (String k : new ArrayList<>(held.keySet())) {
                    int take = Math.min(cost, held.getIntValue(k));
                    add(held, k, -take);
                    cost -= take;
                }
            }
            sku.put("count", sku.getIntValue("count") - n);
            o = newOrder(u, "2", type.equals("3") ? "1" : "3", n, type.equals("3") ? money(sku.getString("priceCash"), n) : "0.00",
                    sku.getString("icon") != null ? sku.getString("icon") : g.getString("icon"));
            o.put("goodsId", g.getString("id"));
            o.put("skuId", sku.getString("id"));
        }
        o.put("addressId", addressId);
        return pick(o, "id", "orderPrice");
    }

    private JSONObject newOrder(JSONObject u, String orderType, String status, int n, String price, String icon) {
        JSONObject o = new JSONObject(true);
        String id = id();
        o.put("id", id);
        o.put("userId", u.getString("id"));
        o.put("orderNo", "TB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.put("orderType", orderType);
        o.put("orderStatus", status);
        o.put("createDate", now());
        o.put("count", n);
        o.put("orderPrice", price);
        o.put("goodsIcon", icon);
        list("orders").add(o);
        return o;
    }

    private Object orderList(JSONObject u, Map<String, String> p) {
        String status = p.getOrDefault("orderStatus", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list("orders")) {
            if (o.getString("userId").equals(u.getString("id")) && o.getString("orderType").equals("2")
                    && (status.isEmpty() || status.equals("0") || status.equals(o.getString("orderStatus")))) {
                out.add(0, orderOut(o));
            }
        }
        return page(out, p);
    }

    private JSONObject orderOut(JSONObject o) {
        JSONObject out = pick(o, "id", "orderNo", "orderType", "orderStatus", "createDate", "count", "orderPrice", "goodsIcon");
        out.put("count", o.getString("count"));
        return out;
    }

    private JSONObject order(JSONObject u, String id) {
        JSONObject o = findIn(db.getJSONArray("orders"), id);
        if (o == null || !o.getString("userId").equals(u.getString("id"))) throw fail("订单不存在");
        return o;
    }

    private List<JSONObject> kd(JSONObject o) {
        JSONArray kd = o.getJSONArray("kd");
        return kd == null ? new ArrayList<>() : kd.toJavaList(JSONObject.class);
    }

    // ---- mall

    private Object goodsPage(Map<String, String> p) {
        String typeId = p.getOrDefault("typeId", ""), name = p.getOrDefault("goodsName", "").trim(), sort = p.getOrDefault("sort", "1");
        Set<String> types = null; // null: the typeId names no kind (the app's default "1"), so every kind
        for (JSONObject k : list("kinds")) {
            List<String> ids = new ArrayList<>();
            ids.add(k.getString("id"));
            for (Object s : k.getJSONArray("sunTypes")) ids.add(((JSONObject) s).getString("id"));
            if (ids.get(0).equals(typeId)) types = new HashSet<>(ids);
            else if (ids.contains(typeId)) types = Collections.singleton(typeId);
        }
        Set<String> t = types;
        List<JSONObject> out = list("goods").stream()
                .filter(g -> (t == null || t.contains(g.getString("typeId"))) && g.getString("name").contains(name))
                .collect(Collectors.toList());
        Comparator<JSONObject> byCash = Comparator.comparing(g -> new BigDecimal(g.getString("priceCash")));
        if (sort.equals("2")) out.sort(byCash);
        if (sort.equals("3")) out.sort(byCash.reversed());
        return page(out.stream().map(this::product).collect(Collectors.toList()), p);
    }

    private JSONObject product(JSONObject g) {
        return pick(g, "id", "name", "icon", "priceFb", "priceFragment", "priceCash");
    }

    private Object skuByAttr(String attr) {
        Set<String> want = new HashSet<>(Arrays.asList(attr.split(",")));
        want.remove("");
        for (JSONObject g : list("goods")) {
            for (Object s : g.getJSONArray("skus")) {
                JSONObject sku = (JSONObject) s;
                if (new HashSet<>(Arrays.asList(sku.getString("attr").split(","))).equals(want)) {
                    JSONObject o = pick(sku, "id", "priceFb", "priceFragment", "priceCash");
                    o.put("icon", sku.getString("icon") != null ? sku.getString("icon") : g.getString("icon"));
                    o.put("name", g.getString("name"));
                    o.put("count", sku.getString("count"));
                    return o;
                }
            }
        }
        throw fail("该规格不存在");
    }

    private JSONObject skuById(String id) {
        for (JSONObject g : list("goods")) {
            JSONObject sku = findIn(g.getJSONArray("skus"), id);
            if (sku != null) return sku;
        }
        return null;
    }

    private JSONObject goodsOfSku(JSONObject sku) {
        return list("goods").stream().filter(g -> g.getJSONArray("skus").contains(sku)).findFirst().get();
    }

    // ---- addresses and regions

    private JSONObject address(JSONObject a) {
        JSONObject o = pick(a, "id", "contacts", "phone", "provinceCode", "cityCode", "areaCode");
        o.put("provinceName", region(a.getString("provinceCode")).getString("name"));
        o.put("cityName", region(a.getString("cityCode")).getString("name"));
        o.put("areaName", region(a.getString("areaCode")).getString("name"));
        o.put("address", a.getString("address"));
        o.put("isDefault", a.getIntValue("isDefault"));
        return o;
    }

    private Object saveAddress(JSONObject u, String id, Map<String, String> p) {
        JSONArray all = u.getJSONArray("addresses");
        JSONObject a = id == null ? new JSONObject(true) : findIn(all, id);
        if (a == null) throw fail("地址不存在");
        String contacts = req(p, "contacts"), phone = phone(p, "phone"), address = req(p, "address");
        JSONObject province = region(req(p, "provinceCode")), city = region(req(p, "cityCode")), area = region(req(p, "areaCode"));
        if (!city.getString("pid").equals(province.getString("id")) || !area.getString("pid").equals(city.getString("id"))) throw fail("所在地区不正确");
        boolean wasDefault = a.getIntValue("isDefault") == 1;
        a.put("contacts", contacts);
        a.put("phone", phone);
        a.put("provinceCode", province.getString("code"));
        a.put("cityCode", city.getString("code"));
        a.put("areaCode", area.getString("code"));
        a.put("address", address);
        if (id == null) {
            a.put("id", id());
            all.add(a);
        }
        if ("1".equals(p.get("isDefault")) || all.size() == 1) {
            for (Object o : all) ((JSONObject) o).put("isDefault", o == a ? 1 : 2);
        } else {
            a.put("isDefault", 2);
            if (wasDefault) all.getJSONObject(all.get(0) == a ? 1 : 0).put("isDefault", 1);
        }
        return address(a);
    }

    private Object deleteAddress(JSONObject u, Map<String, String> p) {
        JSONArray all = u.getJSONArray("addresses");
        JSONObject a = findIn(all, req(p, "addressId"));
        if (a == null) throw fail("地址不存在");
        all.remove(a);
        if (a.getIntValue("isDefault") == 1 && !all.isEmpty()) all.getJSONObject(0).put("isDefault", 1);
        return "删除成功";
    }

    private Object regions(String pid) {
        return list("regions").stream().filter(r -> r.getString("pid").equals(pid)).map(r -> pick(r, "id", "code", "name")).collect(Collectors.toList());
    }

    private JSONObject region(String code) {
        return list("regions").stream().filter(r -> r.getString("code").equals(code)).findFirst().orElseThrow(() -> fail("所在地区不正确"));
    }

    // ---- warehouse and trade

    /** The user's holdings of one kind, as warehouse items. */
    private List<JSONObject> held(JSONObject u, String holding, String table) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject map = u.getJSONObject(holding);
        for (String id : map.keySet()) {
            JSONObject item = need(table, id, "物品"), o = pick(item, "id", "name", "icon");
            o.put("count", map.getString(id));
            o.put(table.equals("boxes") ? "price" : "toFbNumber", item.getString(table.equals("boxes") ? "price" : "toFbNumber"));
            out.add(o);
        }
        return out;
    }

    private Object sell(JSONObject u, String holding, String id, int n) {
        JSONObject item = need(holding, id, "物品"), map = u.getJSONObject(holding);
        if (map.getIntValue(id) < n) throw fail("持有数量不足");
        add(map, id, -n);
        u.put("fb", u.getIntValue("fb") + item.getIntValue("toFbNumber") * n);
        return "出售成功";
    }

    private Object give(JSONObject u, Map<String, String> p) {
        JSONObject to = byPhone(phone(p, "phone"));
        String id = req(p, "fragmentId");
        int n = num(p);
        need("fragments", id, "碎片");
        if (to == null) throw fail("该手机号未注册");
        if (to == u) throw fail("不能赠送给自己");
        if (u.getJSONObject("fragments").getIntValue(id) < n) throw fail("碎片数量不足");
        add(u.getJSONObject("fragments"), id, -n);
        add(to.getJSONObject("fragments"), id, n);
        return "赠送成功";
    }

    private List<JSONObject> listings() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : list("listings")) {
            if (l.getIntValue("count") <= 0) continue;
            JSONObject o = pick(need("fragments", l.getString("fragmentId"), "碎片"), "name", "icon");
            o.put("id", l.getString("id"));
            o.put("priceFb", l.getString("priceFb"));
            o.put("count", l.getString("count"));
            out.add(o);
        }
        return out;
    }

    private Object buyListing(JSONObject u, Map<String, String> p) {
        JSONObject l = need("listings", req(p, "fragmentId"), "碎片");
        int n = num(p), cost = l.getIntValue("priceFb") * n;
        if (l.getIntValue("count") < n) throw fail("库存不足");
        if (u.getIntValue("fb") < cost) throw fail("潮币不足");
        u.put("fb", u.getIntValue("fb") - cost);
        l.put("count", l.getIntValue("count") - n);
        add(u.getJSONObject("fragments"), l.getString("fragmentId"), n);
        return "购买成功";
    }

    // ---- helpers

    private JSONObject user(String token) {
        JSONObject u = token == null ? null : tokens.get(token);
        if (u == null) throw new Fail("401", "登录已失效，请重新登录");
        return u;
    }

    private JSONObject byPhone(String phone) {
        return list("users").stream().filter(u -> u.getString("phone").equals(phone)).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private List<JSONObject> list(String table) {
        return (List<JSONObject>) (List<?>) db.getJSONArray(table);
    }

    private static JSONObject findIn(JSONArray a, String id) {
        for (Object o : a) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        return null;
    }

    private JSONObject need(String table, String id, String what) {
        JSONObject o = findIn(db.getJSONArray(table), id);
        if (o == null) throw fail(what + "不存在");
        return o;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) if (from.containsKey(k)) o.put(k, from.get(k));
        return o;
    }

    private static JSONObject page(List<?> all, Map<String, String> p) {
        int no = Math.max(1, parse(p.get("pageNo"), 1)), size = Math.max(1, parse(p.get("pageSize"), 10));
        JSONObject o = new JSONObject(true);
        o.put("totalCount", all.size());
        o.put("data", all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size)));
        return o;
    }

    private static int sum(JSONObject map) {
        return map.values().stream().mapToInt(v -> ((Number) v).intValue()).sum();
    }

    private static void add(JSONObject map, String id, int n) {
        int left = map.getIntValue(id) + n;
        if (left > 0) map.put(id, left);
        else map.remove(id);
    }

    private static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw fail("缺少参数：" + key);
        return v.trim();
    }

    private static String phone(Map<String, String> p, String key) {
        String v = req(p, key);
        if (!v.matches("\\d{11}")) throw fail("请输入11位手机号");
        return v;
    }

    private static String password(Map<String, String> p) {
        String v = req(p, "password");
        if (v.length() < 8) throw fail("密码至少8位");
        return v;
    }

    private static int num(Map<String, String> p) {
        int n = parse(p.get("count"), 0);
        if (n < 1) throw fail("数量不正确");
        return n;
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static String money(String price, int n) {
        return new BigDecimal(price).multiply(BigDecimal.valueOf(n)).setScale(2).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static Fail fail(String message) {
        return new Fail("400", message);
    }
}
