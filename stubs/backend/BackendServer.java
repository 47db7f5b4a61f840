/*
 * Stand-in for the app's backend (the REST service behind ApiService and ApiSync), which cannot be
 * had here. A small HTTP server on 127.0.0.1 that keeps its own store, seeded from seed.json beside
 * it: accounts with SMS-code sign-up and sign-in (the codes go to an outbox instead of a phone),
 * campaigns, coupons and the vouchers bought with points, leads (invited friends), events, cities,
 * categories, error texts, parameters and pictures. Errors answer a non-2xx status with
 * {"Message":"<code>"}, the codes being those of its error list. The account a call acts for is the
 * one whose session key (given at sign-in or sign-up) the request's SessionKey header holds. Phone
 * numbers compare by their national digits, with or without +212, 00212 or 0 before them.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> outbox = new HashMap<>();
    private final HttpServer server;
    private JsonObject store;
    /** The SessionKey header of the request being answered. */
    private String session;

    private BackendServer(HttpServer server) {
        this.server = server;
        reset();
        server.createContext("/BE/", this::handle);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer backend = new BackendServer(http);
        http.start();
        return backend;
    }

    /** The backend root that the app's backend setting takes, e.g. http://127.0.0.1:4242/BE/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/BE/";
    }

    /** Puts the store back to the seed data and empties the outbox. */
    public synchronized void reset() {
        InputStream seed = BackendServer.class.getResourceAsStream("seed.json");
        store = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        outbox.clear();
    }

    /** The store: one array per kind ("accounts", "campaigns", "coupons", ...) and "params". */
    public synchronized JsonObject store() {
        return store;
    }

    /** The SMS codes sent, by phone number. */
    public synchronized Map<String, String> outbox() {
        return new HashMap<>(outbox);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String[] path = exchange.getRequestURI().getPath().substring("/BE/".length()).split("/");
            session = exchange.getRequestHeaders().getFirst("SessionKey");
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (path[0].equalsIgnoreCase("api")) {
                JsonElement reply = api(exchange.getRequestMethod(), path, body);
                out = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            } else {
                out = picture(String.join("/", path));
                type = "image/png";
            }
        } catch (Failure failure) {
            status = failure.status;
            JsonObject message = new JsonObject();
            message.addProperty("Message", failure.code);
            out = gson.toJson(message).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            out = "{\"Message\":\"9\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonElement api(String method, String[] path, JsonElement body) {
        String route = method + " " + path[1].toLowerCase() + (path.length > 2 ? "/" + path[2].toLowerCase() : "");
        String last = path[path.length - 1];
        switch (route) {
            case "GET campaigns/mobile":
                return store.get("campaigns");
            case "GET utils/cities":
                return store.get("cities");
            case "GET utils/categoriescoupons":
                return store.get("categories");
            case "GET utils/errors":
                return store.get("errors");
            case "GET utils/paramsmobile":
                return store.get("params");
            case "GET coupons/mobile":
                return store.get("coupons");
            case "GET accounts/score":
                JsonObject score = new JsonObject();
                score.addProperty("TotalPoints", String.valueOf(me().get("TotalPoints").getAsInt()));
                return score;
            case "PUT accounts/pushid":
                me().add("PushId", body);
                return null;
            case "PUT accounts/modify":
                birthDate(copy(body.getAsJsonObject(), me(), "Name", "sexe", "CityId", "NetWorkId", "DateNaissance"));
                return profile(me());
            case "POST accounts/registertwitter":
            case "POST accounts/gettwitter":
                return twitter(path[2].equalsIgnoreCase("registertwitter"), body.getAsJsonObject());
            case "GET vouchers/mobile":
                return mine("vouchers");
            case "GET leads/mobile":
                return mine("leads");
            case "POST leads":
                return invite(body.getAsString());
            case "POST leads/refer":
                return refer(last);
            case "POST events":
                return events(body.getAsJsonArray());
            default:
                break;
        }
        if (method.equals("GET") && path.length == 4 && path[1].equalsIgnoreCase("Coupons") && last.equals("Use")) {
            return use(Integer.parseInt(path[2]));
        }
        if (path[1].equalsIgnoreCase("Accounts")) {
            if (method.equals("POST") && path.length == 4 && (last.equals("check") || last.equals("checkRegister"))) {
                return check(path[2], last.equals("checkRegister"));
            }
            if (method.equals("POST") && path.length == 3) {
                JsonObject account = body.getAsJsonObject();
                return signUp(string(account, "PhoneNumber"), path[2], account);
            }
            if (method.equals("POST") && path.length == 4) {
                return signIn(path[2], path[3]);
            }
            if (method.equals("PUT") && path.length == 3) {
                birthDate(copy(body.getAsJsonObject(), account(path[2]), "Name", "sexe", "CityId", "NetWorkId", "DateNaissance", "PushId"));
                return null;
            }
        }
        throw new Failure(404, "9");
    }

    /** Sends an SMS code: for sign-up the number must be new, for sign-in it must be known. */
    private JsonElement check(String phone, boolean register) {
        if (register != (find("accounts", "PhoneNumber", phone) == null)) {
            throw new Failure(409, register ? "2" : "1");
        }
        outbox.put(phone, String.format("%04d", random.nextInt(10000)));
        return null;
    }

    private void verify(String phone, String code) {
        if (phone == null || !code.equals(outbox.get(phone))) {
            throw new Failure(401, "3");
        }
        outbox.remove(phone);
    }

    private JsonElement signUp(String phone, String code, JsonObject account) {
        verify(phone, code);
        return profile(open(create(account)));
    }

    private JsonElement signIn(String phone, String code) {
        verify(phone, code);
        return profile(open(account(phone)));
    }

    /** Digits sign-up or sign-in: the provider's OAuth echo headers stand for the SMS code. */
    private JsonElement twitter(boolean register, JsonObject data) {
        if (string(data, "AuthServiceProvider") == null || string(data, "VerifyCredentials") == null) {
            throw new Failure(401, "3");
        }
        JsonObject account = data.getAsJsonObject("Account");
        JsonObject known = find("accounts", "PhoneNumber", string(account, "PhoneNumber"));
        if (register && known != null) {
            throw new Failure(409, "2");
        }
        return profile(open(register ? create(account) : account(string(account, "PhoneNumber"))));
    }

    private JsonObject create(JsonObject sent) {
        JsonObject account = new JsonObject();
        birthDate(copy(sent, account, "PhoneNumber", "Name", "sexe", "CityId", "NetWorkId", "DateNaissance", "PushId",
                "Language", "Mac", "AndroidVersion", "AppVersion", "PhoneModel"));
        account.addProperty("AccountId", store.getAsJsonArray("accounts").size() + 1);
        account.addProperty("TotalPoints", 0);
        account.addProperty("ReferalCode", Long.toString(random.nextInt(Integer.MAX_VALUE), 36).toUpperCase());
        account.add("ReferredBy", sent.get("ReferalCode"));
        account.addProperty("CreationDate", now());
        store.getAsJsonArray("accounts").add(account);
        return account;
    }

    private JsonObject open(JsonObject account) {
        account.addProperty("SessionKey", UUID.randomUUID().toString());
        account.addProperty("ModifyDate", now());
        return account;
    }

    private JsonObject profile(JsonObject account) {
        int points = account.get("TotalPoints").getAsInt();
        JsonObject level = null;
        for (JsonElement each : store.getAsJsonArray("levels")) {
            if (points >= each.getAsJsonObject().get("MinPoints").getAsInt()) {
                level = each.getAsJsonObject();
            }
        }
        JsonObject profile = new JsonObject();
        copy(account, profile, "SessionKey", "CityId", "PhoneNumber", "DateNaissance", "Name", "ReferalCode",
                "PushId", "CreationDate", "ModifyDate");
        profile.add("Sexe", account.get("sexe"));
        profile.addProperty("AccountId", account.get("AccountId").getAsString());
        profile.addProperty("NetWorkId", account.get("NetWorkId").getAsString());
        profile.addProperty("TotalPoints", String.valueOf(points));
        profile.addProperty("AccountLevelId", level.get("AccountLevelId").getAsString());
        JsonObject badge = new JsonObject();
        badge.add("Badge", level.get("Badge"));
        profile.add("AccountLevels", badge);
        profile.add("City", find("cities", "CityId", account.get("CityId").getAsString()));
        return profile;
    }

    /** Buys a coupon of the group with the account's points: a voucher with a fresh code. */
    private JsonElement use(int groupCouponId) {
        JsonObject account = me();
        JsonObject coupon = find("coupons", "GroupCouponId", String.valueOf(groupCouponId));
        if (coupon == null) {
            throw new Failure(404, "5");
        }
        if (coupon.get("Stock").getAsInt() <= 0) {
            throw new Failure(409, "6");
        }
        int points = account.get("TotalPoints").getAsInt();
        int price = coupon.get("CreditsNeeded").getAsInt();
        if (points < price) {
            throw new Failure(402, "7");
        }
        account.addProperty("TotalPoints", points - price);
        coupon.addProperty("Stock", coupon.get("Stock").getAsInt() - 1);
        JsonObject voucher = new JsonObject();
        voucher.addProperty("VoucherId", store.getAsJsonArray("vouchers").size() + 1);
        voucher.addProperty("VoucherCode", Long.toString(random.nextLong() & Long.MAX_VALUE, 36).toUpperCase());
        voucher.addProperty("GroupCouponId", groupCouponId);
        voucher.addProperty("TypeVoucherId", 1);
        voucher.add("AccountId", account.get("AccountId"));
        JsonObject status = new JsonObject();
        status.addProperty("Code", "1");
        voucher.add("Status", status);
        store.getAsJsonArray("vouchers").add(voucher);
        return voucher;
    }

    private JsonElement invite(String phone) {
        JsonObject account = me();
        if (!national(phone).matches("[5-7][0-9]{8}")) {
            throw new Failure(400, "10");
        }
        for (JsonElement lead : mine("leads")) {
            if (national(phone).equals(national(string(lead.getAsJsonObject(), "PhoneNumber")))) {
                throw new Failure(409, "8");
            }
        }
        JsonObject lead = new JsonObject();
        lead.add("AccountId", account.get("AccountId"));
        lead.addProperty("Type", "Parrainage");
        lead.addProperty("CreationDate", now());
        lead.addProperty("PhoneNumber", phone);
        JsonObject status = new JsonObject();
        status.addProperty("Code", 2);
        status.addProperty("Label", "Demande en attente");
        status.addProperty("Description", "طلب في انتظار التفعيل");
        lead.add("Status", status);
        lead.addProperty("Point", 0);
        store.getAsJsonArray("leads").add(lead);
        return lead;
    }

    /** Records that the signed-in account came through the referral code of another account. */
    private JsonElement refer(String code) {
        JsonObject referrer = find("accounts", "ReferalCode", code);
        if (referrer == null) {
            throw new Failure(404, "1");
        }
        me().addProperty("ReferredBy", code);
        JsonObject reply = new JsonObject();
        reply.addProperty("Message", string(referrer, "Name"));
        return reply;
    }

    /**
     * Stores the events not stored yet (by EventMobileId) and answers those. A watched video
     * (play_video, its value the campaign id) earns the signed-in account the campaign's points.
     */
    private JsonElement events(JsonArray sent) {
        JsonObject account = find("accounts", "SessionKey", session);
        JsonArray accepted = new JsonArray();
        for (JsonElement each : sent) {
            JsonObject event = each.getAsJsonObject();
            String id = string(event, "EventMobileId");
            if (id != null && find("events", "EventMobileId", id) == null) {
                event.add("AccountId", account == null ? JsonNull.INSTANCE : account.get("AccountId"));
                JsonObject campaign = find("campaigns", "CampaignId", string(event, "Value"));
                if (account != null && campaign != null && "play_video".equals(string(event, "TypeEvent"))) {
                    account.addProperty("TotalPoints", account.get("TotalPoints").getAsInt() + campaign.get("NbPoint").getAsInt());
                }
                store.getAsJsonArray("events").add(event);
                accepted.add(event);
            }
        }
        return accepted;
    }

    /** A picture named by a campaign or a coupon. */
    private byte[] picture(String name) throws IOException {
        for (String kind : new String[]{"campaigns", "coupons"}) {
            for (String key : new String[]{"PathPicture", "PathPictureWebpPath"}) {
                if (find(kind, key, name) != null) {
                    try (InputStream in = BackendServer.class.getResourceAsStream("picture.png")) {
                        return in.readAllBytes();
                    }
                }
            }
        }
        throw new Failure(404, "9");
    }

    private JsonObject me() {
        JsonObject account = find("accounts", "SessionKey", session);
        if (account == null) {
            throw new Failure(401, "4");
        }
        return account;
    }

    private JsonObject account(String phone) {
        JsonObject account = find("accounts", "PhoneNumber", phone);
        if (account == null) {
            throw new Failure(404, "1");
        }
        return account;
    }

    private JsonArray mine(String kind) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : store.getAsJsonArray(kind)) {
            if (row.getAsJsonObject().get("AccountId").equals(me().get("AccountId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject find(String kind, String key, String value) {
        for (JsonElement row : store.getAsJsonArray(kind)) {
            String field = string(row.getAsJsonObject(), key);
            if (value != null && (key.equals("PhoneNumber") ? national(value).equals(national(field)) : value.equals(field))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** A phone number's national digits: without the +212, 00212 or 0 before them. */
    private static String national(String phone) {
        return phone == null ? null : phone.replaceFirst("^(\\+212|00212|0)", "");
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    /** The birth date is a date-time column: a sent "1990-3-5" is kept as "1990-03-05T00:00:00". */
    private static void birthDate(JsonObject account) {
        String date = string(account, "DateNaissance");
        try {
            account.addProperty("DateNaissance", LocalDate.parse(date.split("T")[0], DateTimeFormatter.ofPattern("y-M-d")) + "T00:00:00");
        } catch (RuntimeException unreadable) {
            // kept as sent
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    /** An error answer: the status and the code of the error list. */
    private static class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String code) {
            super(code);
            this.status = status;
            this.code = code;
        }
    }
}
