/*
 * Drives MainActivity's sign-up, sign-in, password-recovery and log-out screens end to end against
 * a freshly started server. Each test checks the alert that a wrong input raises and that a good
 * input reaches the home screen. Tests chain AppTestSupport helpers: launch, type into fields
 * found by hint, click buttons found by label, then compare alert() with the translation of the
 * expected key. Some steps call ApiClient.request directly, either to create accounts or to check
 * which credentials the server now accepts.
 */
package network.interai.app;

import static network.interai.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.firebase.messaging.FirebaseMessaging;
import java.time.Duration;
import java.util.Set;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ApiClient;
import unnamed.ApiException;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {
    static final String MAIL = "ada@example.com", PASSWORD = "longpassword";

    @Before public void server() {
        startServer();
    }

    /**
     * The first click on the label switches the screen to sign-up. The second click finds the last
     * match in tree order, which is the submit button, and sends the form.
     */
    MainActivity signUpForm(String password, String repeat, String code) {
        MainActivity activity = launch();
        click(activity, "Hesap oluştur");
        type(activity, "E-posta adresi", MAIL);
        type(activity, "Şifre", password);
        type(activity, "Şifreyi tekrar gir", repeat);
        // The hint is given as a key, so find matches it through its translation.
        type(activity, "referral.optionalCode", code);
        click(activity, "Hesap oluştur");
        return activity;
    }

    void assertAlert(MainActivity activity, String key) {
        assertEquals(activity.strings.translate(key), alert());
    }

    @Test public void signUpWithCode() throws Exception {
        // A repeat that differs from the password is rejected first. Then "short" typed twice
        // passes the match check and hits the strength check.
        MainActivity activity = signUpForm(PASSWORD, "other", "");
        assertAlert(activity, "Şifreler eşleşmiyor.");
        type(activity, "Şifre", "short");
        type(activity, "Şifreyi tekrar gir", "short");
        click(activity, "Hesap oluştur");
        assertAlert(activity, "Daha güçlü bir şifre seç.");
        // signUpForm launches a fresh activity, so each form starts empty. "123" is not a valid
        // referral code.
        activity = signUpForm(PASSWORD, PASSWORD, "123");
        assertAlert(activity, "referral.invalid");
        // A second, confirmed user supplies a real referral code, read from the referral-state RPC
        // with that user's bearer token.
        JSONObject referrer = confirmedUser("referrer@example.com", PASSWORD);
        String code = ((JSONObject) ApiClient.request("/rest/v1/rpc/interai_referral_state", new JSONObject(),
            ApiClient.jsonObject("Authorization", "Bearer " + referrer.getString("access_token")), "POST")).getString("code");
        // This sign-up without a code goes through and leaves authMode at 3. The activity is kept
        // for the code steps below, while the next signUpForm launches another one.
        activity = signUpForm(PASSWORD, PASSWORD, "");
        assertEquals(3, activity.authMode);
        // The referral of an address's first sign-up is final.
        assertAlert(signUpForm(PASSWORD, PASSWORD, code), "referral.finalized");
        // "x" is refused as a code; the real six-digit code is then read from the mail sent to
        // MAIL.
        type(activity, "Doğrulama kodu", "x");
        click(activity, "Kodu doğrula");
        assertAlert(activity, "Kod geçersiz veya süresi dolmuş. Yeni bir kod iste.");
        type(activity, "Doğrulama kodu", fromMail(MAIL, "code: (\\d{6})"));
        click(activity, "Kodu doğrula");
        // Being signed in and seeing the "Hızlı işlemler" label show that the home screen was
        // reached.
        assertTrue(activity.api.isSignedIn());
        assertNotNull(find(activity, "Hızlı işlemler"));
    }

    @Test public void signUpWithResentLink() {
        MainActivity activity = signUpForm(PASSWORD, PASSWORD, "");
        // The resend must produce a different latest mail. The link matched in that newer mail is
        // the one opened to sign in.
        String first = server.lastMailTo(MAIL);
        click(activity, "Yeniden gönder");
        assertAlert(activity, "E-postanı kontrol et.");
        assertNotEquals(first, server.lastMailTo(MAIL));
        open(activity, fromMail(MAIL, "(exampleapp:\\S+)"));
        assertTrue(activity.api.isSignedIn());
        assertNotNull(find(activity, "Hızlı işlemler"));
    }

    @Test public void signInAndRestart() throws Exception {
        // One confirmed account plus one that signed up but never verified, so the first sign-in
        // attempt is refused as unverified.
        confirmedUser(MAIL, PASSWORD);
        ApiClient.request("/auth/v1/signup", ApiClient.jsonObject("email", "new@example.com", "password", PASSWORD),
            null, "POST");
        MainActivity activity = launch();
        type(activity, "E-posta adresi", "new@example.com");
        type(activity, "Şifre", PASSWORD);
        click(activity, "Giriş yap");
        assertAlert(activity, "Önce e-posta adresini doğrula.");
        type(activity, "E-posta adresi", MAIL);
        type(activity, "Şifre", "wrong-password");
        click(activity, "Giriş yap");
        assertAlert(activity, "E-posta veya şifre hatalı.");
        // Together with the failed attempt above, these make five wrong tries, after which even
        // the correct password is refused.
        for (int i = 0; i < 4; i++) click(activity, "Giriş yap");
        type(activity, "Şifre", PASSWORD);
        click(activity, "Giriş yap");
        assertAlert(activity, "Çok fazla deneme yapıldı. Bir süre sonra tekrar dene.");
        // With the server's clock offset moved to 301, the same correct sign-in goes through, so
        // the lockout has ended by then.
        server.clockOffset = 301;
        click(activity, "Giriş yap");
        assertTrue(activity.api.isSignedIn());
        // A fresh launch must still be signed in, so the session outlives the activity.
        activity = launch();
        assertTrue(activity.api.isSignedIn());
        assertNotNull(find(activity, "Hızlı işlemler"));
    }

    @Test public void recoveryLinkSetsNewPassword() throws Exception {
        confirmedUser(MAIL, PASSWORD);
        MainActivity activity = launch();
        click(activity, "Şifremi unuttum");
        type(activity, "E-posta adresi", MAIL);
        click(activity, "Yenileme bağlantısı gönder");
        assertAlert(activity, "E-postanı kontrol et.");
        open(activity, fromMail(MAIL, "(exampleapp:\\S+)"));
        // The recovery link puts the activity into password-reset mode. Saving with empty fields
        // first hits the strength check.
        assertTrue(activity.passwordReset);
        click(activity, "Şifreyi kaydet");
        assertAlert(activity, "Daha güçlü bir şifre seç.");
        type(activity, "Şifre", "new-password");
        type(activity, "Şifreyi tekrar gir", "new-password");
        // What is typed stays while the minutes pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(activity, "Şifreyi kaydet");
        assertFalse(activity.passwordReset);
        assertNotNull(find(activity, "Hızlı işlemler"));
        // Direct token requests confirm the new password works, and the old one now fails with the
        // code invalid_credentials.
        ApiClient.request("/auth/v1/token?grant_type=password",
            ApiClient.jsonObject("email", MAIL, "password", "new-password"), null, "POST");
        try {
            ApiClient.request("/auth/v1/token?grant_type=password",
                ApiClient.jsonObject("email", MAIL, "password", PASSWORD), null, "POST");
            fail();
        } catch (ApiException expected) {
            assertEquals("invalid_credentials", expected.code);
        }
    }

    @Test public void logOut() throws Exception {
        MainActivity activity = signedIn(MAIL, PASSWORD);
        assertNotNull(find(activity, "Hızlı işlemler"));
        // Signed in, this device's push token is registered with no new token delivered.
        assertEquals(Set.of(FirebaseMessaging.getInstance().getToken().get()), server.devices(MAIL));
        click(activity, "Menü");
        click(activity, "Çıkış yap");
        // The second click lands on the confirmation dialog's button, because find searches shown
        // dialogs before the activity window.
        click(activity, "Çıkış yap");
        assertTrue(activity.dialogs.isEmpty());
        assertFalse(activity.api.isSignedIn());
        // Logging out also removes this device's push token on the server.
        assertTrue(server.devices(MAIL).isEmpty());
        assertNotNull(find(activity, "Şifremi unuttum"));
        // A relaunch is signed out, so logging out also cleared the stored session.
        assertFalse(launch().api.isSignedIn());
    }
}
