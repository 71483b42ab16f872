/*
 * Stand-in for the app's backend servers: the data API behind every path ending in getdata.php
 * (answered by the form field "type"), the SMS sign-in gateway (AutoSendCode / CheckSendCode),
 * the payment page (startpay.php), the web tools (apptools/*.php) and the image folders.
 * A small HTTP server on a free loopback port. Its data lives in memory, seeded from
 * backend-data.json; lists filter by the request's params, saves add records, removals delete.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    /** Separator of joined lists (images, advert data). */
    static final String SEP = "\u263b";
    /** Adverts in the first page of GETLISTADVERT_NEW; isfirstload=0 gets the rest. */
    static final int PAGE = 4;
    static final String MOBILE = "0?9\\d{9}";

    private final Map<String, List<JSONObject>> db = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer http;
    private volatile boolean paid;
    private int messageId = 2000;

    public static BackendServer start() throws IOException {
        try {
            return new BackendServer();
        } catch (JSONException e) {
            throw new IOException("bad seed data", e);
        }
    }

    private BackendServer() throws IOException, JSONException {
        JSONObject seed = new JSONObject(readSeed());
        for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
            String kind = it.next();
            JSONArray rows = seed.optJSONArray(kind);
            if (rows == null) continue;
            List<JSONObject> list = all(kind);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject r = rows.getJSONObject(i);
                if (r.has("ago")) r.put("dater", stamp(-r.getInt("ago")));
                list.add(r);
            }
        }
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Billing stand-in: payments settle as paid only after a test calls setPaid(true). */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The sign-in code last issued by AutoSendCode for this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private static String readSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new String(Files.readAllBytes(Paths.get("stubs/server/data/backend-data.json")), StandardCharsets.UTF_8);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String text;
            if (path.endsWith("getdata.php")) {
                text = api(p.getOrDefault("type", ""), p).toString();
            } else if (path.endsWith("AutoSendCode.ashx")) {
                text = sendCode(p);
                type = "text/plain; charset=UTF-8";
            } else if (path.endsWith("CheckSendCode.ashx")) {
                text = checkCode(p);
                type = "text/plain; charset=UTF-8";
            } else if (path.contains("/images/")) {
                text = null;
                type = "image/png";
            } else if (path.endsWith("startpay.php")) {
                text = payPage(p.getOrDefault("request", ""));
                type = "text/html; charset=UTF-8";
            } else if (path.contains("/apptools/")) {
                text = "<html><body><h3>" + path.substring(path.lastIndexOf('/') + 1) + "</h3></body></html>";
                type = "text/html; charset=UTF-8";
            } else {
                status = 404;
                text = "not found";
                type = "text/plain; charset=UTF-8";
            }
            body = text == null ? png(path) : text.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            type = "text/plain; charset=UTF-8";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- SMS gateway ----

    private synchronized String sendCode(Map<String, String> p) {
        String mobile = s(p, "Mobile");
        // Codes below 2000 are the gateway's errors; a sent message answers its id.
        if (!mobile.matches(MOBILE)) return "1";
        codes.put(mobile, String.valueOf(10000 + random.nextInt(90000)));
        return String.valueOf(++messageId);
    }

    private synchronized String checkCode(Map<String, String> p) {
        String code = codes.get(s(p, "Mobile"));
        return String.valueOf(code != null && code.equals(s(p, "Code")));
    }

    // ---- data API ----

    synchronized JSONObject api(String type, Map<String, String> p) throws JSONException {
        int uid = num(p, "uid");
        JSONObject user = byId("users", uid);
        switch (type) {
            case "GETMAINDATA": {
                JSONObject u = byId("users", num(p, "id"));
                JSONArray adverts = new JSONArray();
                for (JSONObject a : newest("adverts"))
                    if (a.getInt("status") == 1 && adverts.length() < 6) adverts.put(advertRow(a));
                JSONArray news = new JSONArray();
                for (JSONObject n : newest("news"))
                    if (news.length() < 3) news.put(newsRow(n));
                int[] fa = jalali(Calendar.getInstance());
                return new JSONObject().put("sliders", rows("sliders", "image", "link", "type"))
                        .put("lastadvert", adverts).put("lastnews", news)
                        .put("allsetting", rows("settings", "value_", "key_"))
                        .put("status", u == null ? 0 : u.getInt("active"))
                        .put("currentdate", stamp(0))
                        .put("currentdatefa", String.format(Locale.US, "%d/%02d/%02d", fa[0], fa[1], fa[2]));
            }
            case "GETTEXTBANNER": {
                JSONArray out = new JSONArray();
                for (JSONObject c : all("carprices"))
                    if (s(p, "class").isEmpty() || s(p, "class").equals(c.getString("class")))
                        out.put(copy(c, "model", "type", "year", "last_update", "price", "change_percent"));
                return new JSONObject().put("carprice", out);
            }
            case "GETCITYS":
                return new JSONObject().put("citys", rows("cities", "id", "name"));
            case "REGISTERUSER": {
                String mobile = s(p, "mobile");
                if (!mobile.matches(MOBILE)) return msg(0, "شماره موبایل معتبر نیست");
                JSONObject u = null;
                for (JSONObject r : all("users")) if (mobile.equals(r.getString("mobile"))) u = r;
                if (u == null) {
                    u = new JSONObject().put("id", nextId("users")).put("name", s(p, "name")).put("mobile", mobile).put("active", 1);
                    all("users").add(u);
                }
                if (u.getInt("active") == 0) return msg(2, "حساب کاربری غیر فعال است");
                return msg(1, "خوش آمدید").put("uid", u.getInt("id")).put("username", u.getString("name"))
                        .put("mobile", mobile).put("active", u.getInt("active"));
            }

            // adverts
            case "GETLISTADVERT_NEW": {
                String search = s(p, "search"), nid = s(p, "nid"), city = s(p, "city");
                Set<String> cities = new HashSet<>(Arrays.asList(city.split(",")));
                List<JSONObject> hits = new ArrayList<>();
                for (JSONObject a : newest("adverts")) {
                    if (a.getInt("status") != 1) continue;
                    if (!search.isEmpty() && !(a.getString("title") + " " + a.getString("descript") + " "
                            + title("brands", a.getInt("gid_brand")) + " " + title("cartypes", a.getInt("gid_type"))).contains(search)) continue;
                    if (!nid.isEmpty() && !nid.equals("0") && !nid.equals(a.getString("nid"))) continue;
                    if (!city.isEmpty() && !cities.contains("0") && !cities.contains(a.getString("city"))) continue;
                    if (!Filter.test(p.get("filter"), a)) continue;
                    hits.add(advertRow(a));
                }
                int cut = Math.min(PAGE, hits.size());
                return new JSONObject().put("getadvertlist",
                        new JSONArray("1".equals(s(p, "isfirstload")) ? hits.subList(0, cut) : hits.subList(cut, hits.size())));
            }
            case "GETDETAILADVERT": {
                JSONObject a = byId("adverts", num(p, "aid"));
                if (a == null) return msg(0, "آگهی پیدا نشد");
                JSONArray others = new JSONArray();
                for (JSONObject o : newest("adverts"))
                    if (o != a && o.getInt("status") == 1 && o.getInt("gid_brand") == a.getInt("gid_brand") && others.length() < 6)
                        others.put(advertRow(o));
                return copy(a, "id", "images", "title", "price", "phone", "groupcar", "exp", "shasy")
                        .put("typead", a.getInt("type")).put("time", a.getString("dater"))
                        .put("brandtype", title("brands", a.getInt("gid_brand")) + " " + title("cartypes", a.getInt("gid_type")))
                        .put("model", a.getString("year")).put("badane", title("badane", a.getInt("badane")))
                        .put("kilometer", a.getInt("kilometer") < 0 ? "null" : a.getString("kilometer"))
                        .put("gas", known(a, "gas")).put("bimeh", known(a, "bimeh")).put("gear", known(a, "gear"))
                        .put("pelak", known(a, "pelak")).put("colorext", title("colors", a.getInt("colorext")))
                        .put("desc", a.getString("descript")).put("city", title("cities", a.getInt("city")))
                        .put("getothertlist", others);
            }
            case "GETALLFAVORITES": {
                JSONArray out = new JSONArray();
                for (String id : s(p, "ids").split(",")) {
                    JSONObject a = byId("adverts", toInt(id, -1));
                    if (a != null && a.getInt("status") == 1) out.put(advertRow(a));
                }
                return new JSONObject().put("getadvertlist", out);
            }
            case "GETREPORTUSER": {
                if (byId("adverts", num(p, "adid")) == null) return msg(0, "آگهی پیدا نشد");
                if (num(p, "typereport") < 1 || num(p, "typereport") > 3) return msg(0, "دلیل گزارش را انتخاب کنید");
                all("reports").add(new JSONObject().put("id", nextId("reports")).put("uid", uid).put("adid", num(p, "adid"))
                        .put("typereport", s(p, "typereport")).put("descript", s(p, "descript")).put("dater", stamp(0)));
                return msg(1, "گزارش شما ثبت شد");
            }
            case "GETSETTINGADVERT": {
                JSONObject out = new JSONObject().put("group", rows("groups", "id", "name"))
                        .put("badane", rows("badane", "id", "title")).put("colorext", rows("colors", "id", "title")).put("colorint", rows("colors", "id", "title"))
                        .put("citys", rows("cities", "id", "name"));
                JSONObject a = byId("adverts", num(p, "editid"));
                if (a == null) return out;
                JSONObject ad = copy(a, "type", "city", "groupcar", "gid_brand", "gid_type", "title", "descript", "images")
                        .put("gid_model", a.getInt("year") - 1375).put("price", toLong(a.getString("price"), 1));
                return out.put("advert", new JSONArray().put(ad))
                        .put("advertinfo", new JSONArray().put(copy(a, "badane", "kilometer", "gas", "bimeh", "colorext", "colorint", "shasy", "pelak", "gear")))
                        .put("brand", where("brands", "group", a.getInt("groupcar"), "id", "title"))
                        .put("cartype", where("cartypes", "brand", a.getInt("gid_brand"), "id", "title"));
            }
            case "CHANGEBRAND":
                return new JSONObject().put("change", where("brands", "group", num(p, "typechange"), "id", "title"));
            case "GETLISTTYPECAR":
                return new JSONObject().put("cartype", where("cartypes", "brand", num(p, "idb"), "id", "title"));
            case "GETBRANDCAR":
                return new JSONObject().put("carbrand", rows("brands", "id", "title"));
            case "SENTADDADVERT": {
                if (user == null) return msg(0, "ابتدا وارد حساب کاربری شوید").put("aid", 0);
                String[] desc = s(p, "desc").split(SEP, 2);
                if (desc[0].trim().isEmpty()) return msg(0, "عنوان آگهی را وارد کنید").put("aid", 0);
                JSONObject a;
                if ("UPDATE".equals(s(p, "typesave"))) {
                    a = byId("adverts", num(p, "aid"));
                    if (a == null || a.getInt("uid") != uid) return msg(0, "آگهی پیدا نشد").put("aid", 0);
                } else {
                    a = new JSONObject().put("id", nextId("adverts")).put("uid", uid).put("vip", 1).put("exp", 0)
                            .put("nid", 0).put("phone", user.getString("mobile"));
                    all("adverts").add(a);
                }
                // The 17 parts of "data", in this order (the app's own order is fixed by this list).
                String[] keys = {"type", "city", "groupcar", "gid_brand", "gid_type", "year", "price", "badane", "kilometer",
                        "gas", "bimeh", "colorext", "colorint", "shasy", "pelak", "gear", "pricetype"};
                String[] data = s(p, "data").split(SEP, -1);
                for (int i = 0; i < keys.length; i++) a.put(keys[i], toLong(i < data.length ? data[i] : "", 1000));
                if (a.getInt("year") < 1375) a.put("year", 1375 + a.getInt("year"));
                String images = s(p, "images");
                while (images.endsWith(SEP)) images = images.substring(0, images.length() - 1);
                a.put("price", a.getString("price")).put("images", images).put("title", desc[0].trim())
                        .put("descript", desc.length > 1 ? desc[1].trim() : "").put("status", 0).put("dater", stamp(0));
                return msg(1, "آگهی شما ثبت شد و پس از تائید نمایش داده می شود").put("aid", a.getInt("id"));
            }
            case "GETALLMYADS_NEW1": {
                JSONArray out = new JSONArray();
                for (JSONObject a : newest("adverts")) if (a.getInt("uid") == uid) out.put(advertRow(a).put("type", a.getInt("status")));
                return new JSONObject().put("getmyads", out);
            }
            case "REMOVEMYADS":
                return removed("adverts", p, "آگهی");

            // payment (billing stand-in)
            case "ONLINEPAYKAR": {
                int amount = num(p, "price");
                if (user == null || amount <= 0) return new JSONObject().put("datacoded", "").put("type", 0);
                JSONObject pay = new JSONObject().put("id", nextId("payments")).put("uid", uid).put("aid", num(p, "aid"))
                        .put("amount", amount).put("typeorder", p.containsKey("typeorder") ? num(p, "typeorder") : 99)
                        .put("items", s(p, "karshenas")).put("state", "pending").put("trackid", "").put("date", stamp(0));
                pay.put("token", Long.toHexString(random.nextLong() & Long.MAX_VALUE) + pay.getInt("id"));
                all("payments").add(pay);
                return new JSONObject().put("datacoded", pay.getString("token")).put("type", 1);
            }
            case "GETLASTBUYUSER": {
                JSONObject last = null;
                for (JSONObject pay : all("payments")) if (pay.getInt("uid") == uid) last = pay;
                if (last == null) return new JSONObject().put("type", "7").put("track_id", "-").put("typeorder", 0);
                settle(last);
                return new JSONObject().put("type", "paid".equals(last.getString("state")) ? "5" : "6")
                        .put("track_id", last.getString("trackid")).put("typeorder", last.getInt("typeorder"));
            }
            case "GETLISTPARDAKHT": {
                JSONArray out = new JSONArray();
                for (JSONObject pay : all("payments")) {
                    if (pay.getInt("uid") != uid || !"paid".equals(pay.getString("state"))) continue;
                    JSONObject a = byId("adverts", pay.getInt("aid"));
                    out.put(copy(pay, "aid", "date", "trackid").put("amount", pay.getString("amount"))
                            .put("typeorder", pay.getString("typeorder"))
                            .put("title", (pay.getInt("typeorder") < 90 ? "ارتقای آگهی " : "کارشناسی ") + (a == null ? "" : a.getString("title"))));
                }
                return new JSONObject().put("listpardakht", out);
            }

            // inspection
            case "GETPRICEKARSHENASY": {
                long price = toLong(p.get("price"), 0);
                JSONObject out = new JSONObject();
                for (String kind : new String[]{"rang", "fany"}) {
                    JSONArray list = new JSONArray();
                    for (JSONObject r : all(kind)) if (r.getInt("min") <= price) list.put(copy(r, "id", "name", "price"));
                    out.put(kind, list);
                }
                return out;
            }
            case "GETLISTMYKARSHENAS":
                return new JSONObject().put("listmykarshenas", mine("karshenas", uid, "id", "date", "order", "advert", "price", "status"));
            case "REMOVEKARSHENAS":
                return removed("karshenas", p, "درخواست");

            // alerts
            case "SAVEALERTADVERT": {
                JSONObject brand = byId("brands", num(p, "ubrand"));
                long p1 = toLong(p.get("price1"), -1), p2 = toLong(p.get("price2"), -1);
                if (user == null) return msg(0, "ابتدا وارد حساب کاربری شوید");
                if (brand == null || p1 < 0 || p2 <= p1) return msg(0, "مقادیر به درستی وارد نشده اند");
                all("alerts").add(new JSONObject().put("id", nextId("alerts")).put("uid", uid)
                        .put("brand", (brand.getString("title") + " " + title("cartypes", num(p, "utype"))).replace(" null", ""))
                        .put("price1", "" + p1).put("price2", "" + p2).put("date", stamp(0).substring(0, 10)).put("active", 1));
                return msg(1, "هشدار آگهی ثبت شد");
            }
            case "GETLISTMYALERT":
                return new JSONObject().put("listmyalert", mine("alerts", uid, "id", "brand", "price1", "price2", "date", "active"));
            case "REMOVEALERT":
                return removed("alerts", p, "هشدار");

            // news
            case "GETLISTNEWS": {
                JSONArray out = new JSONArray();
                for (JSONObject n : newest("news")) out.put(newsRow(n));
                return new JSONObject().put("newslist", out);
            }
            case "GETDETAILNEWS": {
                JSONObject n = byId("news", num(p, "newsid"));
                if (n == null) return msg(0, "خبر پیدا نشد");
                n.put("views", n.getInt("views") + 1);
                return newsRow(n).put("likes", n.getString("likes")).put("views", n.getString("views"));
            }
            case "SENDLIKE": {
                JSONObject n = byId("news", num(p, "nid"));
                if (user == null || n == null) return msg(0, "ابتدا وارد حساب کاربری شوید");
                for (JSONObject l : all("likes"))
                    if (l.getInt("uid") == uid && l.getInt("nid") == n.getInt("id")) return msg(0, "قبلا این خبر را پسندیده اید");
                all("likes").add(new JSONObject().put("id", nextId("likes")).put("uid", uid).put("nid", n.getInt("id")));
                n.put("likes", n.getInt("likes") + 1);
                return msg(1, "پسندیده شد");
            }

            // stores, markets, showrooms
            case "GETLISTSTORE": {
                int group = num(p, "groupid");
                JSONArray out = new JSONArray();
                for (JSONObject st : all("stores"))
                    if ((group == 0 || st.getInt("groupid") == group) && (st.getString("title") + " " + st.getString("descript")).contains(s(p, "search")))
                        out.put(copy(st, "id", "title", "descript", "image", "address", "groupid"));
                return new JSONObject().put("getliststore", out);
            }
            case "GETDETAILSTORE": {
                JSONObject st = byId("stores", num(p, "sid"));
                if (st == null) return msg(0, "فروشگاه پیدا نشد");
                return copy(st, "id", "title", "descript", "uname", "mobile", "address", "location", "image")
                        .put("city", title("cities", st.getInt("city")))
                        .put("listproduct", where("products", "sid", st.getInt("id"), "id", "title", "price", "image", "gid"))
                        .put("listgroup", where("productgroups", "sid", st.getInt("id"), "id", "sid", "title"));
            }
            case "getlistcars":
                return new JSONObject().put("listcar", rows("cars", "id", "title", "groupid"));
            case "SENDFACTORS": {
                JSONArray items = new JSONArray();
                long total = 0;
                for (String item : s(p, "pids").split(SEP)) {
                    String[] f = item.split("\u263a", -1);
                    if (f.length < 4 || f[0].isEmpty()) continue;
                    items.put(new JSONObject().put("pid", toInt(f[0], 0)).put("title", f[1]).put("count", toInt(f[2], 0)).put("price", toInt(f[3], 0)));
                    total += toInt(f[3], 0);
                }
                if (user == null) return msg(0, "ابتدا وارد حساب کاربری شوید");
                if (items.length() == 0 || s(p, "adres").isEmpty()) return msg(0, "سبد خرید یا آدرس خالی است");
                int id = nextId("factors");
                all("factors").add(new JSONObject().put("id", id).put("uid", uid).put("items", items).put("total", total)
                        .put("adres", s(p, "adres")).put("dater", stamp(0)));
                return msg(1, "سفارش شما با شماره " + id + " ثبت شد");
            }
            case "GETSETTINGMARKET": {
                JSONObject st = byId("stores", num(p, "mid"));
                if (st == null) return msg(0, "فروشگاه پیدا نشد");
                JSONArray brands = new JSONArray();
                JSONArray served = st.optJSONArray("brands");
                for (JSONObject b : all("brands")) {
                    boolean serves = served == null;
                    for (int i = 0; served != null && i < served.length(); i++) serves |= served.getInt(i) == b.getInt("id");
                    if (serves) brands.put(copy(b, "id", "title"));
                }
                return copy(st, "id", "mobile", "image", "address", "title", "location").put("name", st.getString("uname")).put("brand", brands);
            }
            case "GETTIMEFROMDATE":
                return new JSONObject().put("timec", booked("carwashbookings", s(p, "date"), null));
            case "GETTIMEFROMDATE_MARKET":
                return new JSONObject().put("timem", booked("marketbookings", s(p, "date"), s(p, "mid")));
            case "SENTCARVASHTOSERVER": {
                JSONObject branch = byId("carwash", num(p, "shobe"));
                JSONObject err = book(user, branch, "carwashbookings", p, null);
                if (err != null) return err;
                all("carwashbookings").add(booking("carwashbookings", uid, p).put("shobe", branch.getInt("id")));
                return msg(1, "نوبت شما در " + branch.getString("name") + " ثبت شد");
            }
            case "GETLISTMYCARVASH": {
                JSONArray out = mine("carwashbookings", uid, "id", "date", "time", "brand", "name", "descript", "dater", "status");
                for (int i = 0; i < out.length(); i++) {
                    JSONObject r = byId("carwashbookings", out.getJSONObject(i).getInt("id"));
                    out.getJSONObject(i).put("shobe", title("carwash", r.getInt("shobe")));
                }
                return new JSONObject().put("listmycarvash", out);
            }
            case "REMOVECARVASH":
                return removed("carwashbookings", p, "نوبت");
            case "SENTMARKETTOSERVER": {
                JSONObject st = byId("stores", num(p, "mid"));
                JSONObject err = book(user, st, "marketbookings", p, s(p, "mid"));
                if (err != null) return err;
                all("marketbookings").add(booking("marketbookings", uid, p).put("mid", s(p, "mid")).put("typecar", s(p, "typecar")));
                return msg(1, "نوبت شما در " + st.getString("title") + " ثبت شد");
            }
            case "GETLISTMYMARKET": {
                JSONArray out = new JSONArray();
                for (JSONObject r : all("marketbookings")) {
                    if (r.getInt("uid") != uid) continue;
                    JSONObject st = byId("stores", toInt(r.getString("mid"), 0));
                    out.put(copy(r, "id", "brand", "date", "time", "descript", "status")
                            .put("name", st == null ? "" : st.getString("title")).put("nameuser", r.getString("name")));
                }
                return new JSONObject().put("listmymarket", out);
            }
            case "REMOVEMARKET":
                return removed("marketbookings", p, "نوبت");
            case "GETSETTINGCARVASH":
                return new JSONObject().put("carvash", rows("carwash", "id", "name", "address", "phone"))
                        .put("brand", rows("brands", "id", "title")).put("slidercarvash", rows("carwashslider", "image"));
            case "GETLISTNAMAYESHGAH": {
                JSONArray out = new JSONArray();
                for (JSONObject n : all("showrooms"))
                    if ((n.getString("name") + " " + n.getString("descript")).contains(s(p, "search")))
                        out.put(copy(n, "id", "name", "descript", "uname", "images", "address"));
                return new JSONObject().put("getnamayeshgah", out);
            }
            case "GETDETAILNAMAYESHGAH": {
                JSONObject n = byId("showrooms", num(p, "nid"));
                if (n == null) return msg(0, "نمایشگاه پیدا نشد");
                JSONArray items = new JSONArray();
                for (JSONObject a : newest("adverts"))
                    if (a.getInt("nid") == n.getInt("id") && a.getInt("status") == 1)
                        items.put(copy(a, "id", "type", "title", "price", "vip").put("model", a.getString("year"))
                                .put("date", a.getString("dater")).put("image", a.getString("images"))
                                .put("city", title("cities", a.getInt("city"))));
                return copy(n, "id", "name", "descript", "address", "phone", "uname", "images", "location", "mobile")
                        .put("itemnamayeshgah", items);
            }

            // requests: express buy, roadside help
            case "SAVEEXPRESSBUY":
            case "SAVEEMDADKHODRO": {
                boolean emdad = type.equals("SAVEEMDADKHODRO");
                if (user == null) return msg(0, "ابتدا وارد حساب کاربری شوید");
                if (byId("brands", num(p, "ubrand")) == null) return msg(0, "برند خودرو را انتخاب کنید");
                if (emdad && (num(p, "typeemdad") < 1 || num(p, "typeemdad") > 4)) return msg(0, "نوع امداد نامعتبر است");
                JSONObject r = new JSONObject(p).put("id", nextId(type)).put("uid", uid).put("dater", stamp(0)).put("status", 0);
                r.remove("type");
                all(type).add(r);
                return msg(1, (emdad ? "درخواست امداد شما به شماره " : "درخواست خرید شما به شماره ") + r.getInt("id")
                        + " ثبت شد. به زودی با شما تماس می گیریم");
            }
            default:
                return msg(0, "درخواست نامعتبر");
        }
    }

    // ---- payments ----

    private void settle(JSONObject pay) throws JSONException {
        if (!"pending".equals(pay.getString("state"))) return;
        pay.put("state", paid ? "paid" : "failed").put("trackid", String.valueOf(10000000 + random.nextInt(90000000)));
        if (!paid) return;
        JSONObject a = byId("adverts", pay.getInt("aid"));
        if (pay.getInt("typeorder") < 90) {
            if (a != null) a.put("vip", pay.getInt("typeorder"));
        } else {
            all("karshenas").add(new JSONObject().put("id", nextId("karshenas")).put("uid", pay.getInt("uid"))
                    .put("date", stamp(0).substring(0, 10)).put("order", a == null ? pay.getString("items") : a.getString("title"))
                    .put("advert", pay.getString("aid")).put("price", pay.getString("amount")).put("status", 0));
        }
    }

    private synchronized String payPage(String token) throws JSONException {
        for (JSONObject pay : all("payments")) {
            if (!token.equals(pay.getString("token"))) continue;
            settle(pay);
            return "<html><body><h3>" + ("paid".equals(pay.getString("state")) ? "پرداخت موفق" : "پرداخت ناموفق")
                    + "</h3><p>" + pay.getString("trackid") + "</p><a href=\"bazarkhodro://completebuy\">بازگشت به برنامه</a></body></html>";
        }
        return "<html><body><h3>درخواست پرداخت پیدا نشد</h3></body></html>";
    }

    // ---- bookings ----

    private JSONObject book(JSONObject user, JSONObject place, String kind, Map<String, String> p, String mid) throws JSONException {
        if (user == null) return msg(0, "ابتدا وارد حساب کاربری شوید");
        if (place == null) return msg(0, "شعبه را انتخاب کنید");
        if (s(p, "date").isEmpty() || s(p, "clock").isEmpty() || s(p, "name").isEmpty()) return msg(0, "اطلاعات نوبت کامل نیست");
        JSONArray taken = booked(kind, s(p, "date"), mid);
        for (int i = 0; i < taken.length(); i++)
            if (taken.getJSONObject(i).getString("time").equals(s(p, "clock"))) return msg(0, "این زمان قبلا رزرو شده است");
        return null;
    }

    private JSONObject booking(String kind, int uid, Map<String, String> p) throws JSONException {
        return new JSONObject().put("id", nextId(kind)).put("uid", uid).put("date", s(p, "date")).put("time", s(p, "clock"))
                .put("brand", s(p, "brand")).put("name", s(p, "name")).put("descript", s(p, "descript"))
                .put("dater", stamp(0)).put("status", 0);
    }

    private JSONArray booked(String kind, String date, String mid) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : all(kind))
            if (r.getString("date").equals(date) && (mid == null || mid.equals(r.optString("mid"))))
                out.put(new JSONObject().put("time", toInt(r.getString("time"), -1)));
        return out;
    }

    // ---- rows ----

    private JSONObject advertRow(JSONObject a) throws JSONException {
        JSONObject n = byId("showrooms", a.getInt("nid"));
        return copy(a, "id", "type", "title", "dater", "price", "images", "vip", "exp", "nid", "status")
                .put("kilometer", a.getString("kilometer")).put("gid_model", a.getString("year"))
                .put("city", title("cities", a.getInt("city"))).put("nama", n == null ? "" : n.getString("name"));
    }

    private static JSONObject newsRow(JSONObject n) throws JSONException {
        return copy(n, "id", "images", "title", "dater", "descript", "writer");
    }

    private JSONObject removed(String kind, Map<String, String> p, String what) throws JSONException {
        for (Iterator<JSONObject> it = all(kind).iterator(); it.hasNext(); ) {
            JSONObject r = it.next();
            if (r.getInt("id") == num(p, "id") && r.getInt("uid") == num(p, "uid")) {
                it.remove();
                return msg(1, what + " حذف شد");
            }
        }
        return msg(0, what + " پیدا نشد");
    }

    private JSONArray mine(String kind, int uid, String... keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : all(kind)) if (r.getInt("uid") == uid) out.put(copy(r, keys));
        return out;
    }

    private JSONArray rows(String kind, String... keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : all(kind)) out.put(copy(r, keys));
        return out;
    }

    private JSONArray where(String kind, String key, int value, String... keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : all(kind)) if (r.getInt(key) == value) out.put(copy(r, keys));
        return out;
    }

    private List<JSONObject> all(String kind) {
        return db.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private List<JSONObject> newest(String kind) {
        List<JSONObject> list = new ArrayList<>(all(kind));
        list.sort(Comparator.comparingInt((JSONObject r) -> r.optInt("id")).reversed());
        return list;
    }

    private JSONObject byId(String kind, int id) {
        for (JSONObject r : all(kind)) if (r.optInt("id", Integer.MIN_VALUE) == id) return r;
        return null;
    }

    private int nextId(String kind) {
        int max = 0;
        for (JSONObject r : all(kind)) max = Math.max(max, r.optInt("id"));
        return max + 1;
    }

    /** Title (or name) of the record, or the text "null" the app shows as unknown. */
    private String title(String kind, int id) {
        JSONObject r = byId(kind, id);
        return r == null ? "null" : r.optString("title", r.optString("name"));
    }

    /** A picker value as text; -1, 999 and 1000 (nothing chosen) answer "null". */
    private static String known(JSONObject a, String key) {
        int v = a.optInt(key, -1);
        return v < 0 || v == 999 || v == 1000 ? "null" : String.valueOf(v);
    }

    private static JSONObject copy(JSONObject r, String... keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, r.get(k));
        return o;
    }

    private static JSONObject msg(int type, String message) throws JSONException {
        return new JSONObject().put("type", String.valueOf(type)).put("message", message);
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static int num(Map<String, String> p, String key) {
        return toInt(p.get(key), 0);
    }

    private static int toInt(String v, int fallback) {
        try {
            return Integer.parseInt(v.replace(",", "").trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long toLong(String v, long fallback) {
        try {
            return Long.parseLong(v.replace(",", "").trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String stamp(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, dayOffset);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime());
    }

    /** Gregorian to Jalali (solar hijri) year, month, day. */
    static int[] jalali(Calendar c) {
        int gy = c.get(Calendar.YEAR), gm = c.get(Calendar.MONTH) + 1, gd = c.get(Calendar.DAY_OF_MONTH);
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + before[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return new int[]{jy, jm, jd};
    }

    /** An 8x8 PNG whose colour follows the image name, built without any image library. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 8; y++) {
                z.write(0);
                for (int x = 0; x < 8; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /**
     * Reads the SQL-like "filter" the advert list sends (e.g. "`type`=0", "(`groupcar`=0 OR
     * `groupcar`=5)", " (price>=1 AND price<=9) ") and tests one advert against it. A closing
     * parenthesis may be missing. A filter it cannot read matches nothing.
     */
    static final class Filter {
        static final Pattern TOKEN = Pattern.compile("\\s*(>=|<=|<>|!=|[()=<>]|'[^']*'|\"[^\"]*\"|`?[\\w.\\-]+`?)");
        final List<String> tokens = new ArrayList<>();
        final JSONObject row;
        int at;

        Filter(String sql, JSONObject row) {
            Matcher m = TOKEN.matcher(sql);
            int end = 0;
            while (m.find() && m.start() == end) {
                tokens.add(m.group(1));
                end = m.end();
            }
            if (!sql.substring(end).trim().isEmpty()) throw new IllegalArgumentException(sql);
            this.row = row;
        }

        static boolean test(String sql, JSONObject row) {
            if (sql == null || sql.trim().isEmpty()) return true;
            try {
                Filter f = new Filter(sql, row);
                boolean v = f.or();
                return f.at == f.tokens.size() && v;
            } catch (RuntimeException e) {
                return false;
            }
        }

        private boolean next(String word) {
            if (at < tokens.size() && tokens.get(at).equalsIgnoreCase(word)) {
                at++;
                return true;
            }
            return false;
        }

        private boolean or() {
            boolean v = and();
            while (next("OR")) v = and() | v;
            return v;
        }

        private boolean and() {
            boolean v = atom();
            while (next("AND")) v = atom() & v;
            return v;
        }

        private boolean atom() {
            if (next("NOT")) return !atom();
            if (next("(")) {
                boolean v = or();
                next(")");
                return v;
            }
            String column = tokens.get(at++).replace("`", "");
            String op = tokens.get(at++);
            String value = tokens.get(at++).replaceAll("^['\"]|['\"]$", "");
            Object field = row.opt(column);
            if (field == null) throw new IllegalArgumentException(column);
            int c;
            try {
                c = Double.compare(Double.parseDouble(field.toString()), Double.parseDouble(value));
            } catch (NumberFormatException e) {
                c = field.toString().compareTo(value);
            }
            switch (op) {
                case "=": return c == 0;
                case "<>": case "!=": return c != 0;
                case ">=": return c >= 0;
                case "<=": return c <= 0;
                case ">": return c > 0;
                case "<": return c < 0;
                default: throw new IllegalArgumentException(op);
            }
        }
    }
}
