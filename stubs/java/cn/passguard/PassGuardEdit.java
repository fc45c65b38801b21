// Stand-in for LianLian's PassGuard secure keyboard (cn.passguard.PassGuardEdit): a password EditText that gives its text MD5-hashed or encrypted.
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PassGuardEdit extends EditText {
    private String cipherKey = "", publicKey, regex;
    private int maxLength = 20;
    private boolean clip = true;

    public PassGuardEdit(Context context) {
        this(context, null);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setLicense(String license) {
    }

    public void setCipherKey(String key) {
        cipherKey = key == null ? "" : key;
    }

    public void setPublicKey(String key) {
        publicKey = key;
    }

    public void setMaxLength(int n) {
        maxLength = n;
    }

    public void setInputRegex(String r) {
        regex = r;
    }

    public void setClip(boolean b) {
        clip = b;
    }

    /**
     * This setter and the next two are empty, because no PassGuard keyboard is shown here for them
     * to act on.
     */
    public void setButtonPress(boolean b) {
    }

    public void setButtonPressAnim(boolean b) {
    }

    public void setWatchOutside(boolean b) {
    }

    public void useNumberPad(boolean number) {
        // The system keyboard's digit or text layout is requested here, where PassGuard shows its
        // own keypad instead.
        setInputType((number ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    /** Applies the length, the allowed characters and the copy setting (no long-press menu). */
    public void initPassGuardKeyBoard() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), (src, start, end, dest, ds, de) -> {
            if (regex == null) return null;
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) if (String.valueOf(src.charAt(i)).matches(regex)) sb.append(src.charAt(i));
            return sb.length() == end - start ? null : sb;
        }});
        setLongClickable(clip);
    }

    public int getLength() {
        return getText().length();
    }

    public String getMD5() {
        return hex(digest(getText().toString()));
    }

    /** The text AES-encrypted with a key drawn from the cipher key, then RSA-encrypted with the public key; "" when empty. */
    public String getRSAAESCiphertext() {
        String s = getText().toString();
        if (s.isEmpty()) return "";
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest(cipherKey), "AES"));
            byte[] out = aes.doFinal(s.getBytes(StandardCharsets.UTF_8));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            return Base64.encodeToString(rsa.doFinal(out), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("PassGuard: " + e.getMessage(), e);
        }
    }

    private static byte[] digest(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
