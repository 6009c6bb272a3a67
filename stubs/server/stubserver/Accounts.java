// Stand-in for the app's server: users (with the catalogue's, e.g. its helper), tokens and the sign-in actions, in memory.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Accounts {

    public static class User {
        public long userId;
        public String userName;
        public String password;
        public String nickName;
        public String token;
        public String lang = "en";
        public String mobile;
        public String email;
        public String countryCode = "86";
        public String unionId;
        public int userType = 1;
        /** Comma-separated role flags; the fifth is 1 for a helper. */
        public String userRole = "0,0,0,0,0";
        public int isOld;
        // profile (user/myInfo, user/modifyMyInfo)
        public String name;
        public String avatar;
        public int sex;
        public String address;
        public String organization;
        public String profession;
        public Integer govtIdType;
        public String govtPositive;
        public String govtBack;
        public String passport;
        public int userLevel;
        public String partnerNo;
        public int isConfirm;
        public int isSkip = 1;
    }

    private final List<User> users = new ArrayList<>();
    /** The last verification code sent to each phone number or email. */
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private final StubServer server;

    Accounts(StubServer server) {
        this.server = server;
        server.on("login/loginNew", this::login);
        server.on("login/loginNewWx", this::wechatLogin);
        server.on("wx/callBack", this::wechatAuthorize);
        server.on("login/sendVerifyCode", this::sendCode);
        server.on("login/sendVerifyCodeNew", this::sendCode);
        server.on("login/registerNew", this::register);
        server.on("login/registerNewWx", this::register);
        server.on("login/resetPasswordNew", this::resetPassword);
        server.on("login/phoneCodeList", c -> StubServer.reply("phoneCodeList", server.catalogue("accounts").path("phoneCodes")));
        server.on("user/setMyLanguage", this::setLanguage);
        server.on("user/mySafeInfo", this::safeInfo);
        server.on("user/updatePasswordNew", this::updatePassword);
        server.on("user/modifyMyMobileInfo", this::checkContact);
        server.on("user/modifyMySafeInfo", this::modifySafeInfo);
        server.on("user/callBack", this::bindWechat);
        server.on("user/untieMyThirdInfo", this::untieWechat);
        for (JsonNode n : server.catalogue("accounts").path("users")) {
            add(n.path("userName").asText(), n.path("password").asText()).userRole = n.path("userRole").asText();
        }
    }

    /** Adds a user (tests and the catalogue use it); returns it. */
    public User add(String userName, String password) {
        User u = new User();
        u.userId = users.size() + 1;
        u.userName = userName;
        u.password = password;
        u.nickName = userName;
        u.partnerNo = String.valueOf(100000 + u.userId);
        users.add(u);
        return u;
    }

    public User byName(String userName) {
        for (User u : users) {
            if (u.userName.equals(userName)) {
                return u;
            }
        }
        return null;
    }

    public User byId(long userId) {
        for (User u : users) {
            if (u.userId == userId) {
                return u;
            }
        }
        return null;
    }

    /** The user whose user name, phone number or email this is. */
    public User byAccount(String account) {
        for (User u : users) {
            if (account != null && (account.equals(u.userName) || account.equals(u.mobile) || account.equals(u.email))) {
                return u;
            }
        }
        return null;
    }

    public User byToken(String token) {
        for (User u : users) {
            if (u.token != null && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    /** The verification code last sent to this phone number or email (what the user would read). */
    public String codeSentTo(String address) {
        return codes.get(address);
    }

    /** Signs the user in with a new token, so the old one expires. */
    public String signIn(User u) {
        u.token = UUID.randomUUID().toString();
        return u.token;
    }

    private Object login(StubServer.Call call) throws StubServer.Refusal {
        User u = byAccount(call.text("userName"));
        if (u == null) {
            throw new StubServer.Refusal(4108, "Account does not exist");
        }
        if (!u.password.equals(call.text("password"))) {
            throw new StubServer.Refusal(4101, "Wrong password");
        }
        return signedIn(u);
    }

    /** The WeChat sign-in of the account bound to the union id. */
    private Object wechatLogin(StubServer.Call call) throws StubServer.Refusal {
        User u = byUnionId(call.text("unionId"));
        if (u == null) {
            throw new StubServer.Refusal(4109, "This WeChat is not bound to an account");
        }
        return signedIn(u);
    }

    /** WeChat authorised at sign-in: state 2 when an account is bound to it, 1 when it is to register. */
    private Object wechatAuthorize(StubServer.Call call) {
        return StubServer.reply("state", byUnionId(call.text("unionId")) != null ? 2 : 1);
    }

    private User byUnionId(String unionId) {
        for (User u : users) {
            if (unionId != null && unionId.equals(u.unionId)) {
                return u;
            }
        }
        return null;
    }

    private Object signedIn(User u) {
        return StubServer.reply("authorization", signIn(u), "imToken", "im-" + u.userId, "lang", u.lang,
                "userId", u.userId, "userName", u.userName, "nickName", u.nickName, "userType", u.userType, "userRole", u.userRole,
                "partnerNo", u.partnerNo,
                "userBasic", StubServer.reply("userId", u.userId, "userName", u.userName, "nickName", u.nickName,
                        "mobile", u.mobile, "email", u.email, "countryCode", u.countryCode, "userType", u.userType));
    }

    /** type 1: register, 2: reset password, 4: bind a new address, 5: verify the bound one. */
    private Object sendCode(StubServer.Call call) throws StubServer.Refusal {
        String address = call.text("userName");
        if (address == null || address.isEmpty()) {
            throw new StubServer.Refusal(4001, "Enter the phone number or email");
        }
        long type = call.number("type", 1);
        User owner = byAccount(address);
        if ((type == 1 || type == 4) && owner != null) {
            throw new StubServer.Refusal(4102, "This account is already registered");
        }
        if (type == 2 && owner == null) {
            throw new StubServer.Refusal(4108, "Account does not exist");
        }
        codes.put(address, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    private void checkCode(String address, String code) throws StubServer.Refusal {
        if (code == null || !code.equals(codes.get(address))) {
            throw new StubServer.Refusal(4103, "Wrong verification code");
        }
        codes.remove(address);
    }

    private Object register(StubServer.Call call) throws StubServer.Refusal {
        String contact = call.text("contact");
        checkCode(contact, call.text("verifyCode"));
        if (byAccount(call.text("userName")) != null || byAccount(contact) != null) {
            throw new StubServer.Refusal(4102, "This account is already registered");
        }
        User u = add(call.text("userName"), call.text("password"));
        if (call.number("registerType", 1) == 2) {
            u.email = contact;
        } else {
            u.mobile = contact;
            u.countryCode = call.text("countryCode");
        }
        u.userType = (int) call.number("userType", 1);
        u.organization = call.text("organization");
        if (u.userType != 1) {
            // a company's nature is kept where user/modifyMyInfo keeps it
            u.govtIdType = (int) call.number("companyType", 0);
        }
        u.unionId = call.text("unionId");
        for (User upper : users) {
            if (upper.partnerNo.equals(call.text("recommandBy"))) {
                server.profile.invite(upper, u, server.catalogue("profile").path("partnerReward").asInt());
            }
        }
        server.profile.award(u, 1);
        return null;
    }

    private Object resetPassword(StubServer.Call call) throws StubServer.Refusal {
        String account = call.text("userName");
        checkCode(account, call.text("verifyCode"));
        User u = byAccount(account);
        if (u == null) {
            throw new StubServer.Refusal(4108, "Account does not exist");
        }
        u.password = call.text("password");
        return null;
    }

    private Object setLanguage(StubServer.Call call) {
        call.user.lang = call.text("lang");
        return null;
    }

    private Object safeInfo(StubServer.Call call) {
        User u = call.user;
        return StubServer.reply("userId", u.userId, "userName", u.userName, "mobile", u.mobile,
                "countryCode", u.countryCode, "email", u.email, "isAccount", u.unionId == null ? 0 : 1,
                "isMobile", u.mobile == null ? 0 : 1, "isEmail", u.email == null ? 0 : 1, "isConfirm", u.isConfirm,
                "userType", u.userType, "isOld", u.isOld);
    }

    private Object updatePassword(StubServer.Call call) throws StubServer.Refusal {
        if (!call.user.password.equals(call.text("password"))) {
            throw new StubServer.Refusal(4101, "Wrong old password");
        }
        String password = call.text("passwordNew");
        if (!password.equals(call.text("passwordNewSecond"))) {
            throw new StubServer.Refusal(4104, "The two passwords differ");
        }
        call.user.password = password;
        return null;
    }

    /** Before a change: the code sent to the bound phone number (type 0) or email (type 1). */
    private Object checkContact(StubServer.Call call) throws StubServer.Refusal {
        String address = call.number("type", 0) == 1 ? call.user.email : call.user.mobile;
        if (address == null || !address.equals(call.text(call.number("type", 0) == 1 ? "email" : "mobile"))) {
            throw new StubServer.Refusal(4105, "Not your bound account");
        }
        checkCode(address, call.text("verifyCode"));
        return null;
    }

    /** type 0: bind a phone number, 1: bind an email (both with a code), 2: change the user name once. */
    private Object modifySafeInfo(StubServer.Call call) throws StubServer.Refusal {
        User u = call.user;
        long type = call.number("type", 0);
        if (type == 2) {
            String name = call.text("userName");
            if (u.isOld != 0) {
                throw new StubServer.Refusal(4106, "The user name can be changed only once");
            }
            if (byAccount(name) != null) {
                throw new StubServer.Refusal(4102, "This user name is taken");
            }
            u.userName = name;
            u.isOld = 1;
            return null;
        }
        String address = call.text(type == 1 ? "email" : "mobile");
        checkCode(address, call.text("verifyCode"));
        if (byAccount(address) != null) {
            throw new StubServer.Refusal(4102, "This account is already registered");
        }
        if (type == 1) {
            u.email = address;
        } else {
            u.mobile = address;
            u.countryCode = call.text("countryCode");
        }
        return null;
    }

    /** Binds the WeChat union id: state 2 when bound, 1 when it belongs to another account. */
    private Object bindWechat(StubServer.Call call) {
        String unionId = call.text("unionId");
        for (User u : users) {
            if (u != call.user && unionId != null && unionId.equals(u.unionId)) {
                return StubServer.reply("state", 1);
            }
        }
        call.user.unionId = unionId;
        return StubServer.reply("state", 2);
    }

    private Object untieWechat(StubServer.Call call) {
        call.user.unionId = null;
        return null;
    }
}
