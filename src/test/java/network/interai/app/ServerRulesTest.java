package network.interai.app;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import standin.AppServer;
import unnamed.ApiClient;
import unnamed.ApiException;

/** Server stand-in rules the jobs rest on. */
public class ServerRulesTest {
    interface Call { Object run() throws Exception; }

    final AppServer server = AppServer.start();

    static void fails(String code, int status, Call call) throws Exception {
        try {
            call.run();
            fail(code);
        } catch (ApiException error) {
            assertEquals(code, error.code);
            assertEquals(status, error.status);
        }
    }

    static Object post(String path, JSONObject headers, Object... body) throws Exception {
        return ApiClient.request(path, ApiClient.jsonObject(body), headers, "POST");
    }

    String code(String email) {
        return server.lastMailTo(email).replaceAll("(?s).*code: (\\d{6}).*", "$1");
    }

    JSONObject user(String email, String referral) throws Exception {
        post("/auth/v1/signup", null, "email", email, "password", "longpassword",
            "data", ApiClient.jsonObject("referral_code", referral));
        JSONObject session = (JSONObject) post("/auth/v1/verify", null, "type", "signup", "email", email,
            "token", code(email));
        return ApiClient.jsonObject("Authorization", "Bearer " + session.getString("access_token"));
    }

    @Test public void signUpRules() throws Exception {
        fails("weak_password", 400, () -> post("/auth/v1/signup", null, "email", "a@x.io", "password", "short"));
        fails("P1001", 400, () -> post("/auth/v1/signup", null, "email", "a@x.io", "password", "longpassword",
            "data", ApiClient.jsonObject("referral_code", "42")));
        JSONObject referrer = user("r@x.io", "");
        String referral = ((JSONObject) post("/rest/v1/rpc/interai_referral_state", referrer)).getString("code");
        post("/auth/v1/signup", null, "email", "a@x.io", "password", "longpassword");
        fails("P1002", 400, () -> post("/auth/v1/signup", null, "email", "a@x.io", "password", "longpassword",
            "data", ApiClient.jsonObject("referral_code", referral)));
        String code = code("a@x.io");
        fails("otp_expired", 403, () -> post("/auth/v1/verify", null, "type", "signup", "email", "a@x.io",
            "token", code.equals("111111") ? "222222" : "111111"));
        server.clockOffset = 3601;
        fails("otp_expired", 403, () -> post("/auth/v1/verify", null, "type", "signup", "email", "a@x.io", "token", code));
        fails("email_not_confirmed", 400, () -> post("/auth/v1/token?grant_type=password", null,
            "email", "a@x.io", "password", "longpassword"));
        for (int i = 0; i < 5; i++) fails("invalid_credentials", 400, () -> post("/auth/v1/token?grant_type=password",
            null, "email", "r@x.io", "password", "wrong"));
        fails("over_request_rate_limit", 429, () -> post("/auth/v1/token?grant_type=password", null,
            "email", "r@x.io", "password", "longpassword"));
        fails("weak_password", 400, () -> ApiClient.request("/auth/v1/user",
            ApiClient.jsonObject("password", "short"), referrer, "PUT"));
    }

    @Test public void sessionsAndReferrals() throws Exception {
        JSONObject referrer = user("r@x.io", "");
        String referral = ((JSONObject) post("/rest/v1/rpc/interai_referral_state", referrer)).getString("code");
        JSONObject member = user("m@x.io", referral);
        post("/rest/v1/rpc/interai_start_session", referrer);
        fails("session_running", 400, () -> post("/rest/v1/rpc/interai_start_session", referrer));
        post("/rest/v1/rpc/interai_start_session", member);
        JSONObject state = (JSONObject) post("/rest/v1/rpc/interai_session_state", referrer);
        assertEquals(1.25, state.getDouble("bonusHourlyRate"), 1e-9);
        server.clockOffset = 14401;
        server.userCountOffset = 10_000;
        state = (JSONObject) post("/rest/v1/rpc/interai_session_state", referrer);
        assertTrue(state.isNull("sessionStart"));
        assertEquals(10.0, state.getDouble("sessionReward"), 1e-9);
        assertEquals(20 + 5 + 2, state.getDouble("balance"), 0.01);
        assertEquals(3, state.getJSONArray("entries").length());
        assertEquals(1, ((JSONObject) post("/rest/v1/rpc/interai_referral_state", referrer)).getInt("total"));
        assertEquals(referral, ((JSONObject) post("/rest/v1/rpc/interai_referral_state", member)).get("referrerCode"));
    }
}
