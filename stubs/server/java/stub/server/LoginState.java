// Sign-in state of the stand-in backend: the SMS codes sent to each phone (what the phone would
// receive), the image captchas handed out per session key, and the phones whose code was checked
// (they may register). Seeded from stubs/server/data/login.json: the sign-in settings that join the
// site's base settings, whether an image captcha is asked for, and the sign-in pages' tip.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class LoginState {

    public static final File DATA = new File("stubs/server/data/login.json");
    /** Segments a..g of each digit, as bits 0..6, for drawing the captcha without a font. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** register_mode, phone_mode, ...: part of the site's base settings. */
    public final JSONObject baseSetting;
    /** Whether an image captcha must be answered before an SMS code is sent. */
    public boolean captchaOpen;
    public final String loginTip;
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Random random = new Random();

    public LoginState(Store store) {
        JSONObject data = Store.read(DATA);
        baseSetting = data.getJSONObject("base_setting");
        captchaOpen = data.getIntValue("captcha_open") == 1;
        loginTip = data.getString("login_tip");
    }

    /** The number without a "+86 " style country prefix, as accounts keep it. */
    public static String phone(String value) {
        return value == null ? "" : value.replaceFirst("^\\+\\d+\\s+", "").trim();
    }

    /** Sends a new SMS code to the phone; it replaces any code sent before. */
    public String send(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(phone(phone), code);
        System.out.println("[stand-in SMS] " + phone + ": " + code);
        return code;
    }

    /** The last code the phone received, as its owner would read it. */
    public String sentCode(String phone) {
        return sentCodes.get(phone(phone));
    }

    /** True when code is the one sent to the phone; a code is good for one use. */
    public boolean takeCode(String phone, String code) {
        if (code == null || !code.trim().equals(sentCodes.get(phone(phone)))) {
            return false;
        }
        sentCodes.remove(phone(phone));
        return true;
    }

    public void markVerified(String phone) {
        verifiedPhones.add(phone(phone));
    }

    /** True once for a phone whose code was checked. */
    public boolean takeVerified(String phone) {
        return verifiedPhones.remove(phone(phone));
    }

    /** A new captcha under the session key (a new key when none or an unknown one is given). */
    public String newCaptcha(String sessKey) {
        String key = sessKey == null || sessKey.isEmpty() ? UUID.randomUUID().toString() : sessKey;
        captchas.put(key, String.format("%04d", random.nextInt(10000)));
        return key;
    }

    /** The answer of the key's captcha, as a user reads it off the picture. */
    public String captchaCode(String sessKey) {
        return captchas.get(sessKey);
    }

    /** True when no captcha is asked for, or the answer is the key's; an answer is good once. */
    public boolean captchaPassed(String sessKey, String answer) {
        if (!captchaOpen) {
            return true;
        }
        String code = captchas.remove(sessKey == null ? "" : sessKey);
        return code != null && code.equals(answer == null ? "" : answer.trim());
    }

    /** The key's captcha as a JPEG: dark digits drawn as segments on a light ground. */
    public byte[] captchaImage(String sessKey) {
        String code = captchas.getOrDefault(sessKey, "");
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x1F3A60));
        for (int i = 0; i < code.length(); i++) {
            int s = SEGMENTS[code.charAt(i) - '0'];
            int x = 10 + i * 27;
            int[][] rects = {{x + 3, 6, 12, 3}, {x + 15, 8, 3, 15}, {x + 15, 25, 3, 15}, {x + 3, 39, 12, 3},
                    {x, 25, 3, 15}, {x, 8, 3, 15}, {x + 3, 22, 12, 3}};
            for (int k = 0; k < 7; k++) {
                if ((s & (1 << k)) != 0) {
                    g.fillRect(rects[k][0], rects[k][1], rects[k][2], rects[k][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
