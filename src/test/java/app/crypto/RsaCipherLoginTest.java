package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.ellerio.quan.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;

import standin.ApiStandIn;

/**
 * The login body is encrypted with R.raw.server_public_key and the answer opened with it, as
 * UserLoginRequest does, against the API stand-in that holds the private half.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RsaCipherLoginTest {

    /**
     * Base URL returned by ApiStandIn.start; null until startServer has run, so login must not be
     * called before it.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        ApiStandIn.stop();
    }

    /**
     * Reads to end of stream in 4096-byte chunks, writing only the r bytes each read returned,
     * then closes the stream.
     */
    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int r;
        while ((r = in.read(buf)) != -1) out.write(buf, 0, r);
        in.close();
        return out.toByteArray();
    }

    private static JSONObject login(PublicKey key, String password) throws Exception {
        // The password is pasted into the JSON text as it is, with no escaping, so test passwords
        // must not contain a quote or a backslash.
        String body = "{\"req_data\":{\"client\":\"Android\",\"mailbox\":{\"mailbox\":\"demo@quan.local\",\"password\":\""
                + password + "\"},\"device_id\":\"robolectric\",\"device_name\":\"robolectric_(robolectric)\"}}";
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/v2/access_tokens").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            // The whole UTF-8 body is encrypted in one call and sent as the raw POST body.
            os.write(RsaCipher.encryptData(key, body.getBytes(StandardCharsets.UTF_8)));
        }
        // The reply is read in full before decrypting; a null result fails with the message below
        // instead of later in the JSON parse.
        byte[] plain = RsaCipher.decryptStream(key, read(c.getInputStream()));
        assertNotNull("answer could not be opened with the public key", plain);
        return new JSONObject(new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void encryptedLoginIsAnsweredAndOpened() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PublicKey key = RsaCipher.loadPublicKey(read(context.getResources().openRawResource(R.raw.server_public_key)));
        assertNotNull(key);

        JSONObject ok = login(key, "demo123");
        assertTrue(ok.getBoolean("succeeded"));
        assertEquals("Demo User", ok.getJSONObject("resp_data").getJSONObject("user").getString("name"));

        // A wrong password still gets an answer that opens with the key, with succeeded set to
        // false.
        JSONObject wrong = login(key, "nope");
        assertEquals(false, wrong.getBoolean("succeeded"));
    }
}
