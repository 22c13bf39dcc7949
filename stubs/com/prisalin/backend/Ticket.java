/*
 * STAND-IN: one payment session of the stand-in payment backend (StandInBackend), not the real
 * billing service. Public fields configure the session before StandInBackend.issue(ticket); the
 * package-private fields are the server-side state the endpoints keep for it.
 */
package com.prisalin.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A payment session. Defaults: 1,250,000 rials; gateways IPG, card and wallet (0, 1, 3), default
 * card (1); features "0" wallet, "1" card, "2" IPG and "150" ticket info, none protected; a user
 * with PIN 1234, a phone number, a wallet balance of 2,000,000 and two saved cards from two banks,
 * plus one unsaved card the user may type in as a new card; the terms need no acceptance.
 */
public final class Ticket {

    /** A card the stand-in bank knows. cardIndex is its position in {@link #cards}. */
    public static final class Card {
        public final String pan;          // 16 digits
        public final String expireDate;   // Jalali "YYYY/MM", as the SDK sends it
        public final String cvv2;
        public final String secondPassword;
        public final boolean saved;       // listed by GET api/cards
        public String holder = "Sample Holder";
        public long balance = 50_000_000; // less than the amount gives a declined receipt

        public Card(String pan, String expireDate, String cvv2, String secondPassword, boolean saved) {
            this.pan = pan;
            this.expireDate = expireDate;
            this.cvv2 = cvv2;
            this.secondPassword = secondPassword;
            this.saved = saved;
        }
    }

    public long amount = 1_250_000;
    public int transactionType = 1;
    public List<Integer> gateways = new ArrayList<>(Arrays.asList(0, 1, 3));
    public int defaultGateway = 1;
    /** Feature key to isProtected: 0 open, 1 wallet PIN, 2 SMS code, 3 phone confirmation then SMS code. */
    public Map<String, Integer> protection = new LinkedHashMap<>();
    public boolean shouldAcceptTac = false;

    public String userId = "user-1001";
    public String phone = "09120000001";
    public String pin = "1234";
    public long walletBalance = 2_000_000;
    public List<Card> cards = new ArrayList<>(Arrays.asList(
            new Card("5041721234567070", "1406/05", "123", "112233", true),
            new Card("5893001234564321", "1407/11", "456", "445566", true),
            new Card("6271001234561234", "1408/02", "789", "778899", false)));

    public boolean autoRedirect = true;
    public int redirectMethod = 0;      // 0 form post, 1 deep link
    public String redirectPath;         // null: "<base>merchant/return"
    public String redirectData;         // null: "ticket=<t>&trackingCode=<code>"
    public String redirectText = "Back to the shop";
    public String tacFailure;           // "connection" or "tls": how the next session checks fail
    public int tacFailures;             // how many of them fail so

    public Ticket() {
        for (String key : new String[]{"0", "1", "2", "150"}) protection.put(key, 0);
    }

    public Ticket amount(long rials) { amount = rials; return this; }

    public Ticket walletBalance(long rials) { walletBalance = rials; return this; }

    public Ticket gateways(int defaultGateway, Integer... gateways) {
        this.defaultGateway = defaultGateway;
        this.gateways = new ArrayList<>(Arrays.asList(gateways));
        return this;
    }

    /** Sets isProtected of a feature ("0", "1", "2", "150", ...). */
    public Ticket protect(String feature, int level) { protection.put(feature, level); return this; }

    public Ticket acceptTac(boolean required) { shouldAcceptTac = required; return this; }

    /** The next {@code times} session checks fail: "connection" refused, or "tls" handshake. */
    public Ticket failTac(String how, int times) {
        tacFailure = how;
        tacFailures = times;
        return this;
    }

    public Ticket redirect(boolean auto, int method, String path, String data, String text) {
        autoRedirect = auto;
        redirectMethod = method;
        redirectPath = path;
        redirectData = data;
        redirectText = text;
        return this;
    }

    // Server-side state, guarded by this object's monitor.
    String id;
    boolean tacAccepted, pinAuthorised, otpAuthorised, paid;
    int pinFailures, otpFailures, otpIssued, cardFailures, deviceFailures;
    String otpCode, deviceCode, trackingCode;
    long otpIssuedAt;
    final Map<String, String> dynamicPasswords = new HashMap<>();    // PAN -> code
    final Map<String, Long> dynamicPasswordTimes = new HashMap<>();  // PAN -> issue time
    final List<String> verifiedDevices = new ArrayList<>();

    public synchronized String id() { return id; }
    public synchronized boolean isPaid() { return paid; }
    public synchronized boolean isTacAccepted() { return tacAccepted; }
    public synchronized boolean isPinAuthorised() { return pinAuthorised; }
    public synchronized boolean isOtpAuthorised() { return otpAuthorised; }
    public synchronized String trackingCode() { return trackingCode; }
    public synchronized long walletBalanceNow() { return walletBalance; }
}
