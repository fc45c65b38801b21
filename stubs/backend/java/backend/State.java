// Stand-in for the app's server: its in-memory state, seeded from seed.json.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class State {
    /** Each member's wallet. */
    public final Wallet wallet = new Wallet();
    /** The whole seed data: each part of the backend reads its own sections. */
    public final JsonObject seed;
    /** Dictionary entries by key: lists of {name, value, desc, image}. */
    public final JsonObject dictionary;
    /** Version info by apk type: {versionCode, versionName, downLoadUrl}. */
    public final JsonObject apk;
    /** HTML pages by zoneKey. */
    public final JsonObject html;
    public String avatar;
    /** Members by id. */
    public final Map<String, Member> members = new LinkedHashMap<>();
    /** The last SMS code sent, by mobile. */
    public final Map<String, Code> codes = new HashMap<>();
    private int nextId = 10001;

    State() {
        try (Reader r = new InputStreamReader(Backend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
            dictionary = seed.getAsJsonObject("dictionary");
            apk = seed.getAsJsonObject("apk");
            html = seed.getAsJsonObject("html");
            avatar = seed.get("avatar").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public Member memberByMobile(String mobile) {
        for (Member m : members.values()) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    Member addMember(String mobile, String tjMobile) {
        Member m = new Member();
        m.id = String.valueOf(nextId++);
        m.wjyId = "wjy" + m.id;
        m.mobile = mobile;
        m.nickName = "用户" + mobile.substring(mobile.length() - 4);
        m.image = avatar;
        m.sex = "";
        m.tjMobile = tjMobile;
        members.put(m.id, m);
        return m;
    }

    public static class Member {
        public String id, nickName, image, sex, age, mobile, wjyId, tjMobile;
        /** The member's own lists (not sent with the profile). */
        public final transient Me.Data me = new Me.Data();
    }

    public static class Code {
        public String code;
        public long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }
}
