// Stand-in for the app's server: each user's cart and collection, in memory; goods come from catalogue.json "cart".
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Carts {

    /** One cart row: a copy of the goods with cartId and goodsCount. */
    private static class Row {
        long userId;
        ObjectNode goods;
    }

    private final StubServer server;
    private final List<Row> rows = new ArrayList<>();
    private final Set<String> collected = new HashSet<>();
    private long lastCartId;

    Carts(StubServer server) {
        this.server = server;
        server.on("cart/addGoods", c -> add(c.user, c.number("goodsId", 0)));
        server.on("cart/cartList", c -> StubServer.reply("cartList", list(c.user)));
        server.on("cart/deleteGoods", this::delete);
        server.on("user/myCartCount", c -> StubServer.reply("cartCount", count(c.user)));
        server.on("common/collect", this::collect);
    }

    /** The catalogue's goods of that id, or null. */
    public JsonNode goods(String goodsId) {
        for (JsonNode g : server.catalogue("cart")) {
            if (g.path("goodsId").asText().equals(goodsId)) {
                return g;
            }
        }
        return null;
    }

    /** Puts one more of the goods in the user's cart. */
    public Object add(Accounts.User u, long goodsId) throws StubServer.Refusal {
        JsonNode g = goods(String.valueOf(goodsId));
        if (g == null) {
            throw new StubServer.Refusal(3001, "Goods not found");
        }
        for (Row r : rows) {
            if (r.userId == u.userId && r.goods.path("goodsId").asLong() == goodsId) {
                r.goods.put("goodsCount", r.goods.path("goodsCount").asInt() + 1);
                return null;
            }
        }
        Row r = new Row();
        r.userId = u.userId;
        r.goods = g.deepCopy();
        r.goods.put("cartId", String.valueOf(++lastCartId));
        r.goods.put("goodsCount", 1);
        rows.add(r);
        return null;
    }

    public List<JsonNode> list(Accounts.User u) {
        List<JsonNode> out = new ArrayList<>();
        for (Row r : rows) {
            if (r.userId == u.userId) {
                out.add(r.goods);
            }
        }
        return out;
    }

    private long count(Accounts.User u) {
        long n = 0;
        for (JsonNode g : list(u)) {
            n += g.path("goodsCount").asLong();
        }
        return n;
    }

    /** Removes the user's rows of the given goods ids (after an order is sent). */
    public void removeGoods(Accounts.User u, Set<String> goodsIds) {
        rows.removeIf(r -> r.userId == u.userId && goodsIds.contains(r.goods.path("goodsId").asText()));
    }

    private Object delete(StubServer.Call c) throws StubServer.Refusal {
        String ids = c.text("cartId");
        if (ids == null || ids.isEmpty()) {
            throw new StubServer.Refusal(3002, "No goods chosen");
        }
        Set<String> cartIds = new HashSet<>(Arrays.asList(ids.split(",")));
        rows.removeIf(r -> r.userId == c.user.userId && cartIds.contains(r.goods.path("cartId").asText()));
        return null;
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

    /** The ids the user collected, of type 0 goods or 1 posts. */
    public Set<String> collected(Accounts.User u, int type) {
        Set<String> out = new LinkedHashSet<>();
        String prefix = u.userId + ":" + type + ":";
        for (String k : collected) {
            if (k.startsWith(prefix)) {
                out.add(k.substring(prefix.length()));
            }
        }
        return out;
    }
}
