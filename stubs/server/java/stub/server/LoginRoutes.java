// The sign-in calls of the stand-in backend (login.LoginApi, user.FindPwdApi and the older screens'
// requests): image captcha, SMS codes, register, password / SMS / third-party sign-in, the new
// password and the site's find-password page, over the accounts and sessions of Store and the
// codes of LoginState.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        LoginState login = store.login;
        store.baseSetting.putAll(login.baseSetting);

        // getImageVerifyCode(sessKey): the session key, whether a captcha is asked for, its picture
        server.route("user/image-verify-code", request -> {
            String key = login.newCaptcha(request.get("sessKey", ""));
            JSONObject data = new JSONObject(true);
            data.put("sessKey", key);
            data.put("open", login.captchaOpen ? 1 : 0);
            data.put("captcha", login.captchaOpen
                    ? "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(login.captchaImage(key)) : "");
            return data;
        });

        // The older screens load the captcha's picture by its address.
        server.route("user/captcha-image", request -> login.captchaImage(login.newCaptcha(request.get("sessKey", ""))));

        // sendSmsCode(phone, code, type, sessKey): type 0 to register or bind a new phone, 2 to
        // sign in, 3 to set a new password (to the signed-in account's phone)
        server.route("user/send-verify-code", request -> {
            int type = request.getInt("type", 0);
            String phone = type == 3 ? store.requireUser(request).getString("phone") : LoginState.phone(request.get("phone", ""));
            if (phone == null || phone.isEmpty()) {
                throw new BackendServer.ApiError(1, type == 3 ? "账号未绑定手机号" : "请输入手机号");
            }
            if (!login.captchaPassed(request.get("sessKey", ""), request.get("code", ""))) {
                throw new BackendServer.ApiError(1, "图片验证码错误");
            }
            JSONObject owner = store.userBy("phone", phone);
            if (type == 0 && owner != null) {
                throw new BackendServer.ApiError(705, "该手机号已被注册");
            }
            if (type == 2 && owner == null) {
                throw new BackendServer.ApiError(709, "该手机号未注册，请先注册");
            }
            login.send(phone);
            return "";
        });

        // verifyPhoneCode(phone, verifyCode): a right code lets the phone register
        server.route("user/verify-phone-code", request -> {
            String phone = request.get("phone", "");
            if (!login.takeCode(phone, request.get("verifyCode", ""))) {
                throw new BackendServer.ApiError(1, "验证码错误");
            }
            login.markVerified(phone);
            return "";
        });

        // register(username, password, gender, phone, code, sessKey, needBindThird, thirdPartyType, openId)
        server.route("user/register", request -> {
            String username = request.get("username", "").trim();
            String phone = LoginState.phone(request.get("phone", ""));
            boolean third = request.getInt("needBindThird", 0) == 1;
            int mode = store.baseSetting.getIntValue("register_mode");
            boolean phoneMode = mode == 1 || mode == 2;
            String password = password(request);
            if (username.isEmpty()) {
                throw new BackendServer.ApiError(1, "请输入用户名");
            }
            if (!third && password.isEmpty()) {
                throw new BackendServer.ApiError(1, "请输入密码");
            }
            if (!third && !phoneMode && !login.captchaPassed(request.get("sessKey", ""), request.get("code", ""))) {
                throw new BackendServer.ApiError(1, "图片验证码错误");
            }
            if (!third && phoneMode && phone.isEmpty()) {
                throw new BackendServer.ApiError(1, "请先验证手机号");
            }
            if (!phone.isEmpty() && store.userBy("phone", phone) != null) {
                throw new BackendServer.ApiError(705, "该手机号已被注册");
            }
            if (store.userBy("username", username) != null) {
                throw new BackendServer.ApiError(1, "用户名已存在");
            }
            if (!phone.isEmpty() && !login.takeVerified(phone)) {
                throw new BackendServer.ApiError(10004, "验证码已失效，请返回重新获取");
            }
            JSONObject user = store.addUser(username, password, phone);
            user.put("gender", request.getInt("gender", 0));
            if (third) {
                user.put("third_" + request.get("thirdPartyType", ""), request.get("openId", ""));
            }
            return store.userData(user, store.openSession(user));
        });

        // login(username, password): the user name or the phone, with the account's password
        server.route("user/login", request -> {
            String name = request.get("username", "").trim();
            JSONObject user = store.userBy("username", name);
            if (user == null) {
                user = store.userBy("phone", LoginState.phone(name));
            }
            if (user == null || !password(request).equals(user.getString("password"))) {
                throw new BackendServer.ApiError(1, "用户名或密码错误");
            }
            return store.userData(user, store.openSession(user));
        });

        // loginBySmsCode(phone, verifyCode)
        server.route("user/login-by-sms-code", request -> {
            String phone = LoginState.phone(request.get("phone", ""));
            JSONObject user = store.userBy("phone", phone);
            if (user == null) {
                throw new BackendServer.ApiError(709, "该手机号未注册，请先注册");
            }
            if (!login.takeCode(phone, request.get("verifyCode", ""))) {
                throw new BackendServer.ApiError(1, "验证码错误");
            }
            return store.userData(user, store.openSession(user));
        });

        // thirdLogin / thirdPartyLogin(thirdPartyType, openId, nickname): the account bound to that
        // identity; 1008 (with the nickname) when none is
        BackendServer.Route thirdLogin = request -> {
            JSONObject user = store.userBy("third_" + request.get("thirdPartyType", ""), request.get("openId", ""));
            if (user == null) {
                JSONObject data = new JSONObject(true);
                data.put("nickname", request.get("nickname", ""));
                throw new BackendServer.ApiError(1008, "请绑定账号", data);
            }
            return store.userData(user, store.openSession(user));
        };
        server.route("user/third-login", thirdLogin);
        server.route("user/third-party-login", thirdLogin);

        // bindThirdPartyAccount(thirdPartyType, openId, username, password): binds the identity to
        // an existing account
        server.route("user/bind-third-party-account", request -> {
            JSONObject user = store.userBy("username", request.get("username", "").trim());
            if (user == null || !request.get("password", "").equals(user.getString("password"))) {
                throw new BackendServer.ApiError(1, "用户名或密码错误");
            }
            user.put("third_" + request.get("thirdPartyType", ""), request.get("openId", ""));
            return "";
        });

        // FindPwdApi.getFindPwdInfo / getLoginTip: the tip the register and bind pages show
        BackendServer.Route tip = request -> {
            JSONObject data = new JSONObject(true);
            data.put("login_tip", login.loginTip);
            return data;
        };
        server.route("user/find-password-info", tip);
        server.route("user/login-tip", tip);

        // The older find-password screen: a new password for the signed-in account, with the code
        // sent to its phone
        server.route("user/find-password", request -> {
            JSONObject user = store.requireUser(request);
            if (!login.takeCode(user.getString("phone"), request.get("verifyCode", ""))) {
                throw new BackendServer.ApiError(1, "验证码错误");
            }
            user.put("password", request.get("password", ""));
            return "";
        });

        // The site's find-password page (R.string.find_password_url, opened by 忘记密码): a form of
        // phone, SMS code and new password. "send" texts the account's phone a code; "reset" sets
        // the account's new password with that code. Refusals are shown on the page.
        server.route("wap/find-password", request -> {
            String phone = LoginState.phone(request.get("phone", ""));
            String action = request.get("action", "");
            JSONObject user = phone.isEmpty() ? null : store.userBy("phone", phone);
            String message = "";
            if (action.isEmpty()) {
                message = "请输入注册时绑定的手机号";
            } else if (user == null) {
                message = phone.isEmpty() ? "请输入手机号" : "该手机号未注册";
            } else if ("send".equals(action)) {
                login.send(phone);
                message = "验证码已发送";
            } else if (request.get("password", "").isEmpty()) {
                message = "请输入新密码";
            } else if (!login.takeCode(phone, request.get("code", ""))) {
                message = "验证码错误";
            } else {
                user.put("password", request.get("password", ""));
                message = "密码已重置，请用新密码登录";
            }
            return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>找回密码</title></head>\n<body>\n<h1>找回密码</h1>\n"
                    + "<p id=\"message\">" + message + "</p>\n<form method=\"post\" action=\"find-password\">\n"
                    + "<p>手机号 <input name=\"phone\" type=\"tel\" value=\"" + (user == null ? "" : phone) + "\"> "
                    + "<button name=\"action\" value=\"send\">获取验证码</button></p>\n"
                    + "<p>验证码 <input name=\"code\"></p>\n<p>新密码 <input name=\"password\" type=\"password\"></p>\n"
                    + "<p><button name=\"action\" value=\"reset\">重置密码</button></p>\n</form>\n</body></html>";
        });

        // The older screens' user status: whether the call is signed in
        server.route("user/status", request -> {
            JSONObject data = new JSONObject(true);
            data.put("status", store.signedIn(request) != null ? 1 : 0);
            return data;
        });
    }

    /** The password sent: Base64 when encode=1 (line breaks allowed), else as typed. */
    private static String password(BackendServer.Request request) {
        String value = request.get("password", "");
        if (request.getInt("encode", 0) != 1) {
            return value;
        }
        try {
            return new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
