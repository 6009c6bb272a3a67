// Stand-in for the app's server: listing and emptying each user's cart, whose rows Goods keeps
// (Goods adds to the cart and collects).
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Carts {

    private final StubServer server;

    Carts(StubServer server) {
        this.server = server;
        server.on("cart/cartList", c -> StubServer.reply("cartList", list(c.user)));
        server.on("cart/deleteGoods", this::delete);
        server.on("user/myCartCount", c -> StubServer.reply("cartCount", count(c.user)));
    }

    public List<ObjectNode> list(Accounts.User u) {
        List<ObjectNode> out = new ArrayList<>();
        for (Goods.CartRow r : server.goods.cart) {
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
        server.goods.cart.removeIf(r -> r.userId == u.userId && goodsIds.contains(r.goods.path("goodsId").asText()));
    }

    private Object delete(StubServer.Call c) throws StubServer.Refusal {
        String ids = c.text("cartId");
        if (ids == null || ids.isEmpty()) {
            throw new StubServer.Refusal(3002, "No goods chosen");
        }
        Set<String> cartIds = new HashSet<>(Arrays.asList(ids.split(",")));
        server.goods.cart.removeIf(r -> r.userId == c.user.userId && cartIds.contains(r.goods.path("cartId").asText()));
        return null;
    }
}
