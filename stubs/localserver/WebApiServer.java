// Stand-in for the app's web API (the billing URL base with its .jsp paths), an HTTP server on
// this machine. It serves the login handshake of /api/v2/updateDeviceInfo.jsp: a nonce per user,
// then the MD5 of nonce + user + password checked against the user table it is given; and sign-up
// through /api/v2/signUpAPI.jsp: a number verified by a sign-in provider (its token, or a Huawei
// uid) gets a password, sent xored with the number and the token as the app expects; the
// profile handler /profilePictureHandler.do: a nonce, then the same MD5 check, then the stored
// profile (getProfileInfo) or an update of it (updateData=1), or a multipart picture upload
// (uploadImage, uploadNidImage) kept in pictures; and /api/v2/passwordApi.jsp
// (changePassword): a nonce, then the current password's MD5 checked and the new one, sent xored
// with the nonce in Base64, stored; /api/v2/changePin.jsp (type=update): a nonce, the same MD5
// check, then the account moves to the verified new number (newPin), keeping its password. It also
// serves the call history of /api/v2/clientCallHistory.jsp from the call records (CDRs) it is
// handed, by default the signalling stand-in's; and the voicemail boxes of
// /api/v2/voiceMailHandler.jsp (settings, list, delete) with their audio files under /voicemail/;
// /api/v2/contactList.jsp pages the contact table it is given (which numbers are app users).
// The money paths work on in-memory accounts (balances): /api/addFundAPI.jsp moves balance
// between users; /api/referralAPI.jsp hands out referral links, credits the referrer when a friend signs up with
// one, and reports each user's referral events; api/v2/didAPI.jsp lists a user's DID numbers,
// the countries, states and cities of its stock and the numbers of a place (as one group of their
// prefix, whose free numbers didapiv3.jsp names), sells one from the stock (paid from the
// balance) and sets where a DID forwards to; didapiv3.jsp also turns a DID's auto-renewal on/off;
// api/v2/rechargeHistoryAPI.jsp lists each user's balance records (top-ups made through topUp, as
// a payment gateway reports them, and transfers). /api/checkRateJSON.jsp lists a country's call
// rates from the rate table it is given; api/v2/rechargeByAPI.jsp lists the Play credit amounts
// (getPossibleAmount) and refuses purchase reports, which it cannot verify;
// api/v2/btclBillPayment.jsp looks up a bill by its payment token and pays it from the balance
// after a nonce step and an OTP; api/v2/packageAPI.jsp lists the call packages on offer and
// sells the one asked for at its payment gateway step, paid from the balance. /UploadDownloadFile.do
// keeps chat files: a nonce (getNonce), then a signed multipart upload (newFile) stored under a new
// name, or a signed download of a stored name; its replies are the key=value<br> lines the app reads.
// /api/tCellAPI.jsp orders and ends the operator's forwarding of a user's mobile line to the app.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WebApiServer {
    public final Map<String, String> users;
    /** Nonces handed out and not yet used, per user. */
    public final Map<String, String> nonces = new ConcurrentHashMap<>();
    /** Nonces the profile handler handed out (several requests may run at once), to their user. */
    private final Map<String, String> profileNonces = new ConcurrentHashMap<>();
    /** Profile fields per user (name, emailID, ...), as updates sent them. */
    public final Map<String, Map<String, String>> profiles = new ConcurrentHashMap<>();
    /** Pictures uploaded to the profile handler, per user and request type (uploadImage, uploadNidImage, ...). */
    public final Map<String, Map<String, byte[]>> pictures = new ConcurrentHashMap<>();
    /** Device details of each user that logged in (deviceModel, imei, ...). */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    /** The billing side's call records, as SignallingServer.cdrs keeps them. */
    public List<Map<String, String>> cdrs = new ArrayList<>();
    /** Voicemail settings per user: status ("1" on), condition, email. */
    public final Map<String, Map<String, String>> voiceMailSettings = new ConcurrentHashMap<>();
    /** Each user's voicemail box, in the fields the app reads (voiceMailID, Sender, FileURL, ...). */
    public final Map<String, List<Map<String, String>>> voiceMails = new ConcurrentHashMap<>();
    private final Map<String, byte[]> voiceMailFiles = new ConcurrentHashMap<>();
    /** DID numbers for sale: number -> setup cost, monthly, quarterly and yearly rate. */
    public final Map<String, double[]> didStock = new ConcurrentHashMap<>();
    /** Where a DID for sale is within its country (which its number gives): state, city. */
    public final Map<String, String[]> didPlaces = new ConcurrentHashMap<>();
    /** The restriction text the DIDs for sale come with (HTML, as the availability check gives it). */
    public volatile String didRestriction = "";
    /** Call rates per country name: per message, per minute to a mobile and to a land line. */
    public final Map<String, double[]> rates = new ConcurrentHashMap<>();
    /** Credit sold through Play: product id (sku) -> amount, as rechargeByAPI.jsp offers it. */
    public final Map<String, Double> playAmounts = new ConcurrentHashMap<>();
    /** The DID numbers each user holds, as didAPI.jsp lists them. */
    public final Map<String, List<Map<String, Object>>> userDids = new ConcurrentHashMap<>();
    private int nextDidId = 1;
    /** Balance records of each user (time, amount, type), as rechargeHistoryAPI.jsp lists them. */
    public final Map<String, List<Map<String, Object>>> history = new ConcurrentHashMap<>();
    private String base;
    /** Balance of each account. */
    public final Map<String, Double> balances = new ConcurrentHashMap<>();
    /** Referral link id -> the user it was handed to, and the channel it is for. */
    public final Map<String, String[]> referralLinks = new ConcurrentHashMap<>();
    /** Referral events of each referrer (the detailed report's rows). */
    public final Map<String, List<Map<String, Object>>> referralEvents = new ConcurrentHashMap<>();
    /** Users that signed up through a referral. */
    public final Map<String, String> referredBy = new ConcurrentHashMap<>();
    /** What a referrer earns for each friend that signs up. */
    public double referralBonus = 1.0;
    private HttpServer server;

    /** The contact table contactList.jsp answers from: number -> name; a number in users is an app user. */
    public final Map<String, String> contacts = new java.util.LinkedHashMap<>();
    /** Chat files uploaded through UploadDownloadFile.do, by the name the server gave them. */
    public final Map<String, byte[]> chatFiles = new ConcurrentHashMap<>();
    /** The form fields of each upload (toUser, toGroup, username), by the file's name. */
    public final Map<String, Map<String, String>> chatFileFields = new ConcurrentHashMap<>();
    /** Rows per page when the app asks for a pageNumber; without one the whole list is one page. */
    public int contactPageSize = 50;
    /** The operator API account the app names in tCellAPI.jsp's URL. */
    public String apiUser = "API_USER";
    public String apiPassword = "API_PASSWORD";
    /** Forwarding of each user's mobile line to the app (tCellAPI.jsp): number -> its condition. */
    public final Map<String, String> lineForwarding = new ConcurrentHashMap<>();

    public WebApiServer(Map<String, String> users) {
        this.users = users;
    }

    /** Starts on a free loopback port; returns the base URL (the app's billing_url). */
    public String start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v2/updateDeviceInfo.jsp", this::updateDeviceInfo);
        server.createContext("/api/v2/signUpAPI.jsp", this::signUp);
        server.createContext("/profilePictureHandler.do", this::profile);
        server.createContext("/api/v2/passwordApi.jsp", this::changePassword);
        server.createContext("/api/v2/changePin.jsp", this::changeNumber);
        server.createContext("/api/v2/clientCallHistory.jsp", this::clientCallHistory);
        server.createContext("/api/v2/voiceMailHandler.jsp", this::voiceMailHandler);
        server.createContext("/api/v2/contactList.jsp", this::contactList);
        server.createContext("/voicemail/", this::voiceMailFile);
        server.createContext("/api/addFundAPI.jsp", ex -> authed(ex, this::addFund));
        server.createContext("/api/referralAPI.jsp", this::referral);
        server.createContext("/api/v2/rechargeHistoryAPI.jsp", this::rechargeHistory);
        server.createContext("/api/checkRateJSON.jsp", this::checkRate);
        server.createContext("/api/v2/rechargeByAPI.jsp", this::rechargeByApi);
        server.createContext("/api/v2/btclBillPayment.jsp", this::billPayment);
        server.createContext("/api/v2/packageAPI.jsp", ex -> authed(ex, this::packageApi));
        server.createContext("/UploadDownloadFile.do", this::uploadDownloadFile);
        server.createContext("/api/tCellAPI.jsp", this::lineForwarding);
        for (String path : new String[]{"/api/v2/didAPI.jsp", "/api/v2/didapiv3.jsp"}) {
            server.createContext(path, ex -> {
                String[] status = {null};
                String body = authedBody(ex, (p, user) -> did(p, user, status));
                send(ex, status[0] == null ? 200 : 402, body);
            });
        }
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private void updateDeviceInfo(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = query(ex);
        String user = q.getOrDefault("user", "");
        String json;
        if (!users.containsKey(user)) {
            json = "{\"statusCode\":1,\"message\":\"unknown user\"}";
        } else if (!q.containsKey("nonce")) {
            String nonce = newNonce();
            nonces.put(user, nonce);
            json = "{\"nonce\":\"" + nonce + "\"}";
        } else {
            String nonce = nonces.remove(user);
            boolean ok = nonce != null && nonce.equals(q.get("nonce"))
                    && signed(nonce, user, q.get("password"));
            if (ok) {
                q.remove("password");
                devices.put(user, q);
            }
            json = ok ? "{\"statusCode\":0}" : "{\"statusCode\":2,\"message\":\"wrong password\"}";
        }
        send(ex, json);
    }

    /**
     * The asking user's calls: INCOMING those dialled to the user, OUTGOING those the user made;
     * callStatus FAILED keeps only the unanswered ones; the call's time lies in the window. The
     * request is signed as every authenticated call is: a first request gets a nonce, the second
     * carries username and MD5(nonce + username + password).
     */
    private void clientCallHistory(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = query(ex);
        String user = q.getOrDefault("username", "");
        String nonce = q.getOrDefault("nonce", "");
        if (nonce.isEmpty()) {
            String fresh = newNonce();
            nonces.put("history:" + fresh, fresh);
            send(ex, "{\"nonce\":\"" + fresh + "\"}");
            return;
        }
        if (nonces.remove("history:" + nonce) == null || !users.containsKey(user)
                || !signed(nonce, user, q.get("password"))) {
            send(ex, "{\"errorCode\":401,\"message\":\"authentication failed\"}");
            return;
        }
        boolean incoming = "INCOMING".equals(q.get("callType"));
        boolean failedOnly = "FAILED".equals(q.get("callStatus"));
        long from = Long.parseLong(q.getOrDefault("fromTimeStamp", "0"));
        long to = Long.parseLong(q.getOrDefault("toTimeStamp", "" + Long.MAX_VALUE));
        StringBuilder rows = new StringBuilder();
        for (Map<String, String> cdr : cdrs) {
            String party = incoming ? cdr.get("dialed_no") : cdr.get("callerID");
            long time = Long.parseLong(cdr.get("connectTimestamp"));
            if (!user.equals(party) || time < from || time > to || (failedOnly && !"0".equals(cdr.get("duration")))) {
                continue;
            }
            rows.append(rows.length() == 0 ? "" : ",").append(object(cdr));
        }
        send(ex, "{\"cdrs\":[" + rows + "]}");
    }

    /**
     * The operator's forwarding of a user's mobile line to the app (tCellAPI.jsp, the operator API
     * account in the URL): act ORDER-FORWARD with a WHEN condition (UNCONDITIONAL, BUSY,
     * NOT-REPLY, NOT-REACHABLE) sets it for the number (msisdn), ORDER-FORWARD-OFF with the
     * condition set ends it. error_code "0" is done; any other comes with its error_message.
     */
    private void lineForwarding(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = query(ex);
        String number = q.getOrDefault("msisdn", "");
        String when = q.getOrDefault("WHEN", "");
        String act = q.getOrDefault("act", "");
        String error = null;
        if (!apiUser.equals(q.get("user_name")) || !apiPassword.equals(q.get("user_password"))) {
            error = "API account refused";
        } else if (!users.containsKey(number)) {
            error = "unknown subscriber";
        } else if (!Arrays.asList("UNCONDITIONAL", "BUSY", "NOT-REPLY", "NOT-REACHABLE").contains(when)) {
            error = "unknown condition " + when;
        } else if (act.equals("ORDER-FORWARD")) {
            lineForwarding.put(number, when);
        } else if (act.equals("ORDER-FORWARD-OFF") && when.equals(lineForwarding.get(number))) {
            lineForwarding.remove(number);
        } else {
            error = act.equals("ORDER-FORWARD-OFF") ? "no forwarding " + when + " to end" : "unknown act " + act;
        }
        send(ex, "{\"error_code\":\"" + (error == null ? 0 : 1) + "\",\"error_message\":\"" + (error == null ? "" : error) + "\"}");
    }

    /**
     * The contact list, signed as clientCallHistory is (a first request gets a nonce): filter keeps
     * the numbers holding it (isSingleUser=1: the number itself), pageNumber picks one page.
     */
    private void contactList(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = query(ex);
        String user = q.getOrDefault("username", "");
        String nonce = q.getOrDefault("nonce", "");
        if (nonce.isEmpty()) {
            String fresh = newNonce();
            nonces.put("contacts:" + fresh, fresh);
            send(ex, "{\"nonce\":\"" + fresh + "\"}");
            return;
        }
        if (nonces.remove("contacts:" + nonce) == null || !users.containsKey(user)
                || !signed(nonce, user, q.get("password"))) {
            send(ex, "{\"statusCode\":401,\"message\":\"authentication failed\"}");
            return;
        }
        String filter = q.getOrDefault("filter", "");
        List<String> numbers = new ArrayList<>();
        for (String number : contacts.keySet()) {
            if ("1".equals(q.get("isSingleUser")) ? number.equals(filter) : number.contains(filter)) {
                numbers.add(number);
            }
        }
        int page = Integer.parseInt(q.getOrDefault("pageNumber", "1"));
        int size = q.containsKey("pageNumber") ? contactPageSize : Math.max(1, numbers.size());
        StringBuilder rows = new StringBuilder();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(page * size, numbers.size()); i++) {
            String number = numbers.get(i);
            rows.append(rows.length() == 0 ? "" : ",").append("{\"actualPin\":\"").append(number)
                    .append("\",\"name\":\"").append(contacts.get(number).replace("\"", "\\\""))
                    .append("\",\"isSignedUp\":").append(users.containsKey(number)).append('}');
        }
        send(ex, "{\"statusCode\":0,\"currentPage\":" + page + ",\"pageSize\":" + size + ",\"Total\":" + numbers.size()
                + ",\"syncTime\":" + System.currentTimeMillis() + ",\"contacts\":[" + rows + "]}");
    }

    /**
     * A caller's message for a user who did not answer, as the media side records it: it goes to
     * the user's box only while the user's voicemail is on.
     */
    public boolean leaveVoiceMail(String from, String to, byte[] audio) {
        Map<String, String> settings = voiceMailSettings.get(to);
        if (settings == null || !"1".equals(settings.get("status"))) {
            return false;
        }
        String id = newNonce();
        voiceMailFiles.put(id + ".wav", audio);
        Map<String, String> mail = new LinkedHashMap<>();
        mail.put("voiceMailID", id);
        mail.put("Sender", from);
        mail.put("Receiver", to);
        mail.put("FileURL", base + "/voicemail/" + id + ".wav");
        mail.put("FileName", id + ".wav");
        mail.put("ReceivedTimeStamp", "" + System.currentTimeMillis());
        mail.put("ReadTimeStamp", "");
        mail.put("status", "0");
        voiceMails.computeIfAbsent(to, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(mail);
        return true;
    }

    /** Voicemail settings, list and delete, each signed after a nonce request as the app does. */
    private void voiceMailHandler(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = query(ex);
        String user = q.getOrDefault("user", "");
        String nonce = q.getOrDefault("nonce", "");
        // No nonce, or one this server never gave (the delete signs its first try with a placeholder): a fresh one.
        if (nonce.isEmpty() || !nonces.containsKey("voicemail:" + nonce)) {
            String fresh = newNonce();
            nonces.put("voicemail:" + fresh, user);
            send(ex, "{\"nonce\":\"" + fresh + "\"}");
            return;
        }
        if (!user.equals(nonces.remove("voicemail:" + nonce)) || !users.containsKey(user)
                || !signed(nonce, user, q.get("password"))) {
            send(ex, "{\"statusCode\":2,\"message\":\"authentication failed\"}");
            return;
        }
        Map<String, String> settings = voiceMailSettings.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
        List<Map<String, String>> box = voiceMails.computeIfAbsent(user, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        switch (q.getOrDefault("requestType", "")) {
            case "setVoiceMailSettings":
                settings.put("status", q.getOrDefault("voiceMailStatus", "0"));
                settings.put("condition", q.getOrDefault("voiceMailCondition", ""));
                settings.put("email", q.getOrDefault("voiceEmail", ""));
                send(ex, "{\"statusCode\":0}");
                break;
            case "getVoiceMailSettings":
                send(ex, "{\"statusCode\":0,\"VoiceMailSettings\":{\"status\":" + settings.getOrDefault("status", "0")
                        + ",\"forwardVoiceMailToEmail\":" + (settings.getOrDefault("email", "").isEmpty() ? 0 : 1)
                        + ",\"condition\":\"" + settings.getOrDefault("condition", "") + "\"}}");
                break;
            case "voiceMailDetails":
                StringBuilder rows = new StringBuilder();
                for (Map<String, String> mail : box) {
                    rows.append(rows.length() == 0 ? "" : ",").append(object(mail));
                }
                send(ex, "{\"statusCode\":0,\"voiceMails\":[" + rows + "]}");
                break;
            case "deleteVoiceMail":
                boolean removed = box.removeIf(mail -> mail.get("voiceMailID").equals(q.get("voiceMailID")));
                send(ex, removed ? "{\"statusCode\":0}" : "{\"statusCode\":1,\"message\":\"no such voicemail\"}");
                break;
            default:
                send(ex, "{\"statusCode\":3,\"message\":\"unknown requestType\"}");
                break;
        }
    }

    private void voiceMailFile(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        byte[] audio = voiceMailFiles.get(path.substring(path.lastIndexOf('/') + 1));
        if (audio == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, audio.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(audio);
        }
    }

    /** A flat JSON object of text values. */
    private static String object(Map<String, String> fields) {
        StringBuilder row = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            row.append(row.length() == 0 ? "{" : ",").append('"').append(e.getKey()).append("\":\"")
                    .append(e.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return row.append('}').toString();
    }

    private static void send(HttpExchange ex, String json) throws java.io.IOException {
        send(ex, 200, json);
    }

    private static void send(HttpExchange ex, int code, String json) throws java.io.IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A country's rates as checkRateJSON.jsp lists them (message, mobile, land line); [] when it has none. */
    private void checkRate(HttpExchange ex) throws java.io.IOException {
        double[] rate = rates.get(query(ex).getOrDefault("country", ""));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; rate != null && i < rate.length; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"rate\":\"").append(rate[i]).append("\"}");
        }
        send(ex, "[" + rows + "]");
    }

    /**
     * getPossibleAmount lists the Play credit amounts ("sku,amount" rows); a purchase report is
     * refused, as no Play purchase can be verified here.
     */
    private void rechargeByApi(HttpExchange ex) throws java.io.IOException {
        if (!"getPossibleAmount".equals(query(ex).get("paymentType"))) {
            send(ex, 402, "{\"statusCode\":1,\"message\":\"purchase not verified\"}");
            return;
        }
        StringBuilder rows = new StringBuilder();
        for (Map.Entry<String, Double> amount : new java.util.TreeMap<>(playAmounts).entrySet()) {
            rows.append(amount.getKey()).append(',').append(amount.getValue()).append("<br/>");
        }
        send(ex, rows.toString());
    }

    private void signUp(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = parse(body(ex));
        String user = q.getOrDefault("user", "");
        String token = "HUAWEI_AUTH".equals(q.get("provider")) ? q.get("uid") : q.get("accessToken");
        String json;
        if (user.isEmpty() || token == null || token.isEmpty()) {
            json = "{\"status\":\"0\",\"description\":\"number not verified\"}";
        } else {
            String password = users.computeIfAbsent(user.replaceAll("[^0-9]", ""),
                    n -> UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            StringBuilder sealed = new StringBuilder();
            for (char c : xor(xor(password, user), token).toCharArray()) {
                sealed.append(String.format("\\u%04x", (int) c));
            }
            json = "{\"status\":\"1\",\"description\":\"signed up\",\"password\":\"" + sealed
                    + "\",\"welcomeMsg\":\"Welcome\"}";
        }
        send(ex, json);
    }

    /** A request after the nonce step: params, and the account it is made for. */
    interface AuthedHandler {
        String handle(Map<String, String> p, String user);
    }

    /**
     * The nonce exchange of the authenticated paths: a request without a nonce gets one for its
     * user; one with a nonce must carry MD5(nonce + username + password) of a known user.
     */
    private void authed(HttpExchange ex, AuthedHandler handler) throws java.io.IOException {
        send(ex, authedBody(ex, handler));
    }

    private String authedBody(HttpExchange ex, AuthedHandler handler) throws java.io.IOException {
        Map<String, String> p = query(ex);
        String user = p.containsKey("username") ? p.get("username") : p.getOrDefault("user", "");
        String json;
        if (p.getOrDefault("nonce", "").isEmpty()) {
            String nonce = newNonce();
            // Kept by nonce: a user's requests may overlap (the add-DID screen's lists do).
            nonces.put("authed:" + nonce, user);
            json = "{\"nonce\":\"" + nonce + "\"}";
        } else {
            String nonce = p.get("nonce");
            boolean ok = users.containsKey(user) && user.equals(nonces.remove("authed:" + nonce))
                    && signed(nonce, user, p.get("password"));
            json = ok ? handler.handle(p, user) : "{\"failureReason\":\"Authentication failed\"}";
        }
        return json;
    }

    /**
     * requestType 1 lists the user's DIDs, 2 offers the stock of a country (state, city) as one
     * group of its numbers' common prefix, 11 (didapiv3.jsp) answers the numbers in stock with a
     * prefix, 4 buys didNumber for a period (setup cost plus the period's rate, refused above the
     * balance), 3 sets a DID's forwardedNumber, 12 (didapiv3.jsp) turns its auto-renewal on or
     * off. Without a requestType, serviceType 3, 4 and 5 list the countries, a country's states and
     * a state's cities of the stock. A refusal sets status[0] and is answered with HTTP 402.
     */
    private String did(Map<String, String> p, String user, String[] status) {
        List<Map<String, Object>> dids = userDids.computeIfAbsent(user, k -> new ArrayList<>());
        if (!p.containsKey("requestType")) {
            return didPlaceList(p.getOrDefault("serviceType", ""), p.get("countryISO2"), p.get("stateCode"));
        }
        switch (p.get("requestType")) {
            case "2": {
                List<String> numbers = stockIn(p.get("countryISO2"), p.get("stateCode"), p.get("cityCode"), "");
                List<Map<String, String>> offer = new ArrayList<>();
                if (!numbers.isEmpty()) {
                    String prefix = numbers.get(0);
                    for (String n : numbers) {
                        while (!n.startsWith(prefix)) {
                            prefix = prefix.substring(0, prefix.length() - 1);
                        }
                    }
                    double[] price = didStock.get(numbers.get(0));
                    Map<String, String> group = new LinkedHashMap<>();
                    group.put("didID", "0");
                    group.put("didOwner", "99");
                    group.put("didPrefix", prefix);
                    group.put("setupCost", String.valueOf(price[0]));
                    group.put("monthlyRate", String.valueOf(price[1]));
                    group.put("rate", String.valueOf(price[1]));
                    group.put("quarterlyRate", String.valueOf(price[2]));
                    group.put("yearlyRate", String.valueOf(price[3]));
                    offer.add(group);
                }
                return list("dids", offer);
            }
            case "11": {
                String numbers = String.join(",", stockIn(p.get("countryISO2"), null, null, p.getOrDefault("didPrefix", "")));
                return "{\"statusCode\":0,\"isAvailable\":" + !numbers.isEmpty() + ",\"availableDIDs\":\"" + numbers
                        + "\",\"features\":\"2\",\"needsRegistration\":false,\"restrictionMessage\":\"" + didRestriction.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
            }
            case "12": {
                synchronized (dids) {
                    for (Map<String, Object> d : dids) {
                        if (String.valueOf(d.get("didID")).equals(p.get("didID"))) {
                            d.put("autoRenew", "on".equals(p.get("autoRenew")));
                            return "{\"status\":true,\"statusCode\":0}";
                        }
                    }
                }
                status[0] = "refused";
                return "{\"status\":false,\"statusCode\":3,\"message\":\"No such DID\"}";
            }
            case "1": {
                StringBuilder sb = new StringBuilder("{\"statusCode\":0,\"didInfo\":[");
                synchronized (dids) {
                    for (int i = 0; i < dids.size(); i++) {
                        Map<String, Object> d = dids.get(i);
                        sb.append(i == 0 ? "" : ",").append("{\"didID\":").append(d.get("didID"))
                                .append(",\"didOwner\":1,\"didNumber\":\"").append(d.get("didNumber"))
                                .append("\",\"forwardedNumber\":\"").append(d.get("forwardedNumber"))
                                .append("\",\"expiredDate\":\"").append(new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                                        .format(new java.util.Date((Long) d.get("expires"))))
                                .append("\",\"verificationStatus\":\"Active\",\"didServiceType\":\"2\",\"orderDateTimestamp\":")
                                .append(d.get("ordered")).append(",\"rate\":").append(d.get("rate"))
                                .append(",\"isAutoRenew\":").append(d.get("autoRenew")).append(",\"expireAfterInSec\":")
                                .append(Math.max(0, ((Long) d.get("expires") - System.currentTimeMillis()) / 1000)).append('}');
                    }
                }
                return sb.append("]}").toString();
            }
            case "4": {
                String number = p.getOrDefault("didNumber", "");
                int period = java.util.Arrays.asList("monthly", "quarterly", "yearly").indexOf(p.getOrDefault("period", ""));
                double[] price = didStock.get(number);
                if (price == null || period < 0) {
                    status[0] = "refused";
                    return "{\"status\":false,\"statusCode\":1,\"message\":\"DID not available\"}";
                }
                double cost = price[0] + price[1 + period];
                synchronized (balances) {
                    double balance = balances.getOrDefault(user, 0.0);
                    if (balance < cost) {
                        status[0] = "refused";
                        return "{\"status\":false,\"statusCode\":2,\"message\":\"Insufficient balance\"}";
                    }
                    balances.put(user, balance - cost);
                }
                didStock.remove(number);
                Map<String, Object> d = new HashMap<>();
                synchronized (this) {
                    d.put("didID", nextDidId++);
                }
                d.put("didNumber", number);
                d.put("forwardedNumber", "");
                d.put("ordered", System.currentTimeMillis());
                d.put("expires", System.currentTimeMillis() + new long[]{30L, 91L, 365L}[period] * 86400000L);
                d.put("rate", price[1 + period]);
                d.put("autoRenew", true);
                synchronized (dids) {
                    dids.add(d);
                }
                return "{\"status\":true,\"statusCode\":0,\"message\":\"DID bought\"}";
            }
            case "3": {
                synchronized (dids) {
                    for (Map<String, Object> d : dids) {
                        if (String.valueOf(d.get("didID")).equals(p.get("didID"))) {
                            d.put("forwardedNumber", p.getOrDefault("forwardedNumber", ""));
                            return "{\"status\":true,\"statusCode\":0}";
                        }
                    }
                }
                status[0] = "refused";
                return "{\"status\":false,\"statusCode\":3,\"message\":\"No such DID\"}";
            }
            default:
                status[0] = "refused";
                return "{\"status\":false,\"statusCode\":4,\"message\":\"Unknown request\"}";
        }
    }


    /** The countries (3), a country's states (4) or a state's cities (5) where DIDs are in stock. */
    private String didPlaceList(String serviceType, String iso, String stateCode) {
        Map<String, Map<String, String>> places = new java.util.TreeMap<>();
        for (String number : stockIn("4".equals(serviceType) || "5".equals(serviceType) ? iso : null,
                "5".equals(serviceType) ? stateCode : null, null, "")) {
            String[] place = didPlaces.getOrDefault(number, new String[]{"", ""});
            String region = region(number);
            Map<String, String> row = new LinkedHashMap<>();
            if ("3".equals(serviceType)) {
                row.put("countryID", String.valueOf(dialCode(number)));
                row.put("countryCode", String.valueOf(dialCode(number)));
                row.put("countryISO2", region);
                row.put("countryName", new java.util.Locale("", region).getDisplayCountry(java.util.Locale.ENGLISH));
                boolean states = !place[0].isEmpty() || "true".equals(places.getOrDefault(region, row).get("hasStates"));
                row.put("hasStates", String.valueOf(states));
                places.put(region, row);
            } else if ("4".equals(serviceType) && !place[0].isEmpty()) {
                row.put("stateCode", code(place[0]));
                row.put("stateName", place[0]);
                places.put(place[0], row);
            } else if ("5".equals(serviceType) && !place[1].isEmpty()) {
                row.put("cityCode", code(place[1]));
                row.put("cityName", place[1]);
                places.put(place[1], row);
            }
        }
        String key = "3".equals(serviceType) ? "countries" : "4".equals(serviceType) ? "states" : "cities";
        return list(key, new ArrayList<>(places.values()));
    }

    /**
     * The numbers in stock (in order) in this country, state and city (codes; null or "-1" for
     * any), that start with the prefix.
     */
    private List<String> stockIn(String iso, String stateCode, String cityCode, String prefix) {
        List<String> found = new ArrayList<>();
        for (String number : new java.util.TreeSet<>(didStock.keySet())) {
            String[] place = didPlaces.getOrDefault(number, new String[]{"", ""});
            if ((iso == null || region(number).equalsIgnoreCase(iso)) && number.startsWith(prefix)
                    && (stateCode == null || stateCode.equals("-1") || code(place[0]).equals(stateCode))
                    && (cityCode == null || cityCode.equals("-1") || code(place[1]).equals(cityCode))) {
                found.add(number);
            }
        }
        return found;
    }

    /** A state's or city's code: a number kept as long as its name. */
    private static String code(String name) {
        return String.valueOf(name.hashCode() & 0x7fffffff);
    }

    private static String region(String number) {
        try {
            return com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getRegionCodeForNumber(
                    com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse("+" + number, null));
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
            return "";
        }
    }

    private static int dialCode(String number) {
        return com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(region(number));
    }

    /** {"statusCode":0,"<key>":[rows]}. */
    private static String list(String key, List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder("{\"statusCode\":0,\"" + key + "\":[");
        for (int i = 0; i < rows.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(object(rows.get(i)));
        }
        return sb.append("]}").toString();
    }

    /** A payment made outside the app (card gateway, voucher desk): credits the user and records it. */
    public void topUp(String user, double amount, String type) {
        synchronized (balances) {
            balances.put(user, balances.getOrDefault(user, 0.0) + amount);
        }
        record(user, amount, type);
    }

    private void record(String user, double amount, String type) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("time", System.currentTimeMillis());
        r.put("amount", amount);
        r.put("type", type);
        List<Map<String, Object>> records = history.computeIfAbsent(user, k -> new ArrayList<>());
        synchronized (records) {
            records.add(r);
        }
    }

    /**
     * The user's balance records between fromTime and toTime: a first request gets a nonce
     * ([{"nonce": ...}]), the second must carry MD5(nonce + user + password).
     */
    private void rechargeHistory(HttpExchange ex) throws java.io.IOException {
        Map<String, String> p = query(ex);
        String user = p.getOrDefault("user", "");
        if (p.getOrDefault("nonce", "").isEmpty()) {
            String nonce = newNonce();
            nonces.put(user, nonce);
            send(ex, "[{\"nonce\":\"" + nonce + "\"}]");
            return;
        }
        String nonce = nonces.remove(user);
        if (!users.containsKey(user) || nonce == null || !nonce.equals(p.get("nonce"))
                || !signed(nonce, user, p.get("password"))) {
            send(ex, "[{\"failureReason\":\"Authentication failed\"}]");
            return;
        }
        long from = Long.parseLong(p.getOrDefault("fromTime", "0"));
        long to = Long.parseLong(p.getOrDefault("toTime", String.valueOf(Long.MAX_VALUE)));
        StringBuilder sb = new StringBuilder("[");
        List<Map<String, Object>> records = history.getOrDefault(user, new ArrayList<>());
        synchronized (records) {
            for (Map<String, Object> r : records) {
                long time = (Long) r.get("time");
                if (time < from || time > to) {
                    continue;
                }
                sb.append(sb.length() == 1 ? "" : ",").append("{\"time\":").append(time)
                        .append(",\"amount\":").append(r.get("amount"))
                        .append(",\"type\":\"").append(r.get("type")).append("\"}");
            }
        }
        send(ex, sb.append(']').toString());
    }

    /** Call packages on offer, in the fields the package API sends (packageId, packageName, packageValue, groupId, ...). */
    public final List<Map<String, String>> packagesOnOffer = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The packages each user bought, as subscribedPackages lists them. */
    public final Map<String, List<Map<String, String>>> subscriptions = new ConcurrentHashMap<>();
    /** Tax in percent that the payment gateway step answers for a package. */
    public double packageTax = 0;
    /** The package each user asked the payment gateway for, which subscribe then buys. */
    private final Map<String, Map<String, String>> pendingPackages = new ConcurrentHashMap<>();

    /**
     * Package API (after the nonce step): packageList and groupPackages (groupId) list the packages
     * on offer, subscribedPackages the user's; paymentGateway (packageId) answers the gateway and
     * tax of a package, and subscribe buys that package from the balance for its price (amount).
     */
    private String packageApi(Map<String, String> p, String user) {
        String type = p.getOrDefault("requestType", "");
        if (type.equals("packageList") || type.equals("groupPackages") || type.equals("subscribedPackages")) {
            StringBuilder sb = new StringBuilder("{\"packages\":[");
            List<Map<String, String>> list = type.equals("subscribedPackages")
                    ? subscriptions.getOrDefault(user, new ArrayList<>()) : packagesOnOffer;
            for (Map<String, String> pk : list) {
                if (!type.equals("groupPackages") || pk.get("groupId").equals(p.get("groupId"))) {
                    sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(object(pk));
                }
            }
            return sb.append("]}").toString();
        }
        if (type.equals("paymentGateway")) {
            for (Map<String, String> pk : packagesOnOffer) {
                if (pk.get("packageId").equals(p.get("packageId"))) {
                    pendingPackages.put(user, pk);
                    return "{\"gatewayType\":\"pro\",\"taxType\":\"1\",\"taxAmount\":\"" + packageTax + "\"}";
                }
            }
            return "{\"success\":false,\"message\":\"Unknown package\"}";
        }
        if (!type.equals("subscribe")) {
            return "{\"success\":false,\"message\":\"Unknown request type\"}";
        }
        Map<String, String> pk = pendingPackages.remove(user);
        double price;
        try {
            price = Double.parseDouble(pk.get("packageValue").replaceAll("[^0-9.]", ""));
            if (Math.abs(price - Double.parseDouble(p.getOrDefault("amount", ""))) > 0.001) {
                return "{\"success\":false,\"message\":\"Amount does not match the package\"}";
            }
        } catch (RuntimeException e) {
            return "{\"success\":false,\"message\":\"No package to subscribe\"}";
        }
        synchronized (balances) {
            double balance = balances.getOrDefault(user, 0.0);
            if (balance < price) {
                return "{\"success\":false,\"message\":\"Insufficient balance\"}";
            }
            balances.put(user, balance - price);
        }
        record(user, -price, "package " + pk.get("packageName"));
        Map<String, String> bought = new LinkedHashMap<>(pk);
        bought.put("activationDate", String.valueOf(System.currentTimeMillis()));
        bought.put("gatewayId", p.getOrDefault("gatewayId", ""));
        subscriptions.computeIfAbsent(user, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(bought);
        return "{\"success\":true}";
    }

    /** Bills to pay, by payment token: totalPayableAmt, vatAmt, serviceName, clientEmail ("paid" once paid). */
    public final Map<String, Map<String, String>> bills = new ConcurrentHashMap<>();
    /** The OTP sent (as by SMS) for a bill's payment, by payment token. */
    public final Map<String, String> billOtps = new ConcurrentHashMap<>();
    /** Nonces the bill payment handed out; its nonce step names no user. */
    private final Map<String, Boolean> billNonces = new ConcurrentHashMap<>();

    /**
     * Bill payment: requestType billInfo answers the bill of a paymentToken; billPayment without a
     * nonce hands one out, then with MD5(nonce + user + password) sends an OTP (statusCode 199)
     * and, with that otp, pays the bill's amount from the user's balance (errorCode 200).
     */
    private void billPayment(HttpExchange ex) throws java.io.IOException {
        Map<String, String> p = query(ex);
        String user = p.getOrDefault("user", "");
        String token = p.getOrDefault("paymentToken", "");
        Map<String, String> bill = bills.get(token);
        if ("billInfo".equals(p.get("requestType"))) {
            if (bill == null || bill.containsKey("paid")) {
                send(ex, "{\"errorCode\":\"404\",\"msg\":\"" + (bill == null ? "No bill for this token" : "Bill already paid") + "\"}");
                return;
            }
            Map<String, String> info = new LinkedHashMap<>(bill);
            info.put("errorCode", "200");
            send(ex, object(info));
            return;
        }
        String nonce = p.getOrDefault("nonce", "");
        if (nonce.isEmpty()) {
            nonce = newNonce();
            billNonces.put(nonce, true);
            send(ex, "{\"nonce\":\"" + nonce + "\"}");
            return;
        }
        if (!billNonces.containsKey(nonce) || !users.containsKey(user)
                || !signed(nonce, user, p.get("password"))) {
            send(ex, "{\"errorCode\":\"401\",\"errorReason\":\"Authentication failed\"}");
            return;
        }
        if (bill == null || bill.containsKey("paid") || !bill.get("totalPayableAmt").equals(p.get("amount"))) {
            send(ex, "{\"errorCode\":\"404\",\"errorReason\":\"No such bill to pay\"}");
            return;
        }
        if (!p.containsKey("otp")) {
            billOtps.put(token, String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            send(ex, "{\"statusCode\":\"199\"}");
            return;
        }
        if (!p.get("otp").equals(billOtps.get(token))) {
            send(ex, "{\"errorCode\":\"403\",\"errorReason\":\"Wrong OTP\"}");
            return;
        }
        double amount = Double.parseDouble(bill.get("totalPayableAmt"));
        synchronized (balances) {
            double balance = balances.getOrDefault(user, 0.0);
            if (balance < amount) {
                send(ex, "{\"errorCode\":\"402\",\"errorReason\":\"Insufficient balance\"}");
                return;
            }
            balances.put(user, balance - amount);
        }
        billNonces.remove(nonce);
        billOtps.remove(token);
        bill.put("paid", user);
        record(user, -amount, "billPayment " + token);
        send(ex, "{\"errorCode\":\"200\",\"msg\":\"Bill payment successful\"}");
    }

    /** type=balanceTransfer: moves transferAmount to pinNoToRecharge, never below zero. */
    private String addFund(Map<String, String> p, String user) {
        if (!"balanceTransfer".equals(p.get("type"))) {
            return "{\"failureReason\":\"Unknown request type\"}";
        }
        String receiver = p.getOrDefault("pinNoToRecharge", "");
        double amount;
        try {
            amount = Double.parseDouble(p.getOrDefault("transferAmount", ""));
        } catch (NumberFormatException e) {
            return "{\"failureReason\":\"Invalid amount\"}";
        }
        if (!(amount > 0)) {
            return "{\"failureReason\":\"Invalid amount\"}";
        }
        if (!users.containsKey(receiver) || receiver.equals(user)) {
            return "{\"failureReason\":\"Invalid receiver\"}";
        }
        synchronized (balances) {
            double balance = balances.getOrDefault(user, 0.0);
            if (balance < amount) {
                return "{\"failureReason\":\"Insufficient balance\"}";
            }
            balances.put(user, balance - amount);
            balances.put(receiver, balances.getOrDefault(receiver, 0.0) + amount);
        }
        record(user, -amount, "balanceTransfer to " + receiver);
        record(receiver, amount, "balanceTransfer from " + user);
        return "{\"status\":\"118\"}";
    }

    /**
     * Referral API (GET, MD5 of nonce + user + password as in the other paths). A stale nonce
     * gets a fresh one: JSON for the report, text nonce="..."; for the rest.
     */
    private void referral(HttpExchange ex) throws java.io.IOException {
        Map<String, String> p = query(ex);
        String user = p.getOrDefault("user", "");
        String action = p.getOrDefault("actionType", "");
        // Each nonce handed out stays good for one request: the screen's requests overlap.
        String nonce = p.getOrDefault("nonce", "");
        boolean ok = users.containsKey(user) && user.equals(nonces.remove("referral:" + nonce))
                && signed(nonce, user, p.get("password"));
        if (!ok) {
            String fresh = newNonce();
            nonces.put("referral:" + fresh, user);
            send(ex, "GetDetailedReport".equals(action) ? "{\"nonce\":\"" + fresh + "\"}" : "nonce=\"" + fresh + "\";");
            return;
        }
        String answer;
        switch (action) {
            case "GetReferURL": {
                // One link per share channel (2 default/e-mail, 3 Twitter, 4 Facebook, 5 LinkedIn, 6 SMS).
                StringBuilder sb = new StringBuilder("true<br>referral links");
                for (int channel = 2; channel <= 6; channel++) {
                    String id = null;
                    for (Map.Entry<String, String[]> e : referralLinks.entrySet()) {
                        if (e.getValue()[0].equals(user) && e.getValue()[1].equals(String.valueOf(channel))) {
                            id = e.getKey();
                        }
                    }
                    if (id == null) {
                        id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                        referralLinks.put(id, new String[]{user, String.valueOf(channel)});
                    }
                    sb.append("<br>").append(channel).append(';').append(base).append("/ref/").append(id).append(".html");
                }
                answer = sb.toString();
                break;
            }
            case "ConfirmInvite": {
                String[] link = referralLinks.get(p.getOrDefault("referrer", ""));
                if (link == null || !link[0].equals(user)) {
                    answer = "false";
                    break;
                }
                addReferralEvent(user, 6, Integer.parseInt(link[1]), 0, p.getOrDefault("contact", ""));
                answer = "true";
                break;
            }
            case "RecordReferredSignUp": {
                String[] link = referralLinks.get(p.getOrDefault("referrer", ""));
                if (link == null || link[0].equals(user) || referredBy.containsKey(user)) {
                    answer = "false";
                    break;
                }
                referredBy.put(user, link[0]);
                synchronized (balances) {
                    balances.put(link[0], balances.getOrDefault(link[0], 0.0) + referralBonus);
                }
                addReferralEvent(link[0], 1, Integer.parseInt(link[1]), referralBonus, user);
                answer = "true";
                break;
            }
            case "GetDetailedReport": {
                StringBuilder sb = new StringBuilder("{\"data\":[");
                List<Map<String, Object>> events = referralEvents.getOrDefault(user, new ArrayList<>());
                synchronized (events) {
                    for (int i = 0; i < events.size(); i++) {
                        Map<String, Object> e = events.get(i);
                        sb.append(i == 0 ? "" : ",").append("{\"eventID\":").append(e.get("eventID"))
                                .append(",\"referrerBonusAmount\":").append(e.get("referrerBonusAmount"))
                                .append(",\"friendContact\":\"").append(e.get("friendContact"))
                                .append("\",\"eventTime\":").append(e.get("eventTime"))
                                .append(",\"friendPin\":\"").append(e.get("friendPin"))
                                .append("\",\"channelID\":").append(e.get("channelID"))
                                .append(",\"status\":").append(e.get("status")).append('}');
                    }
                }
                answer = sb.append("]}").toString();
                break;
            }
            default:
                answer = "false";
        }
        send(ex, answer);
    }

    private void addReferralEvent(String referrer, int eventId, int channel, double bonus, String friend) {
        Map<String, Object> e = new HashMap<>();
        e.put("eventID", eventId);
        e.put("referrerBonusAmount", bonus);
        e.put("friendContact", friend);
        e.put("eventTime", System.currentTimeMillis());
        e.put("friendPin", friend);
        e.put("channelID", channel);
        e.put("status", 1);
        List<Map<String, Object>> events = referralEvents.computeIfAbsent(referrer, k -> new ArrayList<>());
        synchronized (events) {
            events.add(e);
        }
    }

    private void profile(HttpExchange ex) throws java.io.IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            uploadPicture(ex, type);
            return;
        }
        Map<String, String> q = parse(body(ex));
        String user = q.getOrDefault("username", "");
        String json;
        if (q.getOrDefault("nonce", "").isEmpty()) {
            String nonce = newNonce();
            profileNonces.put(nonce, user);
            // A key=value line: the file uploader reads only this form, the other callers either.
            json = "nonce=" + nonce + "<br>";
        } else {
            String nonce = q.getOrDefault("nonce", "");
            boolean ok = user.equals(profileNonces.remove(nonce)) && users.containsKey(user)
                    && signed(nonce, user, q.get("password"));
            Map<String, String> profile = profiles.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
            if (!ok) {
                json = "{\"status\":2,\"errorCode\":\"2\"}";
            } else if ("1".equals(q.get("updateData"))) {
                for (String key : new String[] {"name", "emailID", "nationalOrPassportID"}) {
                    if (q.containsKey(key)) {
                        profile.put(key, q.get(key));
                    }
                }
                json = "{\"status\":0}";
            } else if ("getProfileInfo".equals(q.get("requesttype"))) {
                json = "{\"errorCode\":\"0\",\"profileInfo\":{\"name\":\"" + profile.getOrDefault("name", "")
                        + "\",\"email\":\"" + profile.getOrDefault("emailID", "") + "\"}}";
            } else {
                json = "{\"status\":1}";
            }
        }
        send(ex, json);
    }

    /**
     * A picture sent as multipart (imageFile) after a nonce: uploadImage is the profile picture,
     * uploadNidImage / uploadNIDBackImage the ID's sides; kept in pictures under the user and the
     * request type. The answer is the key=value line the uploader reads (status 0, else 2).
     */
    private void uploadPicture(HttpExchange ex, String type) throws java.io.IOException {
        Map<String, String> q = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        multipart(body(ex, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), q, files);
        String user = q.getOrDefault("username", "");
        String kind = q.getOrDefault("requesttype", "");
        boolean ok = user.equals(profileNonces.remove(q.getOrDefault("nonce", ""))) && users.containsKey(user)
                && signed(q.get("nonce"), user, q.get("password")) && files.containsKey("imageFile")
                && (kind.equals("uploadImage") || kind.equals("uploadNidImage") || kind.equals("uploadNIDBackImage"));
        if (ok) {
            pictures.computeIfAbsent(user, u -> new ConcurrentHashMap<>()).put(kind, files.get("imageFile"));
        }
        send(ex, "status=" + (ok ? 0 : 2) + "<br>");
    }

    private void changePassword(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = parse(body(ex));
        String user = q.getOrDefault("username", "");
        String nonce = q.getOrDefault("nonce", "");
        String json;
        if (nonce.isEmpty()) {
            nonce = newNonce();
            profileNonces.put(nonce, user);
            json = "{\"nonce\":\"" + nonce + "\"}";
        } else if (user.equals(profileNonces.remove(nonce)) && users.containsKey(user)
                && signed(nonce, user, q.get("currentPassword"))) {
            byte[] sealed = java.util.Base64.getDecoder().decode(q.getOrDefault("newPassword", ""));
            byte[] key = nonce.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < sealed.length; i++) {
                sealed[i] ^= key[i % key.length];
            }
            users.put(user, new String(sealed, StandardCharsets.UTF_8));
            json = "{\"status\":0}";
        } else {
            json = "{\"status\":2}";
        }
        send(ex, json);
    }

    private void changeNumber(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = parse(body(ex));
        String user = q.getOrDefault("username", "");
        String nonce = q.getOrDefault("nonce", "");
        String newNumber = q.getOrDefault("newPin", "").replaceAll("[^0-9]", "");
        String json;
        if (nonce.isEmpty()) {
            nonce = newNonce();
            profileNonces.put(nonce, user);
            json = "{\"nonce\":\"" + nonce + "\"}";
        } else if (profileNonces.remove(nonce) != null && users.containsKey(user)
                && signed(nonce, user, q.get("password"))
                && "update".equals(q.get("type")) && !newNumber.isEmpty() && !q.getOrDefault("token", "").isEmpty()) {
            users.put(newNumber, users.remove(user));
            json = "{\"status\":0}";
        } else {
            json = "{\"status\":2}";
        }
        send(ex, json);
    }

    /**
     * Chat files: getNonce hands out a nonce; upload (multipart, the file in newFile) and download
     * (filename) are signed with MD5(nonce + username + password).
     */
    private void uploadDownloadFile(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(body(ex, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), q, files);
        } else {
            q = query(ex);
        }
        String user = q.getOrDefault("username", "");
        String reply;
        if ("getNonce".equals(q.get("requesttype"))) {
            String nonce = newNonce();
            profileNonces.put(nonce, user);
            reply = "nonce=" + nonce;
        } else if (!user.equals(profileNonces.remove(q.getOrDefault("nonce", ""))) || !users.containsKey(user)
                || !signed(q.get("nonce"), user, q.get("password"))) {
            reply = "status=2";
        } else if ("upload".equals(q.get("requestType")) && files.containsKey("newFile")) {
            String name = newNonce() + "_" + q.getOrDefault("newFile", "file");
            chatFiles.put(name, files.get("newFile"));
            chatFileFields.put(name, q);
            reply = "status=0<br>filename=" + name;
        } else if ("download".equals(q.get("requestType")) && chatFiles.containsKey(q.getOrDefault("filename", ""))) {
            byte[] data = chatFiles.get(q.get("filename"));
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
            return;
        } else {
            reply = "status=1";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The fields and files of a multipart body (read as ISO-8859-1, one char per byte); a file's field holds its name. */
    private static void multipart(String raw, String boundary, Map<String, String> q, Map<String, byte[]> files) {
        for (String part : raw.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            int at = part.indexOf("name=\"");
            if (end < 0 || at < 0 || at > end) {
                continue;
            }
            String name = part.substring(at + 6, part.indexOf('"', at + 6));
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            int file = part.indexOf("filename=\"");
            if (file >= 0 && file < end) {
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                value = part.substring(file + 10, part.indexOf('"', file + 10));
            } else {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            q.put(name, value);
        }
    }

    private static String body(HttpExchange ex) throws java.io.IOException {
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String body(HttpExchange ex, java.nio.charset.Charset charset) throws java.io.IOException {
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return new String(body.toByteArray(), charset);
    }

    /** Each char of value xored with key, the key repeated. */
    private static String xor(String value, String key) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            sb.append((char) (value.charAt(i) ^ key.charAt(i % key.length())));
        }
        return sb.toString();
    }

    private static void parse(String raw, Map<String, String> q) throws java.io.IOException {
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static Map<String, String> query(HttpExchange ex) throws java.io.IOException {
        String raw = ex.getRequestURI().getRawQuery();
        // A form POST carries its parameters in the body.
        String body = body(ex);
        if (!body.isEmpty()) {
            raw = raw == null ? body : raw + "&" + body;
        }
        return parse(raw);
    }

    private static Map<String, String> parse(String raw) throws java.io.IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            parse(raw, q);
        }
        return q;
    }

    /** The app's password proof: md5(nonce + user + password), against the user's stored password. */
    private boolean signed(String nonce, String user, String proof) {
        return md5(nonce + user + users.get(user)).equals(proof);
    }

    private static String newNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(String value) {
        try {
            return SignallingServer.md5(value);
        } catch (Exception e) {
            return "";
        }
    }
}
