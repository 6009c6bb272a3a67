// Stand-in for the app's server: my profile, receipt account, my collection, daily sign-in,
// oil coins, rewards, partners, share texts and share counts, in memory; coin roles and texts from catalogue.json "profile".
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Profile {

    private static final String[] ACCOUNT_FIELDS = {"bankName", "bankAddress", "swiftNo", "accountNo",
            "transferBankName", "transferSwiftNo", "peyeeName", "peyeeAddress", "peyeeCountry", "isChina"};

    private final StubServer server;
    private final Map<Long, Map<String, Object>> receiptAccounts = new HashMap<>();
    /** Coin records, newest first: userId, type (1 income, 2 expense), action, changeCoin, createTime. */
    private final List<Map<String, Object>> coinRecords = new ArrayList<>();
    private final Map<Long, LocalDate> lastSign = new HashMap<>();
    private final Map<Long, Integer> signDays = new HashMap<>();
    /** Partner → the user who invited him. */
    private final Map<Accounts.User, Accounts.User> uppers = new LinkedHashMap<>();
    /** Rewards, newest first: to (User), reward, fromLevel, fromNickName, sendDate. */
    private final List<Map<String, Object>> rewards = new ArrayList<>();
    /** Shares counted by login/statistic: id, action, channelName. */
    public final List<Map<String, Object>> shares = new ArrayList<>();

    Profile(StubServer server) {
        this.server = server;
        server.on("user/myInfo", c -> StubServer.reply("userBasic", basic(c.user), "userRole", c.user.userRole,
                "isSign", today().equals(lastSign.get(c.user.userId)) ? 1 : 0));
        server.on("user/modifyMyInfo", this::modifyInfo);
        server.on("user/myAccount", c -> receiptAccounts.get(c.user.userId));
        server.on("user/modifyMyAccount", this::modifyAccount);
        server.on("user/sign", this::sign);
        server.on("user/coinRoleList", c -> StubServer.reply("roleList", roles()));
        server.on("user/myCoinRecord", this::coinRecord);
        server.on("user/myRewardRecord", this::rewardRecord);
        server.on("user/myPartner", this::partner);
        server.on("user/collectList", this::collectList);
        server.on("common/getTextInfo", this::textInfo);
        server.on("login/statistic", c -> {
            shares.add(StubServer.reply("id", c.text("id"), "action", c.number("action", 0), "channelName", c.text("channelName")));
            return null;
        });
    }

    /** The user's profile as the app's UserBasic. */
    public Map<String, Object> basic(Accounts.User u) {
        if (u.partnerNo == null) {
            u.partnerNo = String.valueOf(100000 + u.userId);
        }
        return StubServer.reply("userId", u.userId, "userName", u.userName, "nickName", u.nickName, "name", u.name,
                "avatar", u.avatar, "sex", u.sex, "mobile", u.mobile, "email", u.email, "countryCode", u.countryCode,
                "address", u.address, "organization", u.organization, "profession", u.profession, "userType", u.userType,
                "userLevel", u.userLevel, "partnerNo", u.partnerNo, "isConfirm", u.isConfirm, "isSkip", u.isSkip,
                "govtIdType", u.govtIdType, "govtPositive", u.govtPositive, "govtBack", u.govtBack, "passport", u.passport);
    }

    private Object modifyInfo(StubServer.Call c) throws StubServer.Refusal {
        Accounts.User u = c.user;
        if (c.text("mobile") == null || c.text("mobile").isEmpty() || c.text("email") == null || !c.text("email").contains("@")) {
            throw new StubServer.Refusal(4001, "Phone and a valid email required");
        }
        u.nickName = c.text("nickName") != null && !c.text("nickName").isEmpty() ? c.text("nickName") : u.nickName;
        u.avatar = c.text("avatar");
        u.name = c.text("name");
        u.sex = (int) c.number("sex", 0);
        u.mobile = c.text("mobile");
        u.email = c.text("email");
        u.countryCode = c.text("countryCode") != null ? c.text("countryCode") : u.countryCode;
        StringBuilder address = new StringBuilder();
        for (String part : new String[]{c.text("livingCountry"), c.text("livingProvince"), c.text("livingCity")}) {
            if (part != null && !part.isEmpty()) {
                address.append(address.length() > 0 ? "," : "").append(part);
            }
        }
        u.address = address.toString();
        u.organization = c.text("organization");
        u.profession = c.text("profession");
        u.govtIdType = c.body.hasNonNull("govtIdType") ? (int) c.number("govtIdType", 0) : null;
        u.govtPositive = c.text("govtPositive");
        u.govtBack = c.text("govtBack");
        u.passport = c.text("passport");
        u.isSkip = 0;
        return null;
    }

    private Object modifyAccount(StubServer.Call c) throws StubServer.Refusal {
        if (c.text("bankName") == null || c.text("accountNo") == null || c.text("peyeeName") == null) {
            throw new StubServer.Refusal(4001, "Bank, account number and payee required");
        }
        Map<String, Object> a = new HashMap<>();
        for (String f : ACCOUNT_FIELDS) {
            a.put(f, c.body.get(f));
        }
        receiptAccounts.put(c.user.userId, a);
        return null;
    }

    private Object sign(StubServer.Call c) throws StubServer.Refusal {
        long id = c.user.userId;
        LocalDate last = lastSign.get(id);
        if (today().equals(last)) {
            throw new StubServer.Refusal(5001, "Already signed in today");
        }
        signDays.put(id, today().minusDays(1).equals(last) ? signDays.get(id) + 1 : 1);
        lastSign.put(id, today());
        int coin = award(c.user, 2);
        return StubServer.reply("coin", coin, "signDay", signDays.get(id));
    }

    /** Adds coins to the user (negative: spent), as one record. */
    public void addCoins(Accounts.User u, int change, String action) {
        coinRecords.add(0, StubServer.reply("userId", u.userId, "type", change >= 0 ? 1 : 2, "action", action,
                "changeCoin", change, "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
    }

    /** The goods the user collected (common/collect), a page of them. */
    private Object collectList(StubServer.Call c) {
        List<ObjectNode> list = new ArrayList<>();
        Set<String> ids = server.goods.collected(c.user, 0);
        for (ObjectNode g : server.goods.items) {
            if (ids.contains(g.path("goodsId").asText())) {
                list.add(g.deepCopy().put("isCollect", 1));
            }
        }
        return StubServer.reply("goodsList", page(list, c));
    }

    private static <T> List<T> page(List<T> list, StubServer.Call c) {
        int size = (int) c.number("pageSize", 10);
        int from = Math.min(list.size(), (int) c.number("page", 0) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private Object coinRecord(StubServer.Call c) {
        long total = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : coinRecords) {
            if (r.get("userId").equals(c.user.userId)) {
                total += (Integer) r.get("changeCoin");
                if (r.get("type").equals((int) c.number("type", 1))) {
                    list.add(StubServer.reply("action", r.get("action"), "changeCoin", r.get("changeCoin"), "createTime", r.get("createTime")));
                }
            }
        }
        return StubServer.reply("coin", total, "recordList", page(list, c));
    }

    private List<JsonNode> roles() {
        List<JsonNode> out = new ArrayList<>();
        server.catalogue("profile").path("roles").forEach(out::add);
        return out;
    }

    /** Awards the coins of the role of this type (user/coinRoleList), recorded under the role's action; returns them. */
    public int award(Accounts.User u, int type) {
        for (JsonNode r : roles()) {
            if (r.path("type").asInt() == type) {
                addCoins(u, r.path("coin").asInt(), r.path("action").asText());
                return r.path("coin").asInt();
            }
        }
        return 0;
    }

    /** The partner joined through the upper's link; the upper is rewarded. */
    public void invite(Accounts.User upper, Accounts.User partner, int reward) {
        uppers.put(partner, upper);
        if (upper.userLevel == 0) {
            award(upper, 7);
        }
        upper.userLevel = Math.max(upper.userLevel, 1);
        rewards.add(0, StubServer.reply("to", upper, "reward", reward, "fromLevel", 1, "fromNickName", partner.nickName,
                "sendDate", today().toString()));
    }

    private int rewardOf(Accounts.User u, List<Map<String, Object>> list) {
        int total = 0;
        for (Map<String, Object> r : rewards) {
            if (r.get("to") == u) {
                total += (Integer) r.get("reward");
                if (list != null) {
                    Map<String, Object> copy = new HashMap<>(r);
                    copy.remove("to");
                    list.add(copy);
                }
            }
        }
        return total;
    }

    private Object rewardRecord(StubServer.Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        return StubServer.reply("receivedReward", rewardOf(c.user, list), "rewardList", list);
    }

    private Map<String, Object> partnerInfo(Accounts.User u, boolean withPartners) {
        List<Map<String, Object>> partners = new ArrayList<>();
        for (Map.Entry<Accounts.User, Accounts.User> e : uppers.entrySet()) {
            if (withPartners && e.getValue() == u) {
                partners.add(partnerInfo(e.getKey(), true));
            }
        }
        return StubServer.reply("nickName", u.nickName, "avatar", u.avatar, "reward", rewardOf(u, null),
                "partnerList", partners);
    }

    private Object partner(StubServer.Call c) {
        Map<String, Object> me = partnerInfo(c.user, true);
        Accounts.User upper = uppers.get(c.user);
        me.put("upper", upper == null ? null : partnerInfo(upper, false));
        return me;
    }

    private Object textInfo(StubServer.Call c) throws StubServer.Refusal {
        for (Iterator<JsonNode> it = server.catalogue("profile").path("texts").elements(); it.hasNext(); ) {
            JsonNode t = it.next();
            if (t.path("type").asInt() == c.number("type", 0)) {
                return StubServer.reply("title", t.path("title").asText(), "textInfo", t.path("textInfo").asText());
            }
        }
        throw new StubServer.Refusal(4004, "No text of this type");
    }

    private static LocalDate today() {
        return LocalDate.now();
    }
}
