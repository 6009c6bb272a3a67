// Stand-in for the app's server: the online enterprise show, i.e. the goods on sale of the show's companies
// (catalogue.json "enterprise").
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Enterprise {

    /** The user ids of the companies on show. */
    public final Set<Long> companies = new HashSet<>();
    /** The goods on sale, shared with the goods actions. */
    public final List<ObjectNode> goods;

    Enterprise(StubServer server) {
        JsonNode data = server.catalogue("enterprise");
        data.path("companies").forEach(id -> companies.add(id.asLong()));
        goods = server.goods.items;
        server.on("guest/companyGoodsAuction", this::companyGoods);
    }

    /** The goods that the show's companies sell, newest first. */
    private Object companyGoods(StubServer.Call c) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode g : goods) {
            if (companies.contains(g.path("userMainId").asLong())) {
                found.add(g);
            }
        }
        found.sort(Comparator.comparing((ObjectNode g) -> g.path("createdAt").asText()).reversed());
        return StubServer.reply("goodsList", found);
    }
}
