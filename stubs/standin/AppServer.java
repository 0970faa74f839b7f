/*
 * Server stand-in (no part of the app): a small HTTP server on 127.0.0.1 (ephemeral port) with
 * in-memory state that answers the app's calls to https://app.example: /auth/v1 (sign-up, e-mail
 * codes and PKCE links, password and refresh grants, recovery, password change, log-out),
 * /rest/v1/rpc/<name> (sessions, referrals, push devices), the latest-version record and the
 * community feed. The e-mails it would send are printed to System.out and kept in `outbox`.
 * start() also points https://app.example at it (see Route); every other host is refused.
 */
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * handle and the public readers lock the instance, so a request and a test reading state do not
 * interleave.
 */
public final class AppServer {
    /**
     * Every call except the version record and the community feed must send this in the apikey
     * header.
     */
    public static final String APIKEY = "interai-android";
    /**
     * Session length in seconds, which is 4 hours.
     */
    static final double SESSION = 14400;
    /**
     * The server that start() made last; the next start stops it first.
     */
    static AppServer current;

    public final HttpServer http;
    /** Sent mails, each {to, text}. */
    public final List<String[]> outbox = new ArrayList<>();
    /** Added to the number of registered users when the base reward is halved. */
    public int userCountOffset;
    /** Seconds added to the server clock (sessions, codes, lock-outs); tokens use the real clock. */
    public double clockOffset;
    /**
     * Version record fields; tests can change them to announce an update.
     */
    public int latestCode = 5;
    public String latestName = "5";
    /** The community feed, objects {id, text}. */
    public final JSONArray community = new JSONArray();

    /**
     * Keyed by lower-cased address; insertion order sets the order of members and of settlement.
     */
    final Map<String, User> users = new LinkedHashMap<>();
    /**
     * tokens maps an access token to {user, expiry in real epoch seconds}; flows maps a PKCE code
     * to {user, code_challenge, type, expiry in server-clock seconds}.
     */
    final Map<String, Object[]> tokens = new HashMap<>(), flows = new HashMap<>();
    /**
     * Refresh token to user; the refresh grant removes the entry, so each token works once.
     */
    final Map<String, User> refresh = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    static final class User {
        final String id = UUID.randomUUID().toString();
        /**
         * code is the user's eight-digit referral code; otp is the pending confirmation code, null
         * once it has been used.
         */
        String email, password, code, otp;
        User referrer;
        boolean confirmed;
        int failures;
        /**
         * open is the start of the running session in server-clock seconds, NaN when none runs;
         * reward is the base reward fixed when that session started.
         */
        double otpUntil, lockUntil, balance, reward, open = Double.NaN;
        final List<Double> sessions = new ArrayList<>();
        final List<JSONObject> entries = new ArrayList<>();
        final Set<String> devices = new HashSet<>();
    }

    /**
     * Thrown anywhere below to reply with this status and a {code, message} body.
     */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        Fail(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    AppServer() throws IOException {
        // Port 0 lets the system pick a free port, which start() publishes for Route.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        community.put(json("id", "1", "text", "Sessions last 4 hours; start one from the home screen."));
    }

    /** Starts a server with fresh state and routes https://app.example to it. */
    public static synchronized AppServer start() {
        try {
            // The factory can be set only once per JVM; the Error thrown on later calls is
            // ignored, so the first Route stays in use.
            java.net.URL.setURLStreamHandlerFactory(new Route());
        } catch (Error alreadySet) { }
        try {
            // Stopping the old server frees its port; all state lives in the new instance.
            if (current != null) current.http.stop(0);
            current = new AppServer();
        } catch (IOException error) { throw new IllegalStateException(error); }
        // Route reads this property on every connection, so it always follows the newest server.
        System.setProperty("standin.port", String.valueOf(current.http.getAddress().getPort()));
        return current;
    }

    public synchronized String lastMailTo(String email) {
        // Searches newest first, so a resent code wins over older ones; the address match ignores
        // case.
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i)[0].equalsIgnoreCase(email)) return outbox.get(i)[1];
        return null;
    }

    public synchronized Set<String> devices(String email) {
        // An unknown address throws NullPointerException; the result is a copy of the set.
        return new HashSet<>(users.get(email.toLowerCase(Locale.ROOT)).devices);
    }

    /**
     * Epoch seconds as a double, shifted by clockOffset so tests can jump past session ends, code
     * expiry or lock-outs.
     */
    public synchronized double now() { return System.currentTimeMillis() / 1000.0 + clockOffset; }

    static JSONObject json(Object... keyValues) {
        JSONObject object = new JSONObject();
        try {
            // Arguments alternate key and value; an odd count throws
            // ArrayIndexOutOfBoundsException, which is wrapped as IllegalArgumentException.
            for (int i = 0; i < keyValues.length; i += 2) object.put((String) keyValues[i], keyValues[i + 1]);
        } catch (Exception error) { throw new IllegalArgumentException(error); }
        return object;
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object out;
        try {
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            double now = now();
            // Sessions that ended before this request are credited first, so every answer sees
            // settled balances.
            settle(now);
            // A missing query becomes the string "null", and a blank body becomes an empty object.
            out = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                String.valueOf(exchange.getRequestURI().getRawQuery()),
                raw.isBlank() ? new JSONObject() : new JSONObject(raw), exchange.getRequestHeaders(), now);
        } catch (Fail fail) {
            status = fail.status;
            out = json("code", fail.code, "message", fail.getMessage());
        } catch (Exception error) {
            status = 400;
            out = json("code", "bad_request", "message", String.valueOf(error));
        }
        byte[] bytes = out == null ? new byte[0] : out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // A null answer goes out as 204, and length -1 tells HttpServer there is no body.
        exchange.sendResponseHeaders(out == null ? 204 : status, out == null ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    Object answer(String method, String path, String query, JSONObject in, Headers headers, double now)
        throws Exception {
        // The two public reads come before the API key check, so they need no headers.
        if (method.equals("GET") && path.equals("/downloads/android-latest.json")) return json("versionCode",
            latestCode, "versionName", latestName, "url", "https://app.example/downloads/interai-" + latestName + ".apk");
        if (method.equals("GET") && path.equals("/api/community")) return community;
        if (!APIKEY.equals(headers.getFirst("apikey"))) throw new Fail(401, "no_api_key", "No API key");
        // Trimmed and lower-cased so that lookups ignore case; a body without email finds no user,
        // because sign-up rejects such addresses.
        String email = in.optString("email").trim().toLowerCase(Locale.ROOT);
        User user = users.get(email);
        switch (path) {
            case "/auth/v1/signup": return signUp(email, user, in, now);
            case "/auth/v1/verify":
                // A code works once and for one hour from sending; a new sign-up or resend
                // replaces it.
                if (user == null || user.otp == null || !user.otp.equals(in.optString("token")) || now > user.otpUntil)
                    throw new Fail(403, "otp_expired", "Code is invalid or has expired");
                user.otp = null;
                user.confirmed = true;
                return session(user);
            case "/auth/v1/resend":
                // Gives the same empty answer whether the address is unknown, unconfirmed or
                // confirmed.
                if (user != null && !user.confirmed) sendConfirmation(user, in, now);
                return new JSONObject();
            case "/auth/v1/token": return token(query, email, user, in, now);
            case "/auth/v1/recover":
                if (!"s256".equalsIgnoreCase(in.optString("code_challenge_method")))
                    throw new Fail(400, "validation_failed", "PKCE with S256 required");
                // Unknown addresses get the same empty answer and no mail.
                if (user != null) mail(email, "Password reset link: " + link(user, in, "recovery", now));
                return new JSONObject();
            case "/auth/v1/user":
                user = signedIn(headers);
                // Needs at least 8 characters; the bearer token, not the body's address, picks the
                // user.
                if (in.optString("password").length() < 8) throw new Fail(400, "weak_password", "Password too short");
                user.password = in.optString("password");
                return json("id", user.id, "email", user.email);
            case "/auth/v1/logout":
                user = signedIn(headers);
                // Only this access token is revoked, and the user's other access tokens stay valid
                // until they expire, while all of the user's refresh tokens are dropped.
                tokens.remove(bearer(headers));
                refresh.values().removeIf(user::equals);
                return null;
        }
        // Everything after the 13-character prefix is the function name, and every function needs
        // a signed-in user.
        if (path.startsWith("/rest/v1/rpc/")) return rpc(path.substring(13), in, signedIn(headers), now);
        throw new Fail(404, "not_found", path);
    }

    Object signUp(String email, User user, JSONObject in, double now) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "validation_failed", "Invalid e-mail");
        if (in.optString("password").length() < 8) throw new Fail(400, "weak_password", "Password too short");
        // An unconfirmed address may sign up again: it keeps its id and referral code and gets the
        // new password and a new confirmation code.
        if (user != null && user.confirmed) throw new Fail(400, "user_already_exists", "User already registered");
        JSONObject data = in.optJSONObject("data");
        String code = data == null ? "" : data.optString("referral_code").trim();
        User referrer = null;
        if (!code.isEmpty()) {
            referrer = byCode(code);
            if (referrer == null) throw new Fail(400, "P1001", "Unknown referral code");
            // The referral recorded at the first sign-up of an address is final.
            if (user != null && user.referrer != referrer) throw new Fail(400, "P1002", "Referral can no longer be applied");
        }
        if (user == null) {
            user = new User();
            user.email = email;
            user.referrer = referrer;
            // Eight-digit codes from 10000000 to 99999999, drawn again until no user has them.
            do user.code = String.valueOf(10_000_000 + random.nextInt(90_000_000));
            while (byCode(user.code) != null);
            users.put(email, user);
        }
        user.password = in.optString("password");
        sendConfirmation(user, in, now);
        return json("id", user.id, "email", email);
    }

    User byCode(String code) {
        for (User other : users.values()) if (code.equals(other.code)) return other;
        return null;
    }

    void sendConfirmation(User user, JSONObject in, double now) {
        // Six digits with leading zeros, so 42 becomes 000042.
        user.otp = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        user.otpUntil = now + 3600;
        // The link is added only when the request carries a code_challenge.
        mail(user.email, "Confirmation code: " + user.otp + (in.has("code_challenge")
            ? "\nConfirmation link: " + link(user, in, "signup", now) : ""));
    }

    /** A one-use PKCE flow for the user, valid for 1 h; returns its callback link. */
    String link(User user, JSONObject in, String type, double now) {
        String code = UUID.randomUUID().toString();
        // This expiry uses the server clock, unlike access tokens, which use the real clock.
        flows.put(code, new Object[] { user, in.optString("code_challenge"), type, now + 3600 });
        return "exampleapp://auth/callback?code=" + code;
    }

    void mail(String to, String text) {
        outbox.add(new String[] { to, text });
        System.out.println("[outbox] to " + to + ": " + text);
    }

    Object token(String query, String email, User user, JSONObject in, double now) throws Exception {
        // Takes the grant_type value from the query; without one the whole query stays and ends in
        // unsupported_grant_type.
        String grant = query.replaceFirst(".*grant_type=([a-z_]+).*", "$1");
        if (grant.equals("password")) {
            // A locked address is refused before the password is checked, even when the password
            // is right.
            if (user != null && now < user.lockUntil) throw new Fail(429, "over_request_rate_limit", "Too many attempts");
            if (user == null || !user.password.equals(in.optString("password"))) {
                // Five failed tries in a row lock the address for 5 minutes.
                if (user != null && ++user.failures >= 5) {
                    // The counter restarts, so after the lock ends another five failures are
                    // needed.
                    user.failures = 0;
                    user.lockUntil = now + 300;
                }
                throw new Fail(400, "invalid_credentials", "Invalid login credentials");
            }
            // A correct password resets the count even while the address is unconfirmed.
            user.failures = 0;
            if (!user.confirmed) throw new Fail(400, "email_not_confirmed", "Email not confirmed");
            return session(user);
        }
        if (grant.equals("refresh_token")) {
            // Removing the entry makes the token single-use, and session() issues a fresh one.
            user = refresh.remove(in.optString("refresh_token"));
            if (user == null) throw new Fail(400, "refresh_token_not_found", "Invalid refresh token");
            return session(user);
        }
        if (grant.equals("pkce")) {
            // The flow is removed before it is checked, so an expired link or a wrong verifier
            // still uses up the code.
            Object[] flow = flows.remove(in.optString("auth_code"));
            if (flow == null || now > (double) flow[3]) throw new Fail(403, "otp_expired", "Link is invalid or has expired");
            // S256: the SHA-256 of the verifier, in URL-safe Base64 without padding, must equal
            // the stored challenge.
            byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(in.optString("code_verifier").getBytes(StandardCharsets.US_ASCII));
            if (!Base64.getUrlEncoder().withoutPadding().encodeToString(digest).equals(flow[1]))
                throw new Fail(400, "bad_code_verifier", "Code verifier does not match");
            user = (User) flow[0];
            // Following a link confirms the address, whether it came from sign-up or recovery, and
            // voids any pending code.
            user.confirmed = true;
            user.otp = null;
            return session(user);
        }
        throw new Fail(400, "unsupported_grant_type", grant);
    }

    JSONObject session(User user) {
        String access = UUID.randomUUID().toString(), renew = UUID.randomUUID().toString();
        // Access tokens last one hour of real time; clockOffset does not shorten them.
        long expires = System.currentTimeMillis() / 1000 + 3600;
        tokens.put(access, new Object[] { user, expires });
        refresh.put(renew, user);
        return json("access_token", access, "token_type", "bearer", "expires_in", 3600, "expires_at", expires,
            "refresh_token", renew, "user", json("id", user.id, "email", user.email));
    }

    static String bearer(Headers headers) {
        // A missing header becomes "null", which matches no token.
        return String.valueOf(headers.getFirst("Authorization")).replaceFirst("^Bearer ", "");
    }

    User signedIn(Headers headers) {
        Object[] token = tokens.get(bearer(headers));
        // Expiry compares whole seconds against the real clock.
        if (token == null || System.currentTimeMillis() / 1000 >= (long) token[1])
            throw new Fail(401, "bad_jwt", "Invalid or expired token");
        return (User) token[0];
    }

    /** 20, halved at 10 000, 100 000, 1 000 000 and 10 000 000 registered users. */
    public synchronized double baseReward() {
        // userCountOffset lets tests act as if there were many users without creating them.
        int count = users.size() + userCountOffset;
        double reward = 20;
        // Example: 15 000 users pass only the 10 000 threshold, giving 10; 10 000 000 or more
        // halve it four times, giving 1.25.
        for (long threshold = 10_000; threshold <= 10_000_000 && count >= threshold; threshold *= 10) reward /= 2;
        return reward;
    }

    List<User> members(User user) {
        List<User> list = new ArrayList<>();
        // Members are the users whose referrer is this user, in registration order.
        for (User other : users.values()) if (other.referrer == user) list.add(other);
        return list;
    }

    /**
     * Team bonus: while your session runs, each member whose session runs at the same time adds a
     * quarter of your hourly rate (reward / 4 h / 4). Returns what it earned between from and to.
     */
    double bonus(User user, double from, double to) {
        double seconds = 0;
        for (User member : members(user))
            for (double start : member.sessions)
                seconds += Math.max(0, Math.min(to, start + SESSION) - Math.max(from, start));
        // Example: reward 20 and 3 h of overlap give 10800 × 20 / 16 / 3600 = 3.75.
        return seconds * user.reward / 16 / 3600;
    }

    void credit(User user, String kind, double date, double amount) {
        user.balance += amount;
        // isAd is true only for bonus entries.
        user.entries.add(json("kind", kind, "isAd", kind.equals("bonus"), "date", date, "amount", amount));
    }

    /** Credits every session that is over: its reward, its team bonus and the referrer's 10 %. */
    void settle(double now) {
        for (User user : users.values()) {
            // Skips users with no open session or one that ends after now; a session ending
            // exactly at now is settled.
            if (Double.isNaN(user.open) || user.open + SESSION > now) continue;
            double end = user.open + SESSION, bonus = bonus(user, user.open, end);
            credit(user, "session", end, user.reward);
            if (bonus > 0) credit(user, "bonus", end, bonus);
            // The referrer gets a tenth of the session reward, not of the bonus, dated at the
            // session end.
            if (user.referrer != null) credit(user.referrer, "referral", end, user.reward / 10);
            // Clearing open marks the session settled, so it is credited only once.
            user.open = Double.NaN;
        }
    }

    Object rpc(String name, JSONObject in, User user, double now) {
        boolean running = !Double.isNaN(user.open);
        switch (name) {
            case "interai_start_session":
                if (running) throw new Fail(400, "session_running", "A session is already running");
                user.open = now;
                // The reward is fixed at start, so later user-count changes do not alter a running
                // session.
                user.reward = baseReward();
                user.sessions.add(now);
                // fall through: answers the new state
            case "interai_session_state": {
                // Recomputed because the start case falls through with running still false.
                running = !Double.isNaN(user.open);
                // The team bonus earned so far is added to the reported balance, but only settle
                // credits it.
                double bonus = running ? bonus(user, user.open, now) : 0, rate = 0, until = now, extra = bonus;
                if (running) {
                    until = user.open + SESSION;
                    for (User member : members(user)) {
                        if (Double.isNaN(member.open)) continue;
                        // Each member with an open session adds reward / 16 per hour (1.25 for
                        // reward 20); until is cut to the earliest end among those sessions.
                        rate += user.reward / 16;
                        until = Math.min(until, member.open + SESSION);
                    }
                }
                JSONArray entries = new JSONArray();
                // Entries are returned newest first.
                for (int i = user.entries.size() - 1; i >= 0; i--) {
                    JSONObject entry = user.entries.get(i);
                    entries.put(entry);
                    // Referral credits dated since this session started add to
                    // sessionReferralBonus.
                    if (running && entry.optString("kind").equals("referral") && entry.optDouble("date") >= user.open)
                        extra += entry.optDouble("amount");
                }
                // With no session running, sessionReward shows what a new session would get now.
                return json("balance", user.balance + bonus, "sessionStart", running ? user.open : JSONObject.NULL,
                    "sessionReward", running ? user.reward : baseReward(), "serverTime", now,
                    "bonusHourlyRate", rate, "bonusValidUntil", until, "sessionReferralBonus", extra,
                    "entries", entries);
            }
            case "interai_referral_state": {
                int active = 0;
                double earned = 0;
                for (User member : members(user)) if (!Double.isNaN(member.open)) active++;
                // earned sums bonus and referral credits, which is every entry but session
                // rewards.
                for (JSONObject entry : user.entries) if (!entry.optString("kind").equals("session")) earned += entry.optDouble("amount");
                return json("code", user.code, "active", active, "total", members(user).size(), "earned", earned,
                    "referrerCode", user.referrer == null ? JSONObject.NULL : user.referrer.code);
            }
            case "interai_referral_members": {
                JSONArray page = new JSONArray();
                List<User> members = members(user);
                // Pages hold up to 20 members from offset, and a negative offset counts as 0.
                for (int i = Math.max(0, in.optInt("offset")); i < members.size() && page.length() < 20; i++) {
                    List<Double> sessions = members.get(i).sessions;
                    page.put(json("code", members.get(i).code, "sessionEnd",
                        sessions.isEmpty() ? 0 : sessions.get(sessions.size() - 1) + SESSION));
                }
                return page;
            }
            case "interai_register_android_device":
            case "interai_remove_android_device": {
                String token = in.optString("device_token");
                if (token.isEmpty()) throw new Fail(400, "validation_failed", "device_token missing");
                // A token belongs to at most one user: it is removed from everyone, then
                // registering adds it to the caller; removing an unknown token still succeeds.
                for (User other : users.values()) other.devices.remove(token);
                if (name.contains("register")) user.devices.add(token);
                System.out.println("[devices] " + user.email + ": " + user.devices);
                // JSONObject.NULL is not null, so this answers 200 with the body null rather than
                // 204.
                return JSONObject.NULL;
            }
        }
        // Unknown function names reach here and get 404.
        throw new Fail(404, "not_found", "No function " + name);
    }

    /** https handler: app.example goes to http://127.0.0.1:<standin.port>, other hosts fail. */
    static final class Route extends java.net.URLStreamHandler implements java.net.URLStreamHandlerFactory {
        @Override public java.net.URLStreamHandler createURLStreamHandler(String protocol) {
            // Only https is taken over; returning null leaves http to the JVM default handler,
            // which the forwarded connection uses.
            return "https".equals(protocol) ? this : null;
        }

        @Override protected java.net.URLConnection openConnection(java.net.URL url) throws IOException {
            // Only the default https port is accepted, so an explicit port, even 443, is refused.
            if (!"app.example".equals(url.getHost()) || url.getPort() != -1) throw new IOException("No network: " + url);
            // Keeps the path and query; NO_PROXY keeps a system proxy from handling the local
            // call.
            return new java.net.URL("http://127.0.0.1:" + System.getProperty("standin.port") + url.getFile())
                .openConnection(java.net.Proxy.NO_PROXY);
        }
    }
}
