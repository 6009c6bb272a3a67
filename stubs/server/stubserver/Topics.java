// Stand-in for the app's server: the community (modules, notes, companies, follows, collected
// notes (collect is Carts' common/collect), uploads, likes and comments), in memory.
package stubserver;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Topics {

    /** One note; publisherType 1 user, 2 company; state 1 shown, 2 deleted by its author; isAd 1 an ad. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Note {
        public long id;
        public int moduleId;
        public String title;
        public String cover;
        public String content;
        public String startTime;
        public String endTime;
        public String address;
        public int cost;
        public String coin;
        public long publisherId;
        public int publisherType = 1;
        public int state = 1;
        public int isAd;
        public String createTime = now();
    }

    /** A like (action 1) or comment (action 2) of a user on a note. */
    public static class Action {
        public long userId;
        public int action;
        public long noteId;
        public String comment;
        public String createTime = now();
    }

    /** A reply to a comment (an Action of action 2), to its author or to another replier. */
    public static class Reply {
        public long id;
        public long postId;
        public long userId;
        public long targetUserId;
        public String content;
        /** The text it answers: the comment's, or the answered reply's. */
        public String targetComment;
        public boolean removed;
        public String createTime = now();
    }

    private final StubServer server;
    private final JsonNode modules;
    private final JsonNode companies;
    private final Map<Long, List<Integer>> moduleOrder = new HashMap<>();
    public final List<Note> notes = new ArrayList<>();
    public final List<Action> actions = new ArrayList<>();
    public final List<Reply> replies = new ArrayList<>();
    /** "followerId:type:targetId" */
    public final Set<String> follows = new HashSet<>();
    public final List<String> complaints = new ArrayList<>();
    /** "userId:noteId": the paid notes (cost 1) each reader has paid for. */
    private final Set<String> paid = new HashSet<>();
    private final List<byte[]> files = new ArrayList<>();

    Topics(StubServer server) {
        this.server = server;
        JsonNode data = server.catalogue("topics");
        modules = data.path("modules");
        companies = data.path("companies");
        for (JsonNode n : data.path("notes")) {
            add(StubServer.JSON.convertValue(n, Note.class));
        }
        for (String p : new String[]{"topic/", "guest/"}) {
            server.on(p + "topicList", this::topicList);
            server.on(p + "companyList", this::companyList);
            server.on(p + "topicInfo", this::topicInfo);
        }
        server.on("user/myModuleList", c -> StubServer.reply("moduleList", moduleList(c.user)));
        server.on("guest/myModuleList", c -> StubServer.reply("moduleList", moduleList(null)));
        server.on("user/modifyModuleList", this::modifyModuleList);
        server.on("topic/submitTopic", this::submitTopic);
        server.on("user/myTopicList", c -> StubServer.reply("topicList", page(find(c, 1, c.user.userId, null, null), c)));
        server.on("user/collectTopicList", this::collectTopicList);
        server.on("common/deleteNote", this::deleteNote);
        server.on("common/complain", this::complain);
        server.on("common/deleteComment", this::deleteComment);
        server.on("common/submitComment", this::submitComment);
        server.on("common/upload", this::upload);
        server.on("user/attention", this::attention);
        server.on("user/checkUserDetaile", this::userDetail);
        server.on("guest/checkUserDetaile", this::userDetail);
        server.on("user/actionToMyList", this::actionToMyList);
        server.on("user/myActionList", this::myActionList);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private List<JsonNode> moduleList(Accounts.User user) {
        List<Integer> order = user == null ? null : moduleOrder.get(user.userId);
        List<JsonNode> list = new ArrayList<>();
        if (order == null) {
            modules.forEach(list::add);
        } else {
            for (Integer id : order) {
                list.add(module(id));
            }
        }
        return list;
    }

    private JsonNode module(int id) {
        for (JsonNode m : modules) {
            if (m.path("id").asInt() == id) {
                return m;
            }
        }
        return null;
    }

    private Object modifyModuleList(StubServer.Call c) throws StubServer.Refusal {
        List<Integer> order = new ArrayList<>();
        for (String id : String.valueOf(c.text("moduleIds")).split(",")) {
            if (!id.trim().matches("-?\\d+") || module(Integer.parseInt(id.trim())) == null) {
                throw new StubServer.Refusal(3004, "No such module: " + id);
            }
            order.add(Integer.parseInt(id.trim()));
        }
        moduleOrder.put(c.user.userId, order);
        return null;
    }

    private JsonNode company(long id) {
        for (JsonNode co : companies) {
            if (co.path("id").asLong() == id) {
                return co;
            }
        }
        return null;
    }

    private Map<String, Object> publisher(long id, int type) {
        if (type == 2) {
            JsonNode co = company(id);
            return StubServer.reply("userId", id, "type", 2, "nickName", co.path("nickName").asText(), "avatar", co.path("avatar").asText(null));
        }
        Accounts.User u = server.accounts.byId(id);
        return StubServer.reply("userId", id, "type", 1, "nickName", u == null ? null : u.nickName);
    }

    private boolean follows(Accounts.User user, int type, long id) {
        return user != null && follows.contains(user.userId + ":" + type + ":" + id);
    }

    private Note note(long id) throws StubServer.Refusal {
        for (Note n : notes) {
            if (n.id == id) {
                return n;
            }
        }
        throw new StubServer.Refusal(4004, "No such note");
    }

    private Map<String, Object> topic(Note n, Accounts.User user) {
        String text = n.content == null ? "" : n.content.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        return StubServer.reply("id", n.id, "moduleId", n.moduleId, "title", n.title,
                "summary", text.length() > 60 ? text.substring(0, 60) : text, "cover", n.cover,
                "createTime", n.createTime, "publisher", publisher(n.publisherId, n.publisherType), "state", n.state,
                "isCollect", user != null && server.goods.collected(user, 1).contains(String.valueOf(n.id)) ? 1 : 0,
                "isAttention", follows(user, n.publisherType, n.publisherId) ? 1 : 0, "isPrivate", 0, "isConfirm", 0, "isAd", n.isAd);
    }

    /** 1 ongoing, 2 upcoming, 3 ended, by the note's start and end dates. */
    private static int campaignState(Note n) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (n.startTime != null && !n.startTime.isEmpty() && today.compareTo(n.startTime) < 0) {
            return 2;
        }
        return n.endTime != null && !n.endTime.isEmpty() && today.compareTo(n.endTime) > 0 ? 3 : 1;
    }

    /** Shown notes, newest first, by publisher, keyword and module ids (comma separated). */
    private List<Map<String, Object>> find(StubServer.Call c, int publisherType, Long publisherId, String keyword, String moduleIds) {
        List<String> ids = moduleIds == null || moduleIds.isEmpty() ? null : Arrays.asList(moduleIds.split(","));
        long state = c.number("campaignState", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Note n = notes.get(i);
            if (n.state == 1 && (publisherId == null || n.publisherId == publisherId && n.publisherType == publisherType)
                    && (ids == null || ids.contains(String.valueOf(n.moduleId)) || ids.contains("-1"))
                    && (keyword == null || (n.title + " " + n.content).toLowerCase().contains(keyword.toLowerCase()))
                    && (state == 0 || campaignState(n) == state)) {
                list.add(topic(n, c.user));
            }
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, StubServer.Call c) {
        int size = (int) c.number("pageSize", 10);
        int from = (int) Math.min(all.size(), c.number("page", 0) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private Object topicList(StubServer.Call c) {
        long publisherId = c.number("publisherId", 0);
        String keyword = c.text("keyword");
        return StubServer.reply("topicList", page(find(c, (int) c.number("publisherType", 1),
                publisherId == 0 ? null : publisherId, keyword == null || keyword.isEmpty() ? null : keyword, c.text("moduleId")), c));
    }

    private Object companyList(StubServer.Call c) {
        String letter = c.text("firstLetter");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonNode co : companies) {
            String name = co.path("nickName").asText();
            if (letter == null || letter.isEmpty() || name.toUpperCase().startsWith(letter.toUpperCase())) {
                long id = co.path("id").asLong();
                List<Map<String, Object>> latest = find(c, 2, id, null, null);
                list.add(StubServer.reply("id", id, "nickName", name, "avatar", co.path("avatar").asText(null),
                        "isAttention", follows(c.user, 2, id) ? 1 : 0, "topicList", latest.subList(0, Math.min(3, latest.size()))));
            }
        }
        return StubServer.reply("companyList", page(list, c));
    }

    private Object topicInfo(StubServer.Call c) throws StubServer.Refusal {
        Note n = note(c.number("id", 0));
        if (n.cost == 1 && c.user != null && n.publisherId != c.user.userId && paid.add(c.user.userId + ":" + n.id)) {
            server.profile.addCoins(c.user, -Integer.parseInt(n.coin), "Read a paid post");
            server.profile.addCoins(server.accounts.byId(n.publisherId), Integer.parseInt(n.coin), "Paid post read");
        }
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Action a : actions) {
            if (a.noteId == n.id && a.action == 2) {
                Accounts.User u = server.accounts.byId(a.userId);
                List<Map<String, Object>> comments = new ArrayList<>();
                for (Reply r : replies) {
                    if (r.postId == actions.indexOf(a) + 1 && !r.removed) {
                        Accounts.User target = server.accounts.byId(r.targetUserId);
                        comments.add(StubServer.reply("id", r.id, "userId", r.userId, "nickName", server.accounts.byId(r.userId).nickName,
                                "targetUserId", r.targetUserId == 0 ? null : r.targetUserId, "targetNickName", target == null ? null : target.nickName,
                                "commentContent", r.content, "isRemoved", 0));
                    }
                }
                posts.add(StubServer.reply("id", (long) actions.indexOf(a) + 1, "userId", a.userId, "nickName", u.nickName,
                        "createTime", a.createTime, "postContent", a.comment, "isRemoved", 0, "commentList", comments));
            }
        }
        return StubServer.reply("topic", topic(n, c.user), "postList", posts);
    }

    /** Files a note under the next id. */
    public void add(Note n) {
        n.id = notes.size() + 1;
        notes.add(n);
    }

    private Object submitTopic(StubServer.Call c) throws StubServer.Refusal {
        Note n = StubServer.JSON.convertValue(c.body, Note.class);
        if (module(n.moduleId) == null) {
            throw new StubServer.Refusal(3004, "No such module");
        }
        if (n.title == null || n.title.trim().isEmpty() || n.content == null || n.content.trim().isEmpty()) {
            throw new StubServer.Refusal(3005, "Title and text are required");
        }
        n.publisherId = c.user.userId;
        n.publisherType = 1;
        n.state = 1;
        n.createTime = now();
        add(n);
        server.profile.award(c.user, n.moduleId == 5 ? 4 : 3);
        return null;
    }

    private Object deleteNote(StubServer.Call c) throws StubServer.Refusal {
        Note n = note(c.number("id", 0));
        if (n.publisherType != 1 || n.publisherId != c.user.userId) {
            throw new StubServer.Refusal(4003, "Not your note");
        }
        n.state = 2;
        return null;
    }

    private Object collectTopicList(StubServer.Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Note n = notes.get(i);
            if (n.state == 1 && server.goods.collected(c.user, 1).contains(String.valueOf(n.id))) {
                list.add(topic(n, c.user));
            }
        }
        return StubServer.reply("topicList", page(list, c));
    }

    private Action comment(long id) throws StubServer.Refusal {
        if (id < 1 || id > actions.size() || actions.get((int) id - 1).action != 2) {
            throw new StubServer.Refusal(4004, "No such comment");
        }
        return actions.get((int) id - 1);
    }

    private Object complain(StubServer.Call c) throws StubServer.Refusal {
        String content = c.text("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StubServer.Refusal(3006, "Say what is wrong");
        }
        if (c.number("type", 1) == 2) {
            reply(c.number("id", 0));
        } else {
            comment(c.number("id", 0));
        }
        complaints.add(c.number("id", 0) + ":" + content);
        return null;
    }

    private Reply reply(long id) throws StubServer.Refusal {
        if (id < 1 || id > replies.size() || replies.get((int) id - 1).removed) {
            throw new StubServer.Refusal(4004, "No such reply");
        }
        return replies.get((int) id - 1);
    }

    /** Type 1 a comment, 2 a reply; its author or the note's author may delete it. */
    private Object deleteComment(StubServer.Call c) throws StubServer.Refusal {
        boolean isReply = c.number("type", 1) == 2;
        Reply r = isReply ? reply(c.number("id", 0)) : null;
        Action a = isReply ? comment(r.postId) : comment(c.number("id", 0));
        Note n = note(a.noteId);
        if ((isReply ? r.userId : a.userId) != c.user.userId && (n.publisherType != 1 || n.publisherId != c.user.userId)) {
            throw new StubServer.Refusal(4003, "Not your comment");
        }
        if (isReply) {
            r.removed = true;
        } else {
            a.action = 0;
        }
        return null;
    }

    /** Type 1 comments on the note of the id, 2 replies to the comment of the id, or with a target user to the reply of the id (filed under its comment). */
    private Object submitComment(StubServer.Call c) throws StubServer.Refusal {
        String content = c.text("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StubServer.Refusal(3006, "Write something");
        }
        if (c.number("type", 1) == 2) {
            Reply r = new Reply();
            Reply answered = c.number("targetUserId", 0) != 0 ? reply(c.number("id", 0)) : null;
            r.postId = answered != null ? answered.postId : c.number("id", 0);
            String commented = comment(r.postId).comment;
            r.targetComment = answered != null ? answered.content : commented;
            r.id = replies.size() + 1;
            r.userId = c.user.userId;
            r.targetUserId = c.number("targetUserId", 0);
            r.content = content;
            replies.add(r);
        } else {
            Note n = note(c.number("id", 0));
            Action a = new Action();
            a.userId = c.user.userId;
            a.action = 2;
            a.noteId = n.id;
            a.comment = content;
            actions.add(a);
        }
        return null;
    }

    /** Keeps each uploaded file and answers its URL on this server (guest/file/N). */
    private Object upload(StubServer.Call c) throws StubServer.Refusal {
        List<Map<String, Object>> attachments = new ArrayList<>();
        String type = String.valueOf(c.contentType);
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new StubServer.Refusal(3007, "No file");
        }
        String raw = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + type.substring(b + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) {
                continue;
            }
            final byte[] bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            files.add(bytes);
            String path = "guest/file/" + files.size();
            server.on(path, x -> bytes);
            attachments.add(StubServer.reply("url", server.baseUrl + "/" + path, "downloadUrl", server.baseUrl + "/" + path, "createTime", now()));
        }
        if (attachments.isEmpty()) {
            throw new StubServer.Refusal(3007, "No file");
        }
        return StubServer.reply("attachments", attachments);
    }

    /** operate 1 follows, 0 stops; type 1 user, 2 company. */
    private Object attention(StubServer.Call c) throws StubServer.Refusal {
        long id = c.number("id", 0);
        int type = (int) c.number("type", 1);
        if (type == 2 ? company(id) == null : server.accounts.byId(id) == null || id == c.user.userId) {
            throw new StubServer.Refusal(4004, "No such user");
        }
        String key = c.user.userId + ":" + type + ":" + id;
        if (c.number("operate", 1) == 1) {
            if (follows.add(key) && type == 1) {
                server.messages.follow(c.user, server.accounts.byId(id));
            }
        } else {
            follows.remove(key);
            if (type == 1) {
                server.messages.unfollow(c.user, server.accounts.byId(id));
            }
        }
        return null;
    }

    private Object userDetail(StubServer.Call c) throws StubServer.Refusal {
        long id = c.number("id", 0);
        int type = (int) c.number("type", 1);
        if (type == 2 ? company(id) == null : server.accounts.byId(id) == null) {
            throw new StubServer.Refusal(4004, "No such user");
        }
        int fans = 0;
        for (String f : follows) {
            fans += f.endsWith(":" + type + ":" + id) ? 1 : 0;
        }
        Map<String, Object> p = publisher(id, type);
        return StubServer.reply("id", id, "nickName", p.get("nickName"), "avatar", p.get("avatar"),
                "isAttention", follows(c.user, type, id) ? 1 : 0, "fansCount", fans,
                "noteCount", find(c, type, id, null, null).size());
    }

    private Map<String, Object> actionReply(Action a, Accounts.User user) throws StubServer.Refusal {
        return actionReply(a.action, server.accounts.byId(a.userId), a.comment, a.createTime, a.noteId, user);
    }

    /** One row of an action list: what the user (from) did on the note, as the user sees the note. */
    private Map<String, Object> actionReply(int action, Accounts.User from, String comment, String createTime, long noteId, Accounts.User user)
            throws StubServer.Refusal {
        return StubServer.reply("action", action, "fromUser", StubServer.reply("userId", from.userId, "nickName", from.nickName, "type", 1),
                "comment", comment, "createTime", createTime, "note", topic(note(noteId), user));
    }

    /** Likes (action 1) or comments (action 2) on my notes, newest first. */
    private Object actionToMyList(StubServer.Call c) throws StubServer.Refusal {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = actions.size() - 1; i >= 0; i--) {
            Action a = actions.get(i);
            Note n = note(a.noteId);
            if (a.action == c.number("action", 1) && n.publisherType == 1 && n.publisherId == c.user.userId) {
                list.add(actionReply(a, c.user));
            }
        }
        return StubServer.reply("actionList", page(list, c));
    }

    /** What I did on notes, newest first: likes, comments and replies (each to the comment's author or the replier it answered). */
    private Object myActionList(StubServer.Call c) throws StubServer.Refusal {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = replies.size() - 1; i >= 0; i--) {
            Reply r = replies.get(i);
            Action a = actions.get((int) r.postId - 1);
            if (!r.removed && a.action == 2 && r.userId == c.user.userId) {
                Accounts.User target = server.accounts.byId(r.targetUserId == 0 ? a.userId : r.targetUserId);
                Map<String, Object> row = actionReply(2, c.user, r.content, r.createTime, a.noteId, c.user);
                row.putAll(StubServer.reply("targetUserId", target.userId, "targetNickName", target.nickName, "targetComment", r.targetComment));
                list.add(row);
            }
        }
        for (int i = actions.size() - 1; i >= 0; i--) {
            Action a = actions.get(i);
            if (a.action != 0 && a.userId == c.user.userId) {
                list.add(actionReply(a, c.user));
            }
        }
        // Within one second a reply stays first: it is never older than the comment it answers.
        list.sort((x, y) -> ((String) y.get("createTime")).compareTo((String) x.get("createTime")));
        return StubServer.reply("myActionList", page(list, c));
    }
}
