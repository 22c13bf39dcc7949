/*
 * STAND-IN for the payment backend the SDK talks to (a billing service that can't be had here).
 * A plain in-process HTTP server on a free loopback port that serves, under /digipay/, the
 * endpoints of com.prisalin.sdk.network.ApiDigiPaySdk and the feature URLs it hands out, with
 * per-ticket state. It is written from the SDK's requests and the JSON it parses; it charges no
 * one and keeps nothing after stop().
 */
package com.prisalin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Usage: {@code StandInBackend b = StandInBackend.start(); String t = b.issue(new Ticket().amount(90_000));}
 * then point the SDK at {@link #baseUrl()} (system property digipay.baseUrl), read codes sent "by
 * SMS" with {@link #lastCode(String)}, and {@link #stop()}.
 *
 * <p>Errors are non-2xx with {"result":{"title","status","message","level"}}; status is the HTTP
 * code. WARN means the user can retry (wrong PIN, SMS code, card password, CVV2, expiry, unknown
 * card, low wallet balance); BLOCKER ends the flow (unknown or used ticket, lock-out after three
 * wrong tries, undecryptable or inconsistent card data, disabled gateway). A card with too little
 * balance is a completed but declined payment: 2xx with paymentResult 51, and the ticket stays
 * unpaid.
 */
public final class StandInBackend {

    public static final String CERT_FILE = "pay-cert.pem";         // ticket info, card pay
    public static final String CLIENT_CERT_FILE = "client-6.pem";  // dynamic password (api/banks/client/6)
    static final String INFO_PATH = "api/purchases/ticket";
    static final String WALLET_PATH = "api/purchases/pay/wallet";
    static final String CARD_PATH = "api/purchases/pay/dpg";
    static final String IPG_PATH = "purchases/ipg/pay";
    static final int MAX_TRIES = 3;
    static final long CODE_LIFETIME_MS = 5 * 60_000;

    /** A text message the stand-in "sent"; also printed as one log line. */
    public static final class Sms {
        public final String phone, code, purpose;

        Sms(String phone, String code, String purpose) {
            this.phone = phone;
            this.code = code;
            this.purpose = purpose;
        }

        @Override
        public String toString() { return "SMS to " + phone + ": " + code + " (" + purpose + ")"; }
    }

    // The bank table: name, code, 6-digit card prefix, gradient colours (ARGB).
    private static final Object[][] BANKS = {
            {"North Bank", "101", "504172", 0xFF1565C0, 0xFF0D47A1},
            {"Cedar Bank", "102", "589300", 0xFF2E7D32, 0xFF1B5E20},
            {"Harbor Bank", "103", "627100", 0xFF6A1B9A, 0xFF4A148C},
            {"Summit Bank", "104", "636200", 0xFFEF6C00, 0xFFE65100}};
    private static final Set<String> IMAGES = new HashSet<>(List.of("merchant-logo", "card-pattern",
            "ipg-1", "ipg-2", "receipt-ok", "receipt-failed", "receipt-footer",
            "bank-101", "bank-102", "bank-103", "bank-104"));
    private static KeyPair payKeys, clientKeys;   // made once per JVM: RSA key generation is slow

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Ticket> tickets = new ConcurrentHashMap<>();
    private final List<Sms> outbox = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;

    private StandInBackend() throws IOException {
        synchronized (StandInBackend.class) {
            if (payKeys == null) {
                try {
                    KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
                    gen.initialize(2048);
                    payKeys = gen.generateKeyPair();
                    clientKeys = gen.generateKeyPair();
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/digipay/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/digipay/";
    }

    public static StandInBackend start() throws IOException {
        StandInBackend backend = new StandInBackend();
        backend.server.start();
        log("listening at " + backend.base);
        return backend;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** "http://127.0.0.1:&lt;port&gt;/digipay/", the SDK's base URL. */
    public String baseUrl() { return base; }

    /** Registers a session and returns its ticket string. */
    public String issue(Ticket ticket) {
        byte[] b = new byte[10];
        random.nextBytes(b);
        StringBuilder id = new StringBuilder("T");
        for (byte x : b) id.append(String.format("%02x", x));
        synchronized (ticket) {
            ticket.id = id.toString();
        }
        tickets.put(ticket.id(), ticket);
        return ticket.id();
    }

    /** A default session (see {@link Ticket}). */
    public String issue() { return issue(new Ticket()); }

    public Ticket ticket(String id) { return tickets.get(id); }

    /** Every message "sent", oldest first. */
    public List<Sms> outbox() { return new ArrayList<>(outbox); }

    /** The code of the latest message to phone, or null. */
    public String lastCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).phone.equals(phone)) return outbox.get(i).code;
        return null;
    }

    /** Requests received, oldest first, as "METHOD /path ticket=&lt;header&gt;". */
    public List<String> requests() { return new ArrayList<>(requests); }

    // ------------------------------------------------------------------------------ dispatch

    private static final class Fail extends RuntimeException {
        final int http;
        final String level;

        Fail(int http, String level, String message) {
            super(message);
            this.http = http;
            this.level = level;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring("/digipay/".length());
        String method = ex.getRequestMethod();
        String header = ex.getRequestHeaders().getFirst("ticket");
        requests.add(method + " /digipay/" + path + " ticket=" + header);
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean get = method.equals("GET");
            if (get && path.startsWith("api/files/")) {
                send(ex, 200, "image/png", png(path.substring("api/files/".length())));
            } else if (get && path.startsWith(IPG_PATH + "/")) {
                Ticket t = known(path.substring(IPG_PATH.length() + 1));
                send(ex, 200, "text/html;charset=UTF-8", page("Bank gateway", "Ticket " + t.id()
                        + ": " + String.format("%,d", t.amount) + " rials. The web gateway is not part of the stand-in."));
            } else if (path.equals("pages/tac")) {
                send(ex, 200, "text/html;charset=UTF-8", page("Terms and privacy", "Pay only what you owe."));
            } else if (path.equals("merchant/return")) {
                send(ex, 200, "text/html;charset=UTF-8", page("Shop", "Back at the shop."));
            } else if (get && path.startsWith("api/certs/")) {
                known(header);
                String name = path.substring("api/certs/".length());
                if (!name.equals(CERT_FILE) && !name.equals(CLIENT_CERT_FILE)) throw new Fail(404, "BLOCKER", "No such cert");
                send(ex, 200, "text/plain;charset=UTF-8", pem(keys(name)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("api/users/in-app/tac") && failing(known(header))) {
                // A redirect the client follows to a port that refuses the connection or the TLS handshake.
                ex.getResponseHeaders().add("Location", known(header).tacFailure.equals("tls")
                        ? "https://127.0.0.1:" + tlsRefusal() + "/" : "http://127.0.0.1:" + closedPort() + "/");
                ex.sendResponseHeaders(302, -1);
                ex.close();
            } else {
                Ticket t = known(get && path.startsWith(INFO_PATH + "/") ? path.substring(INFO_PATH.length() + 1) : header);
                if (header != null && !header.equals(t.id())) throw new Fail(400, "BLOCKER", "Ticket header and path differ");
                JsonObject in = json(body);
                JsonObject out;
                synchronized (t) {
                    out = api(method + " " + path, t, in);
                }
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            sendError(ex, f.http, f.level, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(ex, 500, "BLOCKER", "Stand-in error: " + e);
        }
    }

    private static boolean failing(Ticket t) {
        synchronized (t) {
            return t.tacFailure != null && t.tacFailures-- > 0;
        }
    }

    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /** A one-connection listener that answers the TLS client hello with a handshake_failure alert. */
    private int tlsRefusal() throws IOException {
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            try (ServerSocket s = socket; Socket client = s.accept()) {
                client.getInputStream().read(new byte[1024]);
                client.getOutputStream().write(new byte[]{0x15, 0x03, 0x03, 0x00, 0x02, 0x02, 0x28});
                client.getOutputStream().flush();
            } catch (IOException ignored) {
                // the client went away first
            }
        });
        return socket.getLocalPort();
    }

    private JsonObject api(String call, Ticket t, JsonObject in) {
        switch (call) {
            case "POST api/users/in-app/tac":
                if (t.paid) throw new Fail(410, "BLOCKER", "This ticket is already paid");
                JsonObject tac = session(t);
                tac.addProperty("shouldAcceptTac", t.shouldAcceptTac && !t.tacAccepted);
                tac.addProperty("mode", 0);
                tac.addProperty("tacUrl", base + "pages/tac");
                tac.addProperty("defaultGateway", t.defaultGateway);
                JsonObject user = new JsonObject();
                user.addProperty("userId", t.userId);
                user.addProperty("cellNumber", t.phone);
                tac.add("userDetail", user);
                return tac;
            case "POST api/users/in-app/tac/accept":
                t.tacAccepted = true;
                return session(t);
            case "POST api/users/login":
                if (t.pinFailures >= MAX_TRIES) throw new Fail(423, "BLOCKER", "The wallet PIN is locked");
                if (!t.userId.equals(str(in, "username")) || !t.pin.equals(str(in, "password")))
                    throw wrong(++t.pinFailures, "Wrong PIN");
                t.pinFailures = 0;
                t.pinAuthorised = true;
                return tokens(t);
            case "POST api/users/otp":
                if (t.otpIssued >= 5) throw new Fail(429, "WARN", "Too many codes requested");
                t.otpIssued++;
                t.otpCode = sms(t.phone, 5, "payment confirmation code");
                t.otpIssuedAt = System.currentTimeMillis();
                return ok();
            case "POST api/users/otp/verify":
                if (t.otpFailures >= MAX_TRIES) throw new Fail(423, "BLOCKER", "Too many wrong codes");
                if (t.otpCode == null || System.currentTimeMillis() - t.otpIssuedAt > CODE_LIFETIME_MS)
                    throw new Fail(400, "WARN", "Request a new code");
                if (!t.otpCode.equals(str(in, "smsToken"))) throw wrong(++t.otpFailures, "Wrong code");
                t.otpCode = null;
                t.otpAuthorised = true;
                return tokens(t);
            case "GET api/cards":
                JsonArray cards = new JsonArray();
                for (int i = 0; i < t.cards.size(); i++) {
                    Ticket.Card c = t.cards.get(i);
                    if (!c.saved) continue;
                    Object[] bank = bank(c.pan);
                    JsonObject o = new JsonObject();
                    o.addProperty("cardIndex", String.valueOf(i));
                    o.addProperty("prefix", c.pan.substring(0, 6));
                    o.addProperty("postfix", c.pan.substring(12));
                    o.addProperty("expireDate", c.expireDate);
                    o.addProperty("cardHolder", c.holder);
                    o.addProperty("bankName", bank == null ? "Card" : (String) bank[0]);
                    o.addProperty("imageId", "card-pattern");
                    o.addProperty("logoImageId", bank == null ? "card-pattern" : "bank-" + bank[1]);
                    o.add("colorRange", bank == null ? ints(0xFF607D8B, 0xFF455A64) : ints((Integer) bank[3], (Integer) bank[4]));
                    cards.add(o);
                }
                JsonObject cardList = ok();
                cardList.addProperty("requestUUID", UUID.randomUUID().toString());
                cardList.add("cards", cards);
                return cardList;
            case "GET api/banks":
                JsonArray banks = new JsonArray();
                for (Object[] b : BANKS) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", (String) b[0]);
                    o.addProperty("code", (String) b[1]);
                    o.addProperty("uid", UUID.nameUUIDFromBytes(((String) b[1]).getBytes(StandardCharsets.UTF_8)).toString());
                    o.addProperty("imageId", "bank-" + b[1]);
                    JsonArray prefixes = new JsonArray();
                    prefixes.add((String) b[2]);
                    o.add("cardPrefixes", prefixes);
                    o.add("colorRange", ints((Integer) b[3], (Integer) b[4]));
                    banks.add(o);
                }
                JsonObject bankList = ok();
                bankList.add("banks", banks);
                return bankList;
            case "GET api/banks/client/6":
                JsonObject cert = ok();
                cert.addProperty("certFile", pem(keys(CLIENT_CERT_FILE)));
                cert.addProperty("certFileName", CLIENT_CERT_FILE);
                return cert;
            case "POST api/cards/otp":
                JsonObject pan = in.has("pan") && in.get("pan").isJsonObject() ? in.getAsJsonObject("pan") : new JsonObject();
                if (!in.has("amount") || in.get("amount").getAsLong() != t.amount) throw new Fail(400, "WARN", "Wrong amount");
                Ticket.Card card;
                if ("1".equals(str(pan, "type"))) {
                    if (!CLIENT_CERT_FILE.equals(str(in, "certFile"))) throw new Fail(400, "BLOCKER", "Unknown cert file");
                    card = byPan(t, decrypt(CLIENT_CERT_FILE, str(pan, "value")));
                } else if ("2".equals(str(pan, "type"))) {
                    card = byIndex(t, str(pan, "value"));
                } else {
                    throw new Fail(400, "WARN", "Choose a card first");
                }
                String code = sms(t.phone, 6, "dynamic password for card " + card.pan.substring(12));
                t.dynamicPasswords.put(card.pan, code);
                t.dynamicPasswordTimes.put(card.pan, System.currentTimeMillis());
                return ok();
            case "POST api/devices/in-app/inquiry":
                JsonObject inquiry = ok();
                inquiry.addProperty("shouldVerify", !t.verifiedDevices.contains(deviceId(in)));
                return inquiry;
            case "POST api/users/in-app/second-auth-factor":
                t.deviceCode = sms(t.phone, 5, "device verification code");
                return ok();
            case "POST api/devices/in-app/verify":
                String device = deviceId(in);
                if (t.deviceFailures >= MAX_TRIES) throw new Fail(423, "BLOCKER", "Too many wrong codes");
                if (t.deviceCode == null) throw new Fail(400, "WARN", "Request a code first");
                if (!t.deviceCode.equals(str(in, "deviceToken"))) throw wrong(++t.deviceFailures, "Wrong code");
                t.deviceCode = null;
                t.verifiedDevices.add(device);
                JsonObject verified = ok();
                verified.addProperty("verified", true);
                return verified;
            case "POST " + WALLET_PATH:
                return payWallet(t, in);
            case "POST " + CARD_PATH:
                return payCard(t, in);
            default:
                if (call.equals("GET " + INFO_PATH + "/" + t.id())) return ticketInfo(t);
                throw new Fail(404, "BLOCKER", "No such endpoint: " + call);
        }
    }

    // ------------------------------------------------------------------------------ endpoints

    /** The gateways, features and transaction type of a session (the TAC answers). */
    private JsonObject session(Ticket t) {
        JsonObject o = ok();
        JsonArray gateways = new JsonArray();
        for (int g : t.gateways) gateways.add(g);
        o.add("gateways", gateways);
        JsonObject features = new JsonObject();
        for (Map.Entry<String, Integer> e : t.protection.entrySet()) {
            JsonObject f = new JsonObject();
            String key = e.getKey();
            f.addProperty("title", key.equals("0") ? "Wallet" : key.equals("1") ? "Card" : key.equals("2") ? "Bank gateway"
                    : key.equals("150") ? "Payment" : "Feature " + key);
            f.addProperty("isProtected", e.getValue());
            f.addProperty("editable", false);
            f.addProperty("url", key.equals("0") ? base + WALLET_PATH : key.equals("1") ? base + CARD_PATH
                    : key.equals("2") ? base + IPG_PATH : key.equals("150") ? base + INFO_PATH : "");
            features.add(key, f);
        }
        o.add("features", features);
        o.addProperty("transactionType", t.transactionType);
        return o;
    }

    private JsonObject ticketInfo(Ticket t) {
        JsonObject o = ok();
        o.addProperty("amount", t.amount);
        o.addProperty("certFile", CERT_FILE);
        JsonArray images = new JsonArray();
        images.add("merchant-logo");
        o.add("images", images);
        o.addProperty("walletBalance", t.gateways.contains(3) ? t.walletBalance : -1);
        JsonArray ipg = new JsonArray();
        if (t.gateways.contains(0)) {
            ipg.add("ipg-1");
            ipg.add("ipg-2");
        }
        o.add("ipgImages", ipg);
        return o;
    }

    private JsonObject payWallet(Ticket t, JsonObject in) {
        payable(t, in, "wallet", 3, "0");
        if (t.walletBalance < t.amount) throw new Fail(402, "WARN", "Not enough wallet balance");
        t.walletBalance -= t.amount;
        return receipt(t, "Wallet", "balance " + String.format("%,d", t.walletBalance) + " rials", 0, null);
    }

    private JsonObject payCard(Ticket t, JsonObject in) {
        payable(t, in, "card", 1, "1");
        if (!CERT_FILE.equals(str(in, "certFile"))) throw new Fail(400, "BLOCKER", "Unknown cert file");
        JsonObject src = in.has("source") && in.get("source").isJsonObject() ? in.getAsJsonObject("source") : null;
        if (src == null) throw new Fail(400, "BLOCKER", "No card");
        Ticket.Card card;
        String type = str(src, "type");
        if ("1".equals(type)) {
            card = byPan(t, decrypt(CERT_FILE, str(src, "value")));
        } else if ("2".equals(type)) {
            card = byIndex(t, str(src, "value"));
        } else {
            throw new Fail(400, "BLOCKER", "Unknown card type");
        }
        if (!card.pan.substring(0, 6).equals(str(src, "prefix")) || !card.pan.substring(12).equals(str(src, "postfix")))
            throw new Fail(400, "BLOCKER", "Card number parts do not match");
        if (!card.expireDate.equals(str(src, "expireDate"))) throw new Fail(400, "WARN", "Wrong expiry date");

        if (t.cardFailures >= MAX_TRIES) throw new Fail(423, "BLOCKER", "Too many wrong card passwords");
        JsonObject secret = json(decrypt(CERT_FILE, str(in, "encryptedPinDto")).getBytes(StandardCharsets.UTF_8));
        String pin = str(secret, "pin");
        String dynamic = t.dynamicPasswords.get(card.pan);
        boolean dynamicOk = dynamic != null && dynamic.equals(pin)
                && System.currentTimeMillis() - t.dynamicPasswordTimes.get(card.pan) <= CODE_LIFETIME_MS;
        if (!(card.secondPassword.equals(pin) || dynamicOk) || !card.cvv2.equals(str(secret, "cvv2")))
            throw wrong(++t.cardFailures, "Wrong second password or CVV2");
        t.cardFailures = 0;
        if (dynamicOk) t.dynamicPasswords.remove(card.pan);

        String masked = card.pan.substring(0, 6) + "******" + card.pan.substring(12);
        if (card.balance < t.amount) {
            return receipt(t, "Card", masked, 51, "Not enough money on the card.");
        }
        card.balance -= t.amount;
        return receipt(t, "Card", masked, 0, null);
    }

    /** The checks common to both pay endpoints; a ticket pays once. */
    private void payable(Ticket t, JsonObject in, String type, int gateway, String feature) {
        if (t.paid) throw new Fail(409, "BLOCKER", "This ticket is already paid");
        if (!type.equals(str(in, "type"))) throw new Fail(400, "BLOCKER", "Wrong payment type");
        if (in.has("ticket") && !t.id.equals(str(in, "ticket"))) throw new Fail(400, "BLOCKER", "Ticket body and header differ");
        if (!t.gateways.contains(gateway)) throw new Fail(403, "BLOCKER", "This gateway is not enabled");
        int level = t.protection.getOrDefault(feature, 0);
        if (level == 1 && !t.pinAuthorised) throw new Fail(403, "WARN", "Enter your wallet PIN first");
        if ((level == 2 || level == 3) && !t.otpAuthorised) throw new Fail(403, "WARN", "Confirm the SMS code first");
    }

    private JsonObject receipt(Ticket t, String label, String value, int paymentResult, String declined) {
        boolean paid = paymentResult == 0;
        t.paid = paid;
        String tracking = String.valueOf(100_000_000L + (random.nextLong() & Long.MAX_VALUE) % 900_000_000L);
        if (paid) t.trackingCode = tracking;
        String amount = String.format("%,d rials", t.amount);
        JsonObject o = ok();
        o.addProperty("paymentResult", paymentResult);
        o.addProperty("status", paid ? "Payment successful" : "Payment declined");
        o.addProperty("title", paid ? "Paid" : "Not paid");
        o.addProperty("amount", t.amount);
        o.addProperty("color", paid ? 0x2E7D32 : 0xC62828);
        o.addProperty("imageId", paid ? "receipt-ok" : "receipt-failed");
        o.addProperty("message", paid ? "<p>Keep tracking code <b>" + tracking + "</b>.</p>" : "<p>" + declined + "</p>");
        o.addProperty("messageImageId", "receipt-footer");
        JsonObject rows1 = new JsonObject();
        rows1.addProperty("Amount", amount);
        rows1.addProperty(label, value);
        JsonObject rows2 = new JsonObject();
        rows2.addProperty("Tracking code", tracking);
        rows2.addProperty("Date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        JsonObject info = new JsonObject();
        info.add("1", rows1);
        info.add("2", rows2);
        o.add("activityInfo", info);
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("ticket", t.id);
        payInfo.addProperty("trackingCode", tracking);
        payInfo.addProperty("amount", t.amount);
        payInfo.addProperty("method", label.toLowerCase());
        payInfo.addProperty("paymentResult", paymentResult);
        o.addProperty("payInfo", gson.toJson(payInfo));
        o.addProperty("autoRedirect", t.autoRedirect);
        JsonObject redirect = new JsonObject();
        redirect.addProperty("method", t.redirectMethod);
        redirect.addProperty("path", t.redirectPath != null ? t.redirectPath : base + "merchant/return");
        redirect.addProperty("data", t.redirectData != null ? t.redirectData : "ticket=" + t.id + "&trackingCode=" + tracking);
        redirect.addProperty("text", t.redirectText);
        o.add("redirectDetail", redirect);
        log((paid ? "paid " : "declined ") + t.id + ": " + amount + " by " + label.toLowerCase() + " " + value);
        return o;
    }

    private JsonObject tokens(Ticket t) {
        JsonObject o = ok();
        o.addProperty("accessToken", UUID.randomUUID().toString());
        o.addProperty("refreshToken", UUID.randomUUID().toString());
        o.addProperty("expireIn", "3600");
        o.addProperty("tokenType", "bearer");
        o.addProperty("userId", t.userId);
        o.addProperty("hasPassword", true);
        return o;
    }

    // ------------------------------------------------------------------------------ helpers

    private Ticket known(String id) {
        Ticket t = id == null ? null : tickets.get(id);
        if (t == null) throw new Fail(401, "BLOCKER", "Unknown ticket");
        return t;
    }

    private static Fail wrong(int failures, String message) {
        return failures >= MAX_TRIES ? new Fail(423, "BLOCKER", message + "; too many tries")
                : new Fail(401, "WARN", message);
    }

    private static Ticket.Card byPan(Ticket t, String pan) {
        pan = pan.trim();
        if (!pan.matches("\\d{16}")) throw new Fail(400, "BLOCKER", "Bad card number");
        for (Ticket.Card c : t.cards) if (c.pan.equals(pan)) return c;
        throw new Fail(404, "WARN", "This card is not accepted");
    }

    private static Ticket.Card byIndex(Ticket t, String index) {
        try {
            Ticket.Card c = t.cards.get(Integer.parseInt(index));
            if (c.saved) return c;
        } catch (RuntimeException ignored) {
            // an index that is not a saved card's
        }
        throw new Fail(404, "WARN", "No such saved card");
    }

    private static Object[] bank(String pan) {
        for (Object[] b : BANKS) if (pan.startsWith((String) b[2])) return b;
        return null;
    }

    private static String deviceId(JsonObject in) {
        JsonElement d = in.get("device");
        String id = d != null && d.isJsonObject() ? str(d.getAsJsonObject(), "deviceId") : null;
        if (id == null) throw new Fail(400, "BLOCKER", "No device");
        return id;
    }

    private String sms(String phone, int digits, String purpose) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
        Sms sms = new Sms(phone, code.toString(), purpose);
        outbox.add(sms);
        log(sms.toString());
        return sms.code;
    }

    private static KeyPair keys(String certFile) {
        return certFile.equals(CERT_FILE) ? payKeys : clientKeys;
    }

    private static String pem(KeyPair keys) {
        String b64 = Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(keys.getPublic().getEncoded());
        return "-----BEGIN PUBLIC KEY-----\n" + b64 + "\n-----END PUBLIC KEY-----\n";
    }

    /** Undoes the SDK's RSA/NONE/PKCS1Padding encryption, sent as Base64 with line breaks. */
    private static String decrypt(String certFile, String b64) {
        if (b64 == null) throw new Fail(400, "BLOCKER", "Nothing encrypted");
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys(certFile).getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(b64.replaceAll("\\s", ""))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Fail(400, "BLOCKER", "Cannot decrypt with " + certFile);
        }
    }

    private static JsonObject json(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "BLOCKER", "Malformed JSON");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static JsonArray ints(int... values) {
        JsonArray a = new JsonArray();
        for (int v : values) a.add(v);
        return a;
    }

    private static JsonObject ok() {
        return result("SUCCESS", 0, "Done", "INFO");
    }

    private static JsonObject result(String title, int status, String message, String level) {
        JsonObject r = new JsonObject();
        r.addProperty("title", title);
        r.addProperty("status", status);
        r.addProperty("message", message);
        r.addProperty("level", level);
        JsonObject o = new JsonObject();
        o.add("result", r);
        return o;
    }

    private static byte[] png(String id) {
        if (!IMAGES.contains(id)) throw new Fail(404, "WARN", "No such file");
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(id.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 24, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] page(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private void sendError(HttpExchange ex, int http, String level, String message) throws IOException {
        log("error " + http + " " + level + ": " + message);
        JsonObject body = result(http >= 500 ? "ERROR" : "FAILED", http, message, level);
        send(ex, http, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void log(String line) {
        System.out.println("[stand-in backend] " + line);
    }
}
