package backend;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

public class BackendTest {
    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://admin.service.example:80/sunday/mobile/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void sendsCodeThenLogsIn() throws Exception {
        Backend b = new Backend(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(b.port()));
        try {
            post("code/send", "mobile=13800138000&type=8");
            assertTrue(post("member/login", "mobile=13800138000&code=x").contains("验证码错误"));
            String code = b.state.codes.get("13800138000").code;
            String r = post("member/login", "mobile=13800138000&thirdType=4&code=" + code);
            assertTrue(r, r.contains("\"code\":\"0\"") && r.contains("\"wjyId\""));
            assertTrue(b.state.memberByMobile("13800138000") != null);
        } finally {
            b.stop();
        }
    }
}
