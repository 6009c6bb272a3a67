// Stand-in for the app's server: system notices, message subscriptions, follows, left messages,
// IM groups (admins, mutes, notice), feedback and service/partner applications, in memory.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Messages {

    /** One system notice of one user. */
    public static class Notice {
        public long userSysId;
        public long userId;
        public int type;
        public long id;
        public String title;
        public String content;
        public String creatTime = now();
        public int isRead;
    }

    /** One IM group: its name, notice and members (role "1" owner, "2" admin, "3" member). */
    public static class Group {
        public String groupId;
        public String name;
        public String notice;
        public final Map<Accounts.User, String> roles = new LinkedHashMap<>();
        public final Map<Long, Long> blockedUntil = new HashMap<>();

        String role(long userId) {
            for (Map.Entry<Accounts.User, String> e : roles.entrySet()) {
                if (e.getKey().userId == userId) {
                    return e.getValue();
                }
            }
            return null;
        }

        void setRole(long userId, String role) {
            for (Map.Entry<Accounts.User, String> e : roles.entrySet()) {
                if (e.getKey().userId == userId) {
                    e.setValue(role);
                }
            }
        }
    }

    private final StubServer server;
    private final List<Notice> notices = new ArrayList<>();
    private final Map<Long, Set<Long>> subscriptions = new HashMap<>();
    // [follower, followed] pairs with their times
    private final List<Accounts.User[]> follows = new ArrayList<>();
    private final List<Long> followTimes = new ArrayList<>();
    private final List<Map<String, Object>> leftMessages = new ArrayList<>();
    private final Map<String, Group> groups = new HashMap<>();
    public final List<String> feedbacks = new ArrayList<>();
    public final List<Map<String, Object>> applications = new ArrayList<>();

    Messages(StubServer server) {
        this.server = server;
        server.on("user/mySysMessageList", this::sysMessageList);
        server.on("user/isReadSysMessage", this::readSysMessage);
        server.on("user/messageCategoryList", this::categoryList);
        server.on("user/userPush", this::userPush);
        server.on("user/myAttention", this::myAttention);
        server.on("helper/getMessageList", this::helperMessages);
        server.on("helper/submitMessage", this::submitMessage);
        server.on("guest/submitMessage", this::submitMessage);
        server.on("user/myMessageList", this::myMessageList);
        server.on("user/getUserByName", this::userByName);
        server.on("group/getGroupById", this::groupById);
        server.on("group/getMembersById", this::members);
        server.on("group/addAdmin", c -> setRole(c, "3", "2"));
        server.on("group/removeAdmin", c -> setRole(c, "2", "3"));
        server.on("group/setBlock", this::setBlock);
        server.on("group/setUnBlock", this::setUnBlock);
        server.on("group/setNotice", this::setNotice);
        server.on("common/feedback", this::feedback);
        server.on("user/servicePartner", this::servicePartner);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Sends a system notice to a user, as the server does when something happens to their things. */
    public synchronized Notice sendNotice(Accounts.User to, int type, long id, String title, String content) {
        Notice n = new Notice();
        n.userSysId = notices.size() + 1;
        n.userId = to.userId;
        n.type = type;
        n.id = id;
        n.title = title;
        n.content = content;
        notices.add(n);
        return n;
    }

    /** Records that one user follows another. */
    public synchronized void follow(Accounts.User from, Accounts.User to) {
        follows.add(new Accounts.User[]{from, to});
        followTimes.add(System.currentTimeMillis());
    }

    /** Records that one user stopped following another. */
    public synchronized void unfollow(Accounts.User from, Accounts.User to) {
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i)[0] == from && follows.get(i)[1] == to) {
                follows.remove(i);
                followTimes.remove(i);
            }
        }
    }

    /** Creates a group: the first user owns it, the others are members. */
    public synchronized Group addGroup(String groupId, Accounts.User owner, Accounts.User... members) {
        Group g = new Group();
        g.groupId = groupId;
        g.roles.put(owner, "1");
        for (Accounts.User m : members) {
            g.roles.put(m, "3");
        }
        groups.put(groupId, g);
        return g;
    }

    private static <T> List<T> page(List<T> all, StubServer.Call call) {
        int size = (int) call.number("pageSize", 10);
        int from = (int) call.number("page", 0) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private Object sysMessageList(StubServer.Call call) {
        List<Map<String, Object>> mine = new ArrayList<>();
        int noRead = 0;
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.userId == call.user.userId) {
                mine.add(StubServer.reply("id", n.id, "userSysId", n.userSysId, "type", n.type, "title", n.title,
                        "content", n.content, "creatTime", n.creatTime, "isRead", n.isRead));
                noRead += n.isRead == 1 ? 0 : 1;
            }
        }
        return StubServer.reply("sysMessageList", page(mine, call), "noReadNum", noRead);
    }

    private Object readSysMessage(StubServer.Call call) throws StubServer.Refusal {
        long id = call.number("userSysId", 0);
        for (Notice n : notices) {
            if (n.userSysId == id && n.userId == call.user.userId) {
                n.isRead = (int) call.number("isRead", 1);
                return null;
            }
        }
        throw new StubServer.Refusal(4004, "No such message");
    }

    private Object categoryList(StubServer.Call call) {
        Set<Long> mine = subscriptions.getOrDefault(call.user.userId, new HashSet<Long>());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonNode c : server.catalogue("messages").path("categories")) {
            if (c.path("type").asLong() == call.number("type", 1)) {
                long id = c.path("id").asLong();
                list.add(StubServer.reply("id", id, "name", c.path("name").asText(), "isSelect", mine.contains(id) ? 1 : 0));
            }
        }
        return StubServer.reply("categoryList", list);
    }

    private Object userPush(StubServer.Call call) {
        Set<Long> mine = new HashSet<>();
        for (String tags : new String[]{call.text("equipmentTag"), call.text("demandTag")}) {
            if (tags != null && !tags.isEmpty()) {
                for (String id : tags.split(",")) {
                    mine.add(Long.parseLong(id.trim()));
                }
            }
        }
        subscriptions.put(call.user.userId, mine);
        return null;
    }

    /** Type 2: my fans (who follows me); type 1: whom I follow. Newest first. */
    private Object myAttention(StubServer.Call call) {
        boolean fans = call.number("type", 2) == 2;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            Accounts.User[] f = follows.get(i);
            if (f[fans ? 1 : 0] == call.user) {
                Accounts.User other = f[fans ? 0 : 1];
                boolean mutual = false;
                int fansCount = 0;
                for (Accounts.User[] g : follows) {
                    mutual |= g[0] == f[1] && g[1] == f[0];
                    fansCount += g[1] == other ? 1 : 0;
                }
                int noteCount = 0;
                for (Topics.Note n : server.topics.notes) {
                    noteCount += n.state == 1 && n.publisherType == 1 && n.publisherId == other.userId ? 1 : 0;
                }
                list.add(StubServer.reply("id", other.userId, "type", 1, "nickName", other.nickName, "noteCount", noteCount, "fansCount", fansCount,
                        "isMutual", mutual ? 1 : 0, "creatTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(followTimes.get(i)))));
            }
        }
        return StubServer.reply("attentionList", page(list, call));
    }

    private Object submitMessage(StubServer.Call call) throws StubServer.Refusal {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : new String[]{"type", "content", "name", "phone", "phoneCode", "email", "startTime", "endTime",
                "areaId", "goodsId", "quotaId", "goodsCode"}) {
            m.put(f, call.body.get(f));
        }
        if (call.text("phone") == null && call.text("email") == null) {
            throw new StubServer.Refusal(4001, "Phone or email required");
        }
        m.put("id", leftMessages.size() + 1);
        m.put("createTime", now());
        m.put("submitNickName", call.user != null ? call.user.nickName : call.text("name"));
        m.put("submitUserId", call.user != null ? call.user.userId : 0);
        leftMessages.add(0, m);
        return null;
    }

    /** The helper's inbox: every left message and call-back request, newest first. */
    private Object helperMessages(StubServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : leftMessages) {
            Map<String, Object> copy = new LinkedHashMap<>(m);
            copy.remove("submitUserId");
            list.add(copy);
        }
        return StubServer.reply("messageList", page(list, call));
    }

    private Object myMessageList(StubServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : leftMessages) {
            if (m.get("submitUserId").equals(call.user.userId)) {
                JsonNode content = (JsonNode) m.get("content");
                list.add(StubServer.reply("content", content == null ? null : content.asText(), "createTime", m.get("createTime")));
            }
        }
        return StubServer.reply("messageList", page(list, call));
    }

    private Object userByName(StubServer.Call call) throws StubServer.Refusal {
        Accounts.User u = server.accounts.byName(String.valueOf(call.text("userName")));
        if (u == null) {
            throw new StubServer.Refusal(4108, "Account does not exist");
        }
        return StubServer.reply("user", server.profile.basic(u), "userName", u.userName);
    }

    private Group group(StubServer.Call call, boolean manage) throws StubServer.Refusal {
        Group g = groups.get(call.text("groupId"));
        String role = g == null ? null : g.role(call.user.userId);
        if (role == null) {
            throw new StubServer.Refusal(4004, "No such group");
        }
        if (manage && !"1".equals(role) && !"2".equals(role)) {
            throw new StubServer.Refusal(4003, "Only the group's owner or admins may do this");
        }
        return g;
    }

    private Object groupById(StubServer.Call call) throws StubServer.Refusal {
        Group g = group(call, false);
        long creatorId = 0;
        for (Map.Entry<Accounts.User, String> e : g.roles.entrySet()) {
            creatorId = "1".equals(e.getValue()) ? e.getKey().userId : creatorId;
        }
        return StubServer.reply("id", g.groupId, "name", g.name, "memberCount", g.roles.size(), "creatorId", creatorId, "notice", g.notice);
    }

    private Object members(StubServer.Call call) throws StubServer.Refusal {
        Group g = group(call, false);
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map.Entry<Accounts.User, String> e : g.roles.entrySet()) {
            Accounts.User u = e.getKey();
            long left = g.blockedUntil.getOrDefault(u.userId, 0L) - System.currentTimeMillis();
            users.add(StubServer.reply("userId", u.userId, "role", e.getValue(),
                    "blockTime", left > 0 ? (int) (left / 60000) : 0, "avatar", u.avatar, "displayName", u.nickName, "user", server.profile.basic(u)));
        }
        return StubServer.reply("users", users);
    }

    private Object setRole(StubServer.Call call, String from, String to) throws StubServer.Refusal {
        Group g = group(call, true);
        if (!"1".equals(g.role(call.user.userId))) {
            throw new StubServer.Refusal(4003, "Only the group's owner may set admins");
        }
        for (JsonNode id : call.body.path("memberIds")) {
            if (from.equals(g.role(id.asLong()))) {
                g.setRole(id.asLong(), to);
            }
        }
        return null;
    }

    private Object setBlock(StubServer.Call call) throws StubServer.Refusal {
        Group g = group(call, true);
        long until = System.currentTimeMillis() + call.number("minute", 0) * 60000;
        for (JsonNode id : call.body.path("memberIds")) {
            String role = g.role(id.asLong());
            if (role != null && !"1".equals(role)) {
                g.blockedUntil.put(id.asLong(), until);
            }
        }
        return null;
    }

    private Object setUnBlock(StubServer.Call call) throws StubServer.Refusal {
        Group g = group(call, true);
        for (JsonNode id : call.body.path("memberIds")) {
            g.blockedUntil.remove(id.asLong());
        }
        return null;
    }

    private Object setNotice(StubServer.Call call) throws StubServer.Refusal {
        group(call, true).notice = call.text("notice");
        return null;
    }

    private Object feedback(StubServer.Call call) throws StubServer.Refusal {
        String content = call.text("content");
        if (content == null || content.isEmpty()) {
            throw new StubServer.Refusal(4001, "Content required");
        }
        feedbacks.add(content);
        return null;
    }

    private Object servicePartner(StubServer.Call call) throws StubServer.Refusal {
        if (call.text("name") == null || call.text("mobile") == null) {
            throw new StubServer.Refusal(4001, "Name and mobile required");
        }
        Map<String, Object> a = new LinkedHashMap<>();
        for (String f : new String[]{"type", "serviceType", "content", "name", "mobile"}) {
            a.put(f, call.text(f));
        }
        a.put("userId", call.user.userId);
        applications.add(a);
        return null;
    }
}
