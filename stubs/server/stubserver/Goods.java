// Stand-in for the app's server: goods, categories, brands, countries, banners, news, suppliers,
// the cart rows and collections, in memory; starting data from catalogue.json "goods", its images from images/.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Goods {

    /** One cart row: the user and a copy of the goods with cartId and goodsCount. */
    public static class CartRow {
        public long userId;
        public ObjectNode goods;
    }

    private final JsonNode data;
    /** The goods on sale (catalogue copies; "goodsId" as text). */
    public final List<ObjectNode> items = new ArrayList<>();
    /** Every user's cart rows, shared with the cart's actions. */
    public final List<CartRow> cart = new ArrayList<>();
    /** Collected ids as "userId:type:id" (type 0 goods, 1 posts). */
    public final Set<String> collected = new HashSet<>();
    /** Partner applications sent from the sales-partner form. */
    public final List<JsonNode> partners = new ArrayList<>();
    /** Activity reports per user id. */
    public final Map<Long, Integer> loginCounts = new HashMap<>();
    private long lastCartId;
    private final StubServer server;

    Goods(StubServer server) {
        this.server = server;
        data = server.catalogue("goods");
        data.path("items").forEach(g -> items.add(g.deepCopy()));
        // The catalogue's images (placeholder art in images/) are served as uploads are, on guest/file/NAME.
        for (JsonNode g : data.path("items")) {
            for (JsonNode name : g.path("images")) {
                byte[] bytes = image(name.asText());
                server.on("guest/file/" + name.asText(), c -> bytes);
            }
        }
        for (String p : new String[]{"supplyDemand/", "guest/"}) {
            server.on(p + "goodsList", this::goodsList);
            server.on(p + "categoryListNew", c -> StubServer.reply("categoryList", data.path("categories")));
            server.on(p + "brandSearchList", this::brandList);
            server.on(p + "getGoodInfo", this::goodInfo);
            server.on(p + "getShowParm", c -> StubServer.reply("parmList",
                    data.path("params").path(c.text("categoryId") == null ? "" : c.text("categoryId"))));
        }
        server.on("guest/recommend", this::recommend);
        server.on("login/adList", c -> StubServer.reply("adList", data.path("ads")));
        server.on("login/infoList", c -> StubServer.reply("infoList", data.path("info")));
        server.on("login/supplierList", c -> StubServer.reply("adList", data.path("suppliers")));
        server.on("login/categorySearchList", this::categorySearchList);
        server.on("login/countrySearchList", this::countrySearchList);
        server.on("guest/submitPartner", this::submitPartner);
        server.on("user/loginCount", c -> {
            loginCounts.merge(c.user.userId, 1, Integer::sum);
            return null;
        });
        server.on("cart/addGoods", c -> addToCart(c.user, c.number("goodsId", 0)));
        server.on("common/collect", this::collect);
    }

    private static byte[] image(String name) {
        try (InputStream in = Goods.class.getResourceAsStream("/images/" + name)) {
            return StubServer.readAll(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ObjectNode byId(String goodsId) {
        for (ObjectNode g : items) {
            if (g.path("goodsId").asText().equals(goodsId)) {
                return g;
            }
        }
        return null;
    }

    /** The category and all categories below it, as ids. */
    private Set<Long> under(long categoryId) {
        Set<Long> out = new HashSet<>();
        collectUnder(data.path("categories"), categoryId, false, out);
        return out;
    }

    private void collectUnder(JsonNode list, long id, boolean inside, Set<Long> out) {
        for (JsonNode c : list) {
            boolean in = inside || c.path("id").asLong() == id;
            if (in) {
                out.add(c.path("id").asLong());
            }
            collectUnder(c.path("categoryList"), id, in, out);
        }
    }

    private static Set<String> ids(String commaList) {
        return commaList == null || commaList.isEmpty() ? null : new HashSet<>(Arrays.asList(commaList.split(",")));
    }

    /** The goods that match the keyword, category and supplier of the request. */
    private List<ObjectNode> matching(StubServer.Call c) {
        String keyword = c.text("keyword");
        long categoryId = c.number("categoryId", 0);
        Set<Long> cats = categoryId == 0 ? null : under(categoryId);
        long userMainId = c.number("userMainId", 0);
        Predicate<ObjectNode> ok = g -> (keyword == null || keyword.isEmpty()
                || g.path("title").asText().toLowerCase().contains(keyword.toLowerCase()))
                && (cats == null || cats.contains(g.path("categoryId").asLong()))
                && (userMainId == 0 || g.path("userMainId").asLong() == userMainId);
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode g : items) {
            if (ok.test(g)) {
                out.add(g);
            }
        }
        return out;
    }

    private Object goodsList(StubServer.Call c) {
        Set<String> brands = ids(c.text("brandId"));
        Set<String> countries = ids(c.text("countryId"));
        long type = c.number("type", 0);
        double minPrice = c.body.path("minPrice").asDouble(0);
        double maxPrice = c.body.hasNonNull("maxPrice") ? c.body.path("maxPrice").asDouble() : Double.MAX_VALUE;
        long minDate = c.number("minProduceDate", Long.MIN_VALUE);
        long maxDate = c.number("maxProduceDate", Long.MAX_VALUE);
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode g : matching(c)) {
            double price = g.path("price").asDouble();
            long produced = java.sql.Date.valueOf(g.path("produceDate").asText("1970-01-01")).getTime();
            if ((brands == null || brands.contains(g.path("brandId").asText()))
                    && (countries == null || countries.contains(g.path("countryId").asText()))
                    && (type == 0 || g.path("tradeType").asLong() == type)
                    && price >= minPrice && price <= maxPrice && produced >= minDate && produced <= maxDate) {
                found.add(withCollect(g, c.user));
            }
        }
        long sort = c.number("sort", 2);
        if (sort == 0) {
            found.sort(Comparator.comparing((ObjectNode g) -> g.path("createdAt").asText()).reversed());
        } else if (sort == 1) {
            found.sort(Comparator.comparingDouble(g -> g.path("price").asDouble()));
        }
        return StubServer.reply("goodsList", page(found, c.number("page", 0), c.number("pageSize", 10)));
    }

    private static <T> List<T> page(List<T> list, long page, long size) {
        int from = (int) Math.min(list.size(), page * size);
        return list.subList(from, (int) Math.min(list.size(), from + size));
    }

    private ObjectNode withCollect(ObjectNode g, Accounts.User u) {
        ObjectNode out = g.deepCopy();
        out.put("isCollect", u != null && collected.contains(u.userId + ":0:" + g.path("goodsId").asText()) ? 1 : 0);
        return out;
    }

    private Object brandList(StubServer.Call c) {
        Map<String, JsonNode> out = new LinkedHashMap<>();
        for (ObjectNode g : matching(c)) {
            for (JsonNode b : data.path("brands")) {
                if (b.path("id").asText().equals(g.path("brandId").asText())) {
                    out.put(b.path("id").asText(), b);
                }
            }
        }
        return StubServer.reply("brandList", out.values());
    }

    private Object countrySearchList(StubServer.Call c) {
        Map<String, JsonNode> out = new LinkedHashMap<>();
        for (ObjectNode g : matching(c)) {
            for (JsonNode k : data.path("countries")) {
                if (k.path("countryId").asText().equals(g.path("countryId").asText())) {
                    out.put(k.path("countryId").asText(), k);
                }
            }
        }
        return StubServer.reply("country", out.values());
    }

    /** The leaf categories that hold matching goods (state 1, the demand hall: all leaves of the category). */
    private Object categorySearchList(StubServer.Call c) {
        Set<Long> used = new HashSet<>();
        for (ObjectNode g : matching(c)) {
            used.add(g.path("categoryId").asLong());
        }
        long categoryId = c.number("categoryId", 0);
        Set<Long> cats = categoryId == 0 ? null : under(categoryId);
        List<Map<String, Object>> out = new ArrayList<>();
        leaves(data.path("categories"), cat -> c.number("state", 0) == 1
                ? cats == null || cats.contains(cat.path("id").asLong())
                : used.contains(cat.path("id").asLong()), out);
        return StubServer.reply("categoryList", out);
    }

    private void leaves(JsonNode list, Predicate<JsonNode> ok, List<Map<String, Object>> out) {
        for (JsonNode cat : list) {
            if (cat.path("categoryList").size() == 0 && ok.test(cat)) {
                out.add(StubServer.reply("categoryId", cat.path("id").asText(), "name", cat.path("name").asText()));
            }
            leaves(cat.path("categoryList"), ok, out);
        }
    }

    private Object goodInfo(StubServer.Call c) throws StubServer.Refusal {
        ObjectNode g = byId(c.text("id"));
        if (g == null) {
            throw new StubServer.Refusal(3001, "Goods not found");
        }
        ObjectNode equipment = StubServer.JSON.createObjectNode();
        equipment.put("id", g.path("goodsId").asText());
        equipment.put("name", g.path("title").asText());
        equipment.put("count", g.path("count").asInt());
        equipment.put("brandName", g.path("brandName").asText());
        equipment.put("descrition", g.path("description").asText());
        equipment.put("tranType", g.path("tradeType").asInt());
        equipment.put("propertiesType", g.path("propertiesType").asInt(2));
        equipment.put("categoryId", g.path("categoryId").asLong());
        equipment.put("price", g.path("price").asText());
        equipment.put("produceDate", g.path("produceDate").asText());
        ArrayNode imageUrls = StubServer.JSON.createArrayNode();
        g.path("images").forEach(name -> imageUrls.add(server.baseUrl + "/guest/file/" + name.asText()));
        equipment.set("imageUrls", imageUrls);
        equipment.set("parmer", StubServer.JSON.createObjectNode().set("parameters", g.path("params")));
        ArrayNode equipmentList = StubServer.JSON.createArrayNode().add(equipment);
        return StubServer.reply("goodsId", g.path("goodsId").asLong(), "goodscode", g.path("goodsCode").asText(),
                "submitTime", g.path("createdAt").asText(), "areaInfo", g.path("address").asText(),
                "userMainId", g.path("userMainId").asLong(), "equipmentList", equipmentList,
                "isCollect", withCollect(g, c.user).path("isCollect").asInt());
    }

    /** Other goods of the recommended category. */
    private Object recommend(StubServer.Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode o : items) {
            if (o.path("categoryId").asText().equals(c.text("recommendcategory"))
                    && !o.path("goodsId").asText().equals(c.text("goodsId"))) {
                out.add(withCollect(o, c.user).put("goodsCount", o.path("count").asInt()));
            }
        }
        return StubServer.reply("goodsList", page(out, c.number("page", 0), c.number("pageSize", 10)));
    }

    private Object submitPartner(StubServer.Call c) throws StubServer.Refusal {
        for (String field : new String[]{"name", "mobile", "email"}) {
            if (c.text(field) == null || c.text(field).trim().isEmpty()) {
                throw new StubServer.Refusal(3003, "Missing " + field);
            }
        }
        partners.add(c.body);
        return null;
    }

    /** Puts one more of the goods in the user's cart. */
    public Object addToCart(Accounts.User u, long goodsId) throws StubServer.Refusal {
        ObjectNode g = byId(String.valueOf(goodsId));
        if (g == null) {
            throw new StubServer.Refusal(3001, "Goods not found");
        }
        for (CartRow r : cart) {
            if (r.userId == u.userId && r.goods.path("goodsId").asLong() == goodsId) {
                r.goods.put("goodsCount", r.goods.path("goodsCount").asInt() + 1);
                return null;
            }
        }
        CartRow r = new CartRow();
        r.userId = u.userId;
        r.goods = g.deepCopy();
        r.goods.put("cartId", String.valueOf(++lastCartId));
        r.goods.put("goodsCount", 1);
        cart.add(r);
        return null;
    }

    /** The ids the user has collected, of one type (0 goods, 1 posts). */
    public Set<String> collected(Accounts.User u, int type) {
        Set<String> ids = new HashSet<>();
        String prefix = u.userId + ":" + type + ":";
        for (String key : collected) {
            if (key.startsWith(prefix)) {
                ids.add(key.substring(prefix.length()));
            }
        }
        return ids;
    }

    /** operate 1 collects the ids, 0 cancels; type 0 goods (default), 1 posts. */
    private Object collect(StubServer.Call c) throws StubServer.Refusal {
        String ids = c.text("id");
        if (ids == null || ids.isEmpty()) {
            throw new StubServer.Refusal(3002, "Nothing chosen");
        }
        for (String id : ids.split(",")) {
            String key = c.user.userId + ":" + c.number("type", 0) + ":" + id;
            if (c.number("operate", 1) == 1) {
                collected.add(key);
            } else {
                collected.remove(key);
            }
        }
        return null;
    }
}
