// Stand-in for the app's server: the demand hall, grab orders, my demands and the quick demand,
// in memory; starting data from catalogue.json "demands".
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Demands {

    /** One demand. state: 1 pending, 2 published, 3 closed, 4 completed (5 expired is worked out from demandEnd). */
    public static class Demand {
        public long id;
        public long userId;
        public int demandType;
        public List<Long> categoryPath = new ArrayList<>();
        public String categoryName;
        public String categoryNameTwo;
        public String categoryNameThree;
        public String brandId;
        public String countryId;
        public String demandContent;
        public String address;
        public String demandName;
        public String demandMobile;
        public String createdAt;
        public String demandEnd;
        public int count = 1;
        public int state = 2;
    }

    /** One grab of a demand. state: 1 grabbed, 2 not chosen, 3 in progress, 4 completed, 5 closed, 7 revoked. */
    public static class Task {
        public long taskId;
        public long demandId;
        public long userId;
        public String taskName;
        public String taskPhone;
        public String createdAt;
        public int state = 1;
    }

    public final List<Demand> demands = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final StubServer server;
    private long lastId;
    private long lastTaskId;

    Demands(StubServer server) {
        this.server = server;
        for (JsonNode d : server.catalogue("demands")) {
            Demand demand = StubServer.JSON.convertValue(d, Demand.class);
            demands.add(demand);
            lastId = Math.max(lastId, demand.id);
        }
        for (String p : new String[]{"demand/", "guest/"}) {
            server.on(p + "demandList", this::hall);
        }
        for (String p : new String[]{"supplyDemand/", "guest/"}) {
            server.on(p + "fastPublish", this::fastPublish);
        }
        server.on("demand/getDemandInfo", this::info);
        server.on("demand/demandTask", this::grab);
        server.on("demand/demandTaskList", this::taskList);
        server.on("demand/demandManageList", this::manageList);
        server.on("demand/operateDemand", this::operate);
        server.on("demand/operateValidity", this::validity);
        server.on("supplyDemand/supplyDemandList", this::supplyDemandList);
        server.on("supplyDemand/operateVerifyNew", this::operateVerifyNew);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static String today() {
        return format("yyyy-MM-dd", new Date());
    }

    /** The owner's state, with published demands past their end date as expired (5). */
    private int state(Demand d) {
        return d.state == 2 && d.demandEnd != null && d.demandEnd.compareTo(today()) < 0 ? 5 : d.state;
    }

    private int takeNum(Demand d) {
        int n = 0;
        for (Task t : tasks) {
            if (t.demandId == d.id && t.state != 7) {
                n++;
            }
        }
        return n;
    }

    /** The hall's status: 1 open, 2 being grabbed, 3 closed, 4 completed, 6 expired. */
    private int status(Demand d) {
        switch (state(d)) {
            case 2:
                return takeNum(d) == 0 ? 1 : 2;
            case 5:
                return 6;
            default:
                return state(d);
        }
    }

    private Demand byId(long id) throws StubServer.Refusal {
        for (Demand d : demands) {
            if (d.id == id) {
                return d;
            }
        }
        throw new StubServer.Refusal(3101, "Demand not found");
    }

    private Demand mine(StubServer.Call c, long id) throws StubServer.Refusal {
        Demand d = byId(id);
        if (d.userId != c.user.userId) {
            throw new StubServer.Refusal(3102, "Not your demand");
        }
        return d;
    }

    private Task activeTask(long demandId, long userId) {
        for (Task t : tasks) {
            if (t.demandId == demandId && t.userId == userId && t.state != 7) {
                return t;
            }
        }
        return null;
    }

    private Map<String, Object> row(Demand d) {
        return StubServer.reply("id", d.id, "demandType", d.demandType, "categoryName", d.categoryName,
                "categoryNameTwo", d.categoryNameTwo, "categoryNameThree", d.categoryNameThree,
                "demandContent", d.demandContent, "address", d.address, "demandEnd", d.demandEnd,
                "createdAt", d.createdAt, "takeNum", takeNum(d), "status", status(d), "state", state(d));
    }

    private static <T> List<T> page(StubServer.Call c, List<T> all) {
        int size = (int) c.number("pageSize", 10);
        int from = (int) c.number("page", 0) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static boolean given(String s) {
        return s != null && !s.isEmpty();
    }

    /** The hall: every demand past review, filtered, sorted (0 newest, 1 ending soonest, else newest id) and paged. */
    private Object hall(StubServer.Call c) {
        long type = c.number("type", 0);
        long categoryId = c.number("categoryId", 0);
        String keyword = c.text("keyword");
        Predicate<Demand> ok = d -> state(d) != 1
                && (type == 0 || d.demandType == type)
                && (categoryId == 0 || d.categoryPath.contains(categoryId))
                && (!given(c.text("brandId")) || c.text("brandId").equals(d.brandId))
                && (!given(c.text("countryId")) || c.text("countryId").equals(d.countryId))
                && (!given(keyword) || (d.demandContent + " " + d.categoryName).toLowerCase().contains(keyword.toLowerCase()));
        List<Demand> found = new ArrayList<>();
        for (Demand d : demands) {
            if (ok.test(d)) {
                found.add(d);
            }
        }
        long sort = c.number("sort", 2);
        found.sort(sort == 0 ? Comparator.comparing((Demand d) -> d.createdAt).reversed()
                : sort == 1 ? Comparator.comparing((Demand d) -> d.demandEnd)
                : Comparator.comparingLong((Demand d) -> d.id).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Demand d : page(c, found)) {
            out.add(row(d));
        }
        return StubServer.reply("demandList", out);
    }

    private Object info(StubServer.Call c) throws StubServer.Refusal {
        Demand d = byId(c.number("id", 0));
        boolean own = d.userId == c.user.userId;
        return StubServer.reply("demandInfoId", String.valueOf(d.id), "userMainId", d.userId,
                "categoryName", d.categoryName, "categoryNameTwo", d.categoryNameTwo,
                "categoryNameThree", d.categoryNameThree, "demandType", d.demandType, "demandAddress", d.address,
                "status", status(d), "takeNum", takeNum(d), "count", d.count, "demandContent", d.demandContent,
                "demandEnd", d.demandEnd, "createdAt", d.createdAt, "demandName", d.demandName,
                "isTask", own || activeTask(d.id, c.user.userId) != null ? 0 : 1, "isShow", own ? 1 : 0);
    }

    /** Grabs a demand: one grab per user, not one's own, only while it is open. */
    private Object grab(StubServer.Call c) throws StubServer.Refusal {
        Demand d = byId(c.number("id", 0));
        if (d.userId == c.user.userId) {
            throw new StubServer.Refusal(3103, "You cannot grab your own demand");
        }
        if (status(d) != 1 && status(d) != 2) {
            throw new StubServer.Refusal(3104, "This demand is no longer open");
        }
        if (activeTask(d.id, c.user.userId) != null) {
            throw new StubServer.Refusal(3105, "You have already grabbed this demand");
        }
        Task t = new Task();
        t.taskId = ++lastTaskId;
        t.demandId = d.id;
        t.userId = c.user.userId;
        t.taskName = c.text("taskName");
        t.taskPhone = c.text("taskPhone");
        t.createdAt = format("yyyy-MM-dd HH:mm", new Date());
        tasks.add(t);
        return null;
    }

    /** My grabs, newest first, by the grab's state (0 all). */
    private Object taskList(StubServer.Call c) throws StubServer.Refusal {
        long state = c.number("state", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        List<Task> mine = new ArrayList<>();
        for (int i = tasks.size() - 1; i >= 0; i--) {
            Task t = tasks.get(i);
            if (t.userId == c.user.userId && (state == 0 || t.state == state)) {
                mine.add(t);
            }
        }
        for (Task t : page(c, mine)) {
            Map<String, Object> r = row(byId(t.demandId));
            r.put("taskId", t.taskId);
            r.put("state", t.state);
            r.put("status", t.state);
            out.add(r);
        }
        return StubServer.reply("demandTaskList", out);
    }

    /** My demands, newest first, by state (0 all). */
    private Object manageList(StubServer.Call c) {
        long state = c.number("state", 0);
        List<Demand> mine = new ArrayList<>();
        for (int i = demands.size() - 1; i >= 0; i--) {
            Demand d = demands.get(i);
            if (d.userId == c.user.userId && (state == 0 || state(d) == state)) {
                mine.add(d);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Demand d : page(c, mine)) {
            out.add(row(d));
        }
        return StubServer.reply("demandManageList", out);
    }

    /** operate 1 close / 2 delete my demands; 3 revoke my grabs (demand ids); 4 delete my ended grabs (grab ids). */
    private Object operate(StubServer.Call c) throws StubServer.Refusal {
        int operate = (int) c.number("operate", 0);
        String ids = c.text("id");
        if (!given(ids)) {
            throw new StubServer.Refusal(4001, "Nothing selected");
        }
        for (String s : ids.split(",")) {
            long id = Long.parseLong(s.trim());
            if (operate == 1 || operate == 2) {
                Demand d = mine(c, id);
                int state = state(d);
                if (operate == 1 && (state == 1 || state == 2 || state == 5)) {
                    d.state = 3;
                    for (Task t : tasks) {
                        if (t.demandId == id && t.state == 1) {
                            t.state = 5;
                        }
                    }
                } else if (operate == 2 && (state == 3 || state == 4)) {
                    demands.remove(d);
                    tasks.removeIf(t -> t.demandId == id);
                } else {
                    throw new StubServer.Refusal(3106, operate == 1 ? "This demand cannot be closed" : "Only closed or completed demands can be deleted");
                }
            } else if (operate == 3) {
                Task t = activeTask(id, c.user.userId);
                if (t == null || t.state != 1) {
                    throw new StubServer.Refusal(3107, "Only a grab still waiting can be revoked");
                }
                t.state = 7;
            } else if (operate == 4) {
                if (!tasks.removeIf(t -> t.taskId == id && t.userId == c.user.userId && t.state != 1 && t.state != 3)) {
                    throw new StubServer.Refusal(3108, "Only an ended grab can be deleted");
                }
            } else {
                throw new StubServer.Refusal(4001, "Unknown operation");
            }
        }
        return null;
    }

    /** Sets a new end date (after today) on my pending, published or expired demand. */
    private Object validity(StubServer.Call c) throws StubServer.Refusal {
        Demand d = mine(c, Long.parseLong(String.valueOf(c.text("id"))));
        String end = c.text("demandEnd");
        if (end == null || !end.matches("\\d{4}-\\d{2}-\\d{2}") || end.compareTo(today()) <= 0) {
            throw new StubServer.Refusal(3109, "The end date must be after today");
        }
        if (d.state != 1 && d.state != 2) {
            throw new StubServer.Refusal(3106, "This demand is closed");
        }
        d.demandEnd = end;
        return null;
    }

    /** A quick demand: published at once for 30 days; a guest gives name, phone and the code sent to it. */
    private Object fastPublish(StubServer.Call c) throws StubServer.Refusal {
        if (!given(c.text("demandContent"))) {
            throw new StubServer.Refusal(4001, "Describe the demand");
        }
        Demand d = new Demand();
        d.demandName = c.text("demandName");
        d.demandMobile = c.text("demandMobile");
        if (c.user == null) {
            if (!given(d.demandName) || !given(d.demandMobile)) {
                throw new StubServer.Refusal(4001, "Enter your name and phone number");
            }
            String code = server.accounts.codeSentTo(d.demandMobile);
            if (code == null || !code.equals(c.text("verifyCode"))) {
                throw new StubServer.Refusal(4103, "Wrong verification code");
            }
        } else {
            d.userId = c.user.userId;
            server.profile.award(c.user, 5);
        }
        d.id = ++lastId;
        d.demandType = (int) c.number("demandType", 1);
        d.demandContent = c.text("demandContent");
        d.createdAt = format("yyyy-MM-dd HH:mm", new Date());
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 30);
        d.demandEnd = format("yyyy-MM-dd", end.getTime());
        demands.add(d);
        return null;
    }

    /** My supply (type 1: my goods; state 1 pending, 2 on sale, 3 off shelf) or my ask-price orders (type 3), by state (0 all); flag 2 (review) shows everyone's. */
    private Object supplyDemandList(StubServer.Call c) {
        long type = c.number("type", 1);
        long state = c.number("state", 0);
        boolean all = c.number("flag", 1) == 2;
        List<Map<String, Object>> rows = new ArrayList<>();
        if (type == 1) {
            for (ObjectNode g : server.goods.items) {
                int s = g.path("state").asInt(2);
                if ((all || g.path("userMainId").asLong() == c.user.userId) && (state == 0 || s == state)) {
                    rows.add(StubServer.reply("id", g.path("goodsId").asLong(), "state", s, "goods", g));
                }
            }
        } else if (type == 3) {
            for (ObjectNode o : server.orders.orders) {
                int s = o.path("state").asInt();
                if ((all || o.path("userId").asLong() == c.user.userId) && (state == 0 || s == state)) {
                    rows.add(StubServer.reply("id", o.path("orderId").asLong(), "state", s, "customerName", o.path("customerName").asText(),
                            "customerArea", o.path("customerArea").asText(), "goodsCount", o.path("goodsList").size()));
                }
            }
        }
        return StubServer.reply("supplyDemandList", page(c, rows));
    }

    /** My goods: operate 1 takes them down, 2 puts them up, 3 deletes them. */
    private Object operateVerifyNew(StubServer.Call c) throws StubServer.Refusal {
        int operate = (int) c.number("operate", 0);
        if (!given(c.text("id"))) {
            throw new StubServer.Refusal(4001, "Nothing selected");
        }
        for (String id : c.text("id").split(",")) {
            ObjectNode g = server.goods.byId(id.trim());
            if (g == null || g.path("userMainId").asLong() != c.user.userId) {
                throw new StubServer.Refusal(3001, "Goods not found");
            }
            if (operate == 1 || operate == 2) {
                g.put("state", operate == 1 ? 3 : 2);
            } else if (operate == 3) {
                server.goods.items.remove(g);
            } else {
                throw new StubServer.Refusal(4001, "Unknown operation");
            }
        }
        return null;
    }
}
