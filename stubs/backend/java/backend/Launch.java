// Stand-in for the app's server: what launch and login call (dictionary, SMS code, login, version info, agreement pages, their files).
package backend;

import com.google.gson.JsonElement;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

class Launch {
    private static final SecureRandom RND = new SecureRandom();
    static final long CODE_LIFE = 5 * 60 * 1000;

    static void register(Backend b) throws IOException {
        State s = b.state;
        b.route("dictionary/getDictionaryByKey", c -> {
            JsonElement e = s.dictionary.get(c.need("key", "缺少参数key"));
            if (e == null) throw new Call.Fail("字典不存在");
            return e;
        });
        b.route("code/send", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            State.Code last = s.codes.get(mobile);
            if (last != null && last.expires - CODE_LIFE + 60000 > System.currentTimeMillis()) throw new Call.Fail("验证码已发送，请60秒后再试");
            String code = String.format("%06d", RND.nextInt(1000000));
            s.codes.put(mobile, new State.Code(code, System.currentTimeMillis() + CODE_LIFE));
            // The code is only printed to standard output here, while the app's server would send
            // it to the phone as a text message.
            System.out.println("[SMS to " + mobile + "] 您的验证码是" + code + "，5分钟内有效");
            return null;
        });
        b.route("member/login", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            String code = c.need("code", "请输入验证码");
            State.Code sent = s.codes.get(mobile);
            if (sent == null || !sent.code.equals(code)) throw new Call.Fail("验证码错误");
            if (sent.expires < System.currentTimeMillis()) throw new Call.Fail("验证码已过期，请重新获取");
            s.codes.remove(mobile);
            State.Member m = s.memberByMobile(mobile);
            return m != null ? m : s.addMember(mobile, c.p("tjMobile"));
        });
        b.route("apk/getApkInfo", c -> {
            JsonElement e = s.apk.get(c.p("type"));
            if (e == null) throw new Call.Fail("暂无版本信息");
            return e;
        });
        b.route("advertisement/html5byCode", c -> {
            JsonElement e = s.html.get(c.p("zoneKey"));
            if (e == null) throw new Call.Fail("页面不存在");
            return Call.Raw.html(e.getAsString());
        });
        Call.Raw png = new Call.Raw("image/png", png());
        b.route("file/start.png", c -> png);
        b.route("file/head.png", c -> png);
        // The download returns these few fixed bytes of text instead of a real Android package, so
        // the app cannot install it.
        byte[] apk = "stand-in apk file".getBytes(StandardCharsets.UTF_8);
        b.route("file/wangjie.apk", c -> new Call.Raw("application/vnd.android.package-archive", apk));
    }

    /** A solid-colour placeholder image. */
    private static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 90 * 160; i++) img.setRGB(i % 90, i / 90, 0xE84C3D);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
