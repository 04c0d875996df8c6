// Stand-in for the app's PHP backend (webservices/*.php): an in-memory HTTP server on 127.0.0.1 for tests and local runs, not the real service.
package com.fenvera.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Usage: {@code Backend b = Backend.start(); ... b.baseUrl() ... b.stop();}
 * The public fields are the live state: tests may read and change them, holding the lock of this
 * object ({@code synchronized (b) {...}}) while a request could be running. Every request is
 * answered under that lock, so requests run one at a time.
 */
public class Backend {

    public static final String MAIN = "main", STARLINE = "starline", JACKPOT = "jackpot";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class Account {
        public String user_id, mobile, password, name, email = "", address = "";
        public String bank_account = "", ifsc = "", bank_name = "", paytm_number = "", tez_number = "", phonepay_number = "";
        public String device_id = "";
        public long balance;
        public int betting_active = 1;

        public boolean hasBankDetails() {
            return !bank_account.isEmpty() && !ifsc.isEmpty();
        }
    }

    /** A market of one kind (MAIN, STARLINE or JACKPOT). Starline and jackpot use only openStatus. */
    public static class Game {
        public final String kind;
        public String id, name, time, close_time = "", open_result_time = "", close_result_time = "";
        /** Betting switches for today: OPEN session (or the whole game) and CLOSE session. */
        public boolean openStatus, closeStatus;
        /** Declared answers by date (yyyy-MM-dd). */
        public final Map<String, String> results = new HashMap<>();

        public Game(String kind, String id, String name, String time, boolean open, boolean close) {
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.time = time;
            this.openStatus = open;
            this.closeStatus = close;
        }
    }

    public static class Bid {
        public String user_id, market, game_id, name, time, gametype, play_type, digit, show_digit;
        public String open_pana, close_pana, points, bid_date, inserted_at, status = "0", indexDigit;
        transient long seq;
    }

    /** A deposit or withdrawal request; status "0" pending, "1" approved, "2" rejected. */
    public static class FundRequest {
        public String user_id, type, amount, deposit_type, txnId, image = "", status = "0", date;
        transient long seq;
    }

    public static class Order {
        public String order_id, user_id, amount;
        public boolean paid;
    }

    public static class Upload {
        public String name;
        public byte[] bytes;
    }

    public static class Notice {
        public String title, description, image, date;

        public Notice(String title, String description, String image, String date) {
            this.title = title;
            this.description = description;
            this.image = image;
            this.date = date;
        }
    }

    public static class Rate {
        public String game_type, price;

        public Rate(String game_type, String price) {
            this.game_type = game_type;
            this.price = price;
        }
    }

    /** Accounts by user_id. */
    public final Map<String, Account> users = new LinkedHashMap<>();
    public final List<Game> games = new ArrayList<>();
    public final List<Game> starline = new ArrayList<>();
    public final List<Game> jackpot = new ArrayList<>();
    public final List<Bid> bids = new ArrayList<>();
    public final List<FundRequest> requests = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Files served under /uploads/ (user uploads and the admin's slide images). */
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** Files served under /images/. */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    /** Slide image names, files in uploads. */
    public final List<String> slides = new ArrayList<>();
    public final List<Rate> ratesMain = new ArrayList<>();
    public final List<Rate> ratesStarline = new ArrayList<>();
    public final List<Rate> ratesJackpot = new ArrayList<>();
    /** app_settings.php keys and values (ints stay Integer). */
    public final Map<String, Object> settings = new LinkedHashMap<>();
    /** Main markets take bids for today and the following days: this many dates in all. */
    private static final int BID_DAYS = 3;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private long seq;

    /** Starts on a free loopback port. */
    public static Backend start() throws IOException {
        Backend b = new Backend();
        b.seed();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public String today() {
        return LocalDate.now().toString();
    }

    public synchronized Account user(String userId) {
        return users.get(userId == null ? "" : userId.trim());
    }

    public synchronized Game game(String kind, String id) {
        for (Game g : market(kind)) {
            if (g.id.equals(id == null ? "" : id.trim())) return g;
        }
        return null;
    }

    public synchronized List<Bid> bidsOf(String userId, String kind) {
        List<Bid> out = new ArrayList<>();
        for (Bid b : bids) {
            if (b.user_id.equals(userId) && b.market.equals(kind)) out.add(b);
        }
        return out;
    }

    public synchronized List<FundRequest> requestsOf(String userId) {
        List<FundRequest> out = new ArrayList<>();
        for (FundRequest r : requests) {
            if (r.user_id.equals(userId)) out.add(r);
        }
        return out;
    }

    /** The billing service's confirmation: credits the order's amount once. False if unknown or already paid. */
    public synchronized boolean markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        o.paid = true;
        users.get(o.user_id).balance += Long.parseLong(o.amount);
        FundRequest r = newRequest(o.user_id, "deposit", o.amount, "Online", o.order_id, "");
        r.status = "1";
        return true;
    }

    // ---------------------------------------------------------------- seed (the admin's data)

    private void seed() {
        Account one = account("1", "9000000001", "secret1", "Test User One", 1500);
        one.email = "one@example.com";
        one.address = "12 Test Street";
        one.bank_account = "123456789012";
        one.ifsc = "TEST0001234";
        one.bank_name = "Test Bank";
        account("2", "9000000002", "secret2", "Test User Two", 500);

        String t = today(), d1 = LocalDate.now().minusDays(1).toString();
        mainGame("1", "SUNRISE DAY", "10:00 AM", "11:00 AM", true, true, null, "139-34-257", "128-11-245");
        mainGame("2", "CITY NOON", "01:00 PM", "03:00 PM", false, true, "280-0*-***", "456-58-369", "223-70-127");
        mainGame("3", "EVENING STAR", "05:00 PM", "07:00 PM", false, false, "370-06-240", "147-29-568", "335-10-190");
        mainGame("4", "NIGHT KING", "09:00 PM", "11:00 PM", true, true, null, "166-35-799", "578-09-117");
        sideGame(starline, STARLINE, "11", "STARLINE 10:00 AM", "10:00 AM", false, "128-1", "345-2");
        sideGame(starline, STARLINE, "12", "STARLINE 12:00 PM", "12:00 PM", true, null, "236-1");
        sideGame(starline, STARLINE, "13", "STARLINE 02:00 PM", "02:00 PM", true, null, "489-1");
        sideGame(jackpot, JACKPOT, "21", "JACKPOT 11:00 AM", "11:00 AM", false, "47", "82");
        sideGame(jackpot, JACKPOT, "22", "JACKPOT 01:00 PM", "01:00 PM", true, null, "15");
        sideGame(jackpot, JACKPOT, "23", "JACKPOT 03:00 PM", "03:00 PM", true, null, "60");

        images.put("notice1.png", png(0xE53935));
        notices.add(new Notice("Welcome", "Bids are taken until each session closes.", "", d1));
        notices.add(new Notice("New market", "NIGHT KING opens at 09:00 PM every day.", "notice1.png", t));
        for (String s : new String[]{"slide1.png", "slide2.png"}) {
            Upload u = new Upload();
            u.name = s;
            u.bytes = png(s.equals("slide1.png") ? 0x1E88E5 : 0x43A047);
            uploads.put(s, u);
            slides.add(s);
        }

        String[][] main = {{"single_digit", "9.5"}, {"jodi_digit", "95"}, {"single_panna", "150"}, {"double_panna", "300"},
                {"tripple_panna", "1000"}, {"half_sangam", "1000"}, {"full_sangam", "10000"}};
        for (String[] r : main) ratesMain.add(new Rate(r[0], r[1]));
        String[][] side = {{"single_digit", "9.5"}, {"single_panna", "150"}, {"double_panna", "300"}, {"tripple_panna", "1000"}};
        for (String[] r : side) ratesStarline.add(new Rate(r[0], r[1]));
        ratesJackpot.add(new Rate("jodi_digit", "90"));
        ratesJackpot.add(new Rate("single_digit", "9"));

        settings.put("mobile_number", "9000000100");
        settings.put("whatsapp_number", "919000000100");
        settings.put("call_number", "9000000100");
        settings.put("upi_id", "payments@upi");
        settings.put("minimum_withdrawal_amount", 500);
        settings.put("minimum_deposit_amount", 400);
        settings.put("Withdraw_Message", "Withdrawals are paid within 24 hours.");
        settings.put("Deposit_Message", "<b>Minimum deposit 400.</b> Points are added once the payment is checked.");
        settings.put("youtube_link", "https://example.com/youtube");
        settings.put("telegram_link", "https://example.com/telegram");
        settings.put("instagram_link", "https://example.com/instagram");
        settings.put("withdraw_start_time", "00:00");
        settings.put("withdraw_end_time", "23:59");
    }

    private Account account(String id, String mobile, String password, String name, long balance) {
        Account a = new Account();
        a.user_id = id;
        a.mobile = mobile;
        a.password = password;
        a.name = name;
        a.balance = balance;
        users.put(id, a);
        return a;
    }

    private void mainGame(String id, String name, String open, String close, boolean os, boolean cs,
                          String todayAnswer, String d1, String d2) {
        Game g = new Game(MAIN, id, name, open, os, cs);
        g.close_time = close;
        g.open_result_time = open;
        g.close_result_time = close;
        if (todayAnswer != null) g.results.put(today(), todayAnswer);
        g.results.put(LocalDate.now().minusDays(1).toString(), d1);
        g.results.put(LocalDate.now().minusDays(2).toString(), d2);
        games.add(g);
    }

    private void sideGame(List<Game> list, String kind, String id, String name, String time, boolean open,
                          String todayAnswer, String d1) {
        Game g = new Game(kind, id, name, time, open, open);
        g.open_result_time = time;
        if (todayAnswer != null) g.results.put(today(), todayAnswer);
        g.results.put(LocalDate.now().minusDays(1).toString(), d1);
        list.add(g);
    }

    /** A 24x24 PNG of one colour, made in memory. */
    static byte[] png(int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(24, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 24; x++) img.setRGB(x, y, rgb);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/webservices/")) {
                String name = path.substring("/webservices/".length());
                Map<String, Object> out;
                synchronized (this) {
                    out = name.equals("fileUpload.php")
                            ? fileUpload(Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body))
                            : call(name, form(body));
                }
                if (out == null) {
                    send(ex, 404, "application/json; charset=utf-8", gson.toJson(fail("Unknown endpoint " + name)).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/images/") || path.startsWith("/uploads/")) {
                String name = path.substring(path.indexOf('/', 1) + 1);
                byte[] data;
                synchronized (this) {
                    Upload u = uploads.get(name);
                    data = path.startsWith("/images/") ? images.get(name) : u == null ? null : u.bytes;
                }
                if (data == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(name), data);
            } else if (path.equals("/pay")) {
                send(ex, 200, "text/html; charset=utf-8", payPage(ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    static Map<String, String> form(byte[] body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    private Map<String, Object> call(String name, Map<String, String> f) {
        switch (name) {
            case "login.php": return login(f);
            case "app_settings.php": return appSettings();
            case "game_list.php": return gameList(MAIN, f);
            case "game_list_starline.php": return gameList(STARLINE, f);
            case "game_list_jackpot.php": return gameList(JACKPOT, f);
            case "slider.php": return slider();
            case "getBalance.php": return balance(f);
            case "add_bid.php": return addBid(MAIN, f);
            case "add_bid_starline.php": return addBid(STARLINE, f);
            case "add_bid_jackpot.php": return addBid(JACKPOT, f);
            case "user_bid_list.php":
            case "user_bid_list_filter.php": return bidList(MAIN, f);
            case "user_bid_list_starline.php":
            case "user_bid_list_starline_filter.php": return bidList(STARLINE, f);
            case "user_bid_list_jackpot.php":
            case "user_bid_list_jackpot_filter.php": return bidList(JACKPOT, f);
            case "transactions.php": return transactions(f);
            case "get_payment_request.php": return paymentRequests(f);
            case "add_payment_request.php":
            case "add_payment_request_pending.php": return addDeposit(f);
            case "check_withdrawal_status.php": return withdrawalStatus(f);
            case "withdraw_payment_request.php": return withdraw(f);
            case "notice_board_list.php": return noticeBoard(f);
            case "game_list_by_date.php": return results(f);
            case "price_list.php": return priceList();
            case "update_profile.php": return updateProfile(f);
            case "create_payment_order.php": return createOrder(f);
            case "check_payment_status.php": return paymentStatus(f);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> ok(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", false);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> failList(String msg) {
        Map<String, Object> m = fail(msg);
        m.put("list", new ArrayList<>());
        return m;
    }

    private static String field(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    /** A whole number of 1 to 9 digits, else null. */
    private static Long whole(String s) {
        return s != null && s.trim().matches("\\d{1,9}") ? Long.valueOf(s.trim()) : null;
    }

    private int settingInt(String key) {
        Object v = settings.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    private String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private List<Game> market(String kind) {
        return kind.equals(MAIN) ? games : kind.equals(STARLINE) ? starline : jackpot;
    }

    /** Bettable dates of a game, today first. */
    private List<String> dates(Game g) {
        List<String> out = new ArrayList<>();
        int n = g.kind.equals(MAIN) ? BID_DAYS : 1;
        for (int i = 0; i < n; i++) out.add(LocalDate.now().plusDays(i).toString());
        return out;
    }

    private static String mask(String kind) {
        return kind.equals(MAIN) ? "***-**-***" : kind.equals(STARLINE) ? "***-*" : "**";
    }

    private Map<String, Object> gameJson(Game g, String answerDate) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("time", g.time);
        m.put("close_time", g.close_time);
        m.put("open_result_time", g.open_result_time);
        m.put("close_result_time", g.close_result_time);
        m.put("answer", g.results.getOrDefault(answerDate, mask(g.kind)));
        m.put("status", g.openStatus);
        m.put("close_status", g.kind.equals(MAIN) ? g.closeStatus : g.openStatus);
        m.put("date", today());
        m.put("dates", String.join(",", dates(g)));
        return m;
    }

    private Map<String, Object> userJson(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", a.user_id);
        m.put("name", a.name);
        m.put("balance", String.valueOf(a.balance));
        m.put("betting_active", a.betting_active);
        return m;
    }

    private FundRequest newRequest(String userId, String type, String amount, String depositType, String txnId, String image) {
        FundRequest r = new FundRequest();
        r.seq = ++seq;
        r.user_id = userId;
        r.type = type;
        r.amount = amount;
        r.deposit_type = depositType;
        r.txnId = txnId;
        r.image = image;
        r.date = now();
        requests.add(r);
        return r;
    }

    /** Comma-joined values without the empty ones; null when none (no filter). */
    private static Set<String> csv(String v) {
        Set<String> s = new LinkedHashSet<>();
        if (v != null) {
            for (String t : v.split(",")) {
                if (!t.trim().isEmpty()) s.add(t.trim().toLowerCase());
            }
        }
        return s.isEmpty() ? null : s;
    }

    private boolean withdrawWindowOpen() {
        try {
            LocalTime start = LocalTime.parse(String.valueOf(settings.get("withdraw_start_time")));
            LocalTime end = LocalTime.parse(String.valueOf(settings.get("withdraw_end_time")));
            LocalTime now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES);
            return !now.isBefore(start) && !now.isAfter(end);
        } catch (RuntimeException e) {
            return true;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> login(Map<String, String> f) {
        String mobile = field(f, "mobile");
        for (Account a : users.values()) {
            if (!a.mobile.equals(mobile)) continue;
            if (!a.password.equals(f.getOrDefault("password", ""))) return fail("Wrong password");
            a.device_id = field(f, "device_id");
            Map<String, Object> m = ok("Welcome " + a.name);
            m.put("detail", userJson(a));
            return m;
        }
        return fail(mobile.isEmpty() ? "Enter your mobile number" : "Mobile number " + mobile + " is not registered");
    }

    private Map<String, Object> appSettings() {
        Map<String, Object> m = ok("");
        m.putAll(settings);
        return m;
    }

    private Map<String, Object> gameList(String kind, Map<String, String> f) {
        Account a = user(f.get("user_id"));
        if (a == null) return failList("User not found");
        List<Object> list = new ArrayList<>();
        for (Game g : market(kind)) list.add(gameJson(g, today()));
        Map<String, Object> m = ok("");
        m.put("balance", String.valueOf(a.balance));
        m.put("list", list);
        return m;
    }

    private Map<String, Object> slider() {
        List<Object> list = new ArrayList<>();
        for (String s : slides) list.add(Collections.singletonMap("image", s));
        Map<String, Object> m = ok("");
        m.put("list", list);
        return m;
    }

    private Map<String, Object> balance(Map<String, String> f) {
        Account a = user(f.get("user_id"));
        if (a == null) return fail("User not found");
        Map<String, Object> m = ok("");
        m.put("balance", String.valueOf(a.balance));
        return m;
    }

    private Map<String, Object> addBid(String kind, Map<String, String> f) {
        Account a = user(f.get("user_id"));
        if (a == null) return fail("User not found");
        if (a.betting_active != 1) return fail("Betting is not active for your account");
        Game g = game(kind, f.get("game_id"));
        if (g == null) return fail("Game not found");
        String date = field(f, "bid_date");
        if (!dates(g).contains(date)) return fail("Bids for " + g.name + " are not taken for the date " + date);
        JsonArray arr;
        try {
            arr = new JsonParser().parse(f.getOrDefault("digit_points", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("Invalid bid data");
        }
        if (arr.size() == 0) return fail("Add at least one bid");
        List<Bid> list = new ArrayList<>();
        long total = 0;
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) return fail("Invalid bid data");
            JsonObject o = e.getAsJsonObject();
            Bid b = new Bid();
            b.show_digit = str(o, "show_digit");
            b.digit = str(o, "digit").isEmpty() ? b.show_digit : str(o, "digit");
            b.gametype = str(o, "gametype");
            Long points = whole(str(o, "points"));
            if (b.digit.isEmpty() || b.gametype.isEmpty()) return fail("Invalid bid data");
            if (points == null || points <= 0) return fail("Invalid points for " + b.digit);
            b.play_type = g.time;
            if (kind.equals(MAIN)) {
                b.play_type = (str(o, "play_type").isEmpty() ? field(f, "play_type") : str(o, "play_type")).toLowerCase();
                if (!b.play_type.equals("open") && !b.play_type.equals("close")) return fail("Choose the OPEN or CLOSE session");
            }
            if (date.equals(today())) {
                boolean needsOpen = !kind.equals(MAIN) || b.play_type.equals("open")
                        || Arrays.asList("jodi_digit", "red_jodi", "group_jodi", "half_sangam", "full_sangam").contains(b.gametype);
                if (!(needsOpen ? g.openStatus : g.closeStatus)) {
                    return fail("Betting is closed for " + g.name + (kind.equals(MAIN) ? " " + (needsOpen ? "OPEN" : "CLOSE") : "") + " today");
                }
            }
            b.open_pana = str(o, "open_pana");
            b.close_pana = str(o, "close_pana");
            b.indexDigit = str(o, "indexDigit");
            b.points = String.valueOf(points);
            total += points;
            list.add(b);
        }
        if (total > a.balance) return fail("Insufficient balance: the bids need " + total + " points, you have " + a.balance);
        a.balance -= total;
        for (Bid b : list) {
            b.seq = ++seq;
            b.user_id = a.user_id;
            b.market = kind;
            b.game_id = g.id;
            b.name = g.name;
            b.time = g.time;
            b.bid_date = date;
            b.inserted_at = now();
            bids.add(b);
        }
        Map<String, Object> m = ok(list.size() + (list.size() == 1 ? " bid" : " bids") + " placed for " + total + " points");
        m.put("balance", String.valueOf(a.balance));
        return m;
    }

    private Map<String, Object> bidList(String kind, Map<String, String> f) {
        Account a = user(f.get("user_id"));
        if (a == null) return failList("User not found");
        Set<String> status = csv(f.get("status")), gameIds = csv(f.get("game_id")), sessions = csv(f.get("play_type"));
        List<Bid> list = new ArrayList<>();
        for (Bid b : bidsOf(a.user_id, kind)) {
            if (status != null && !status.contains(b.status)) continue;
            if (gameIds != null && !gameIds.contains(b.game_id.toLowerCase())) continue;
            if (sessions != null && !sessions.contains(b.play_type.toLowerCase())) continue;
            list.add(b);
        }
        Collections.reverse(list);
        Map<String, Object> m = ok(list.isEmpty() ? "No bids found" : "");
        m.put("list", list);
        return m;
    }

    private Map<String, Object> transactions(Map<String, String> f) {
        Account a = user(f.get("user_id"));
        if (a == null) return failList("User not found");
        List<Object[]> rows = new ArrayList<>();
        for (Bid b : bids) {
            if (!b.user_id.equals(a.user_id)) continue;
            String desc = b.name + " " + b.gametype.replace('_', ' ') + " " + b.digit
                    + (b.market.equals(MAIN) ? " (" + b.play_type.toUpperCase() + ")" : "") + " for " + b.bid_date;
            rows.add(new Object[]{b.seq, txn("bid", b.points, desc, b.inserted_at)});
        }
        for (FundRequest r : requestsOf(a.user_id)) {
            String state = r.status.equals("1") ? "approved" : r.status.equals("2") ? "rejected" : "pending";
            String desc = (r.type.equals("deposit") ? "Deposit (" + r.deposit_type + ")" : "Withdrawal") + " " + state;
            rows.add(new Object[]{r.seq, txn(r.type, r.amount, desc, r.date)});
        }
        rows.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] row : rows) list.add(row[1]);
        Map<String, Object> m = ok("");
        m.put("list", list);
        return m;
    }

    private static String keep(Map<String, String> f, String key, String old) {
        return field(f, key).isEmpty() ? old : field(f, key);
    }

    private static Map<String, String> txn(String type, String amount, String description, String date) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("amount", amount);
        m.put("description", description);
        m.put("date", date);
        return m;
    }

    private Map<String, Object> paymentRequests(Map<String, String> f) {
        Account a = user(f.get("user_id"));
        if (a == null) return failList("User not found");
        List<FundRequest> list = requestsOf(a.user_id);
        Collections.reverse(list);
        Map<String, Object> m = ok("");
        m.put("list", list);
        return m;
    }

    private Map<String, Object> addDeposit(Map<String, String> f) {
        Map<String, Object> m = depositChecks(f);
        if (m != null) return m;
        Account a = user(f.get("user_id"));
        String amount = String.valueOf(whole(f.get("amount")));
        if (field(f, "txnId").isEmpty()) return paymentFail("Enter the transaction id", false);
        newRequest(a.user_id, "deposit", amount, field(f, "deposit_type"), field(f, "txnId"), field(f, "image"));
        m = ok("Deposit request of " + amount + " submitted. Points are added once it is approved.");
        m.put("bank_details_error", false);
        return m;
    }

    /** The checks shared by deposits and payment orders; null when they pass. */
    private Map<String, Object> depositChecks(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return paymentFail("User not found", false);
        Long amount = whole(f.get("amount"));
        int min = Math.max(1, settingInt("minimum_deposit_amount"));
        if (amount == null || amount < min) return paymentFail("Minimum deposit is " + min, false);
        return null;
    }

    private static Map<String, Object> paymentFail(String msg, boolean bank) {
        Map<String, Object> m = fail(msg);
        m.put("bank_details_error", bank);
        return m;
    }

    private String withdrawClosedMsg() {
        return "Withdrawals are closed now. They are open from " + settings.get("withdraw_start_time")
                + " to " + settings.get("withdraw_end_time") + ".";
    }

    private Map<String, Object> withdrawalStatus(Map<String, String> f) {
        boolean known = user(f.get("user_id")) != null, open = known && withdrawWindowOpen();
        Map<String, Object> m = !known ? fail("User not found") : ok(open ? "" : withdrawClosedMsg());
        m.put("is_enabled", open ? 1 : 0);
        return m;
    }

    private Map<String, Object> withdraw(Map<String, String> f) {
        Account a = user(f.get("user_id"));
        if (a == null) return paymentFail("User not found", false);
        if (!withdrawWindowOpen()) return paymentFail(withdrawClosedMsg(), false);
        Long amount = whole(f.get("amount"));
        int min = settingInt("minimum_withdrawal_amount");
        if (amount == null || amount <= 0 || amount < min) return paymentFail("Minimum withdrawal is " + min, false);
        if (amount > a.balance) return paymentFail("Insufficient balance: you have " + a.balance + " points", false);
        if (!a.hasBankDetails()) return paymentFail("Add your bank details in your profile first", true);
        a.balance -= amount;
        newRequest(a.user_id, "withdraw", String.valueOf(amount), "Bank", "", "");
        Map<String, Object> m = ok("Withdrawal request of " + amount + " submitted");
        m.put("bank_details_error", false);
        return m;
    }

    private Map<String, Object> noticeBoard(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return failList("User not found");
        List<Notice> list = new ArrayList<>(notices);
        Collections.reverse(list);
        Map<String, Object> m = ok("");
        m.put("list", list);
        return m;
    }

    private Map<String, Object> results(Map<String, String> f) {
        String date = field(f, "date");
        try {
            LocalDate.parse(date);
        } catch (RuntimeException e) {
            return failList("Invalid date " + date);
        }
        List<Object> list = new ArrayList<>();
        for (Game g : games) list.add(gameJson(g, date));
        Map<String, Object> m = ok("");
        m.put("list", list);
        return m;
    }

    private Map<String, Object> priceList() {
        Map<String, Object> m = ok("");
        m.put("list_game_price", ratesMain);
        m.put("list_game_price_starline", ratesStarline);
        m.put("list_game_price_jackpot", ratesJackpot);
        return m;
    }

    private Map<String, Object> updateProfile(Map<String, String> f) {
        Account a = user(f.get("user_id"));
        if (a == null) return fail("User not found");
        // Empty fields keep the stored value (the app's form is not pre-filled with them).
        a.name = keep(f, "first_name", a.name);
        a.email = keep(f, "email", a.email);
        a.address = keep(f, "address", a.address);
        a.bank_account = keep(f, "bank_account", a.bank_account);
        a.ifsc = keep(f, "ifsc", a.ifsc).toUpperCase();
        a.bank_name = keep(f, "bank_name", a.bank_name);
        a.paytm_number = keep(f, "paytm_number", a.paytm_number);
        a.tez_number = keep(f, "tez_number", a.tez_number);
        a.phonepay_number = keep(f, "phonepay_number", a.phonepay_number);
        Map<String, Object> m = ok("Profile updated");
        m.put("detail", userJson(a));
        return m;
    }

    private Map<String, Object> createOrder(Map<String, String> f) {
        Map<String, Object> m = depositChecks(f);
        if (m != null) return m;
        Order o = new Order();
        o.order_id = "ORD" + String.format("%06d", Long.parseLong(nextId()));
        o.user_id = user(f.get("user_id")).user_id;
        o.amount = String.valueOf(whole(f.get("amount")));
        orders.put(o.order_id, o);
        m = ok("Order created");
        m.put("order_id", o.order_id);
        m.put("payment_url", baseUrl() + "pay?order_id=" + o.order_id);
        return m;
    }

    private Map<String, Object> paymentStatus(Map<String, String> f) {
        Order o = orders.get(field(f, "order_id"));
        String userId = field(f, "user_id");
        if (o == null || (!userId.isEmpty() && !userId.equals(o.user_id))) {
            Map<String, Object> m = fail("Order not found");
            m.put("paid", false);
            return m;
        }
        Map<String, Object> m = ok(o.paid ? "Payment received" : "Payment not received yet");
        m.put("paid", o.paid);
        return m;
    }

    private Map<String, Object> fileUpload(List<Multipart.Part> parts) {
        Multipart.Part file = null;
        for (Multipart.Part p : parts) {
            if (p.name.equals("image") && p.filename != null) file = p;
        }
        if (file == null || file.data.length == 0) return fail("No image received");
        String ext = file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')).toLowerCase() : "";
        Upload u = new Upload();
        u.name = "upload_" + nextId() + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : "");
        u.bytes = file.data;
        uploads.put(u.name, u);
        Map<String, Object> m = ok("Image uploaded");
        m.put("image", u.name);
        m.put("full_url", baseUrl() + "uploads/" + u.name);
        return m;
    }

    private String payPage(String query) {
        String id = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("order_id=")) id = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
        }
        Order o;
        synchronized (this) {
            o = orders.get(id);
        }
        String text = o == null ? "Unknown order." : "Order " + o.order_id + ": pay " + o.amount
                + (o.paid ? ". Paid." : ". Waiting for the payment.");
        return "<!DOCTYPE html><html><head><title>Payment</title></head><body><h3>Payment</h3><p id=\"status\">"
                + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
    }
}
