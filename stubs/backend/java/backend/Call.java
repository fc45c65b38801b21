// Stand-in for the app's server: one request to it (params from query, form or multipart body; caller from the accountId header).
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Call {
    public final String accountId;
    final Map<String, List<String>> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    Call(HttpExchange ex) throws IOException {
        accountId = ex.getRequestHeaders().getFirst("accountId");
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(new String(body, ISO_8859_1), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            parseForm(new String(body, ISO_8859_1));
        }
    }

    /** The first value of a param, "" when absent. */
    public String p(String name) {
        List<String> v = params.get(name);
        return v == null ? "" : v.get(0);
    }

    /** Every value of a repeated param. */
    public List<String> all(String name) {
        return params.getOrDefault(name, new ArrayList<>());
    }

    /** A param that must be there, else the call is refused with message. */
    public String need(String name, String message) throws Fail {
        String v = p(name);
        if (v.isEmpty()) throw new Fail(message);
        return v;
    }

    private void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) add(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private void parseMultipart(String body, String boundary) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) files.put(m.group(1), data);
            else add(m.group(1), new String(data, UTF_8));
        }
    }

    /** A refusal: the reply carries code and message. */
    public static class Fail extends Exception {
        final String code;

        public Fail(String message) {
            this("1", message);
        }

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply sent as it is (HTML, image, file) instead of the JSON envelope. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        static Raw html(String s) {
            return new Raw("text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }
}
