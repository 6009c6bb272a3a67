// Stand-in for the app's server: users, tokens and the sign-in actions, in memory.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Accounts {

    public static class User {
        public long userId;
        public String userName;
        public String password;
        public String nickName;
        public String token;
        public String lang = "en";
    }

    private final List<User> users = new ArrayList<>();

    Accounts(StubServer server) {
        server.on("login/loginNew", this::login);
    }

    /** Adds a user (tests and the catalogue use it); returns it. */
    public User add(String userName, String password) {
        User u = new User();
        u.userId = users.size() + 1;
        u.userName = userName;
        u.password = password;
        u.nickName = userName;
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

    public User byToken(String token) {
        for (User u : users) {
            if (u.token != null && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    /** Signs the user in with a new token, so the old one expires. */
    public String signIn(User u) {
        u.token = UUID.randomUUID().toString();
        return u.token;
    }

    private Object login(StubServer.Call call) throws StubServer.Refusal {
        User u = byName(String.valueOf(call.text("userName")));
        if (u == null) {
            throw new StubServer.Refusal(4108, "Account does not exist");
        }
        if (!u.password.equals(call.text("password"))) {
            throw new StubServer.Refusal(4101, "Wrong password");
        }
        return StubServer.reply("authorization", signIn(u), "imToken", "im-" + u.userId, "lang", u.lang,
                "userId", u.userId, "userName", u.userName, "nickName", u.nickName,
                "userBasic", StubServer.reply("userId", u.userId, "userName", u.userName, "nickName", u.nickName));
    }
}
