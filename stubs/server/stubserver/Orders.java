// Stand-in for the app's server: helper areas, each user's clients and ask-price orders, in memory;
// areas come from catalogue.json "helperAreas".
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Orders {

    /** Order states: 0 pending, 1 awaiting review, 2 passed, 3 rejected, 4 closed. */
    public static final int PENDING = 0, REVIEW = 1, PASSED = 2, REJECTED = 3, CLOSED = 4;

    private final StubServer server;
    private final List<ObjectNode> customers = new ArrayList<>();
    /** Every order, with its owner's "userId" and "state". */
    public final List<ObjectNode> orders = new ArrayList<>();
    private long lastId;

    Orders(StubServer server) {
        this.server = server;
        server.on("helper/helperAreaList", this::areaList);
        server.on("guest/helperAreaList", this::areaList);
        server.on("user/myCustomerList", c -> StubServer.reply("customerList", customers(c.user)));
        server.on("user/addCustomer", this::addCustomer);
        server.on("user/deleteCustomer", c -> {
            customers.remove(customer(c.user, c.number("customerId", 0)));
            return null;
        });
        server.on("order/submitOrder", this::submit);
        server.on("order/orderInfo", c -> order(c.number("orderId", 0)));
        server.on("order/modifyOrder", this::modify);
        server.on("supplyDemand/operateVerify", this::operate);
        server.on("supplyDemand/closeEquipment", this::closeEquipment);
    }

    private Object areaList(StubServer.Call c) {
        ArrayNode out = StubServer.JSON.createArrayNode();
        for (JsonNode a : server.catalogue("helperAreas")) {
            ObjectNode o = out.addObject();
            o.setAll((ObjectNode) a);
            o.remove("tradeTypes");
            if (c.number("haveProvinces", 0) != 1) {
                o.remove("areas");
            }
        }
        return StubServer.reply("areaList", out);
    }

    public List<ObjectNode> customers(Accounts.User u) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode o : customers) {
            if (o.path("userId").asLong() == u.userId) {
                out.add(o);
            }
        }
        return out;
    }

    private ObjectNode customer(Accounts.User u, long customerId) throws StubServer.Refusal {
        for (ObjectNode o : customers(u)) {
            if (o.path("customerId").asLong() == customerId) {
                return o;
            }
        }
        throw new StubServer.Refusal(5001, "Customer not found");
    }

    /** Adds a client, or renames one when customerId is given; the area's trade types go with it. */
    private Object addCustomer(StubServer.Call c) throws StubServer.Refusal {
        String name = c.text("customerName");
        if (name == null || name.trim().isEmpty()) {
            throw new StubServer.Refusal(5002, "Customer name is empty");
        }
        if (c.number("customerId", 0) != 0) {
            customer(c.user, c.number("customerId", 0)).put("customerName", name);
            return null;
        }
        return addCustomer(c.user, name, c.text("customerArea"));
    }

    /** A new client of the user in the area ("country,province"); tests add them too. */
    public ObjectNode addCustomer(Accounts.User u, String name, String area) throws StubServer.Refusal {
        JsonNode helperArea = null;
        for (JsonNode a : server.catalogue("helperAreas")) {
            if (area != null && a.path("areaName").asText().equals(area.split(",")[0])) {
                helperArea = a;
            }
        }
        if (helperArea == null) {
            throw new StubServer.Refusal(5003, "No service in this area");
        }
        ObjectNode o = StubServer.JSON.createObjectNode();
        o.put("userId", u.userId);
        o.put("customerId", ++lastId);
        o.put("customerName", name);
        o.put("customerArea", area);
        o.put("tradeTypes", helperArea.path("tradeTypes").asText());
        customers.add(o);
        return o;
    }

    /** A new order of the chosen client and goods (awaiting review); its goods leave the cart. */
    private Object submit(StubServer.Call c) throws StubServer.Refusal {
        ObjectNode customer = customer(c.user, c.number("customerId", 0));
        JsonNode carts = c.body.path("cartList");
        if (carts.size() == 0) {
            throw new StubServer.Refusal(5004, "No goods chosen");
        }
        ObjectNode order = StubServer.JSON.createObjectNode();
        order.put("userId", c.user.userId);
        order.put("orderId", ++lastId);
        order.put("orderNo", "XJ" + (100000 + lastId));
        order.put("state", REVIEW);
        order.put("submitTime", String.valueOf(System.currentTimeMillis()));
        ArrayNode goodsList = order.putArray("goodsList");
        Set<String> goodsIds = new HashSet<>();
        for (JsonNode cart : carts) {
            JsonNode g = server.goods.byId(cart.path("goodsId").asText());
            if (g == null) {
                throw new StubServer.Refusal(3001, "Goods not found");
            }
            ObjectNode item = goodsList.addObject();
            item.setAll((ObjectNode) g);
            item.put("cartId", String.valueOf(++lastId));
            goodsIds.add(g.path("goodsId").asText());
        }
        order.setAll(fields(c, customer));
        update(order, carts);
        orders.add(order);
        server.carts.removeGoods(c.user, goodsIds);
        server.profile.award(c.user, 6);
        return null;
    }

    /** The client and contact fields of a submit or modify. */
    private ObjectNode fields(StubServer.Call c, ObjectNode customer) {
        ObjectNode o = StubServer.JSON.createObjectNode();
        o.put("customerId", customer.path("customerId").asLong());
        o.put("customerName", customer.path("customerName").asText());
        o.put("customerArea", customer.path("customerArea").asText());
        o.put("tradeTypes", customer.path("tradeTypes").asText());
        for (String f : new String[]{"nickName", "mobile", "email"}) {
            o.put(f, c.text(f));
        }
        return o;
    }

    /** Count, trade type and project info of each goods, from the request's cartList. */
    private static void update(ObjectNode order, JsonNode carts) {
        for (JsonNode cart : carts) {
            for (JsonNode g : order.path("goodsList")) {
                if (g.path("goodsId").asText().equals(cart.path("goodsId").asText())) {
                    ((ObjectNode) g).put("goodsCount", cart.path("count").asInt(1));
                    ((ObjectNode) g).put("tradeType", cart.path("tradeType").asInt());
                    ((ObjectNode) g).set("info", cart.path("info").isObject() ? cart.get("info") : StubServer.JSON.createObjectNode());
                }
            }
        }
    }

    public ObjectNode order(long orderId) throws StubServer.Refusal {
        for (ObjectNode o : orders) {
            if (o.path("orderId").asLong() == orderId) {
                return o;
            }
        }
        throw new StubServer.Refusal(5005, "Order not found");
    }

    private Object modify(StubServer.Call c) throws StubServer.Refusal {
        ObjectNode order = order(c.number("orderId", 0));
        Accounts.User owner = new Accounts.User();
        owner.userId = order.path("userId").asLong();
        order.setAll(fields(c, customer(owner, c.number("customerId", 0))));
        update(order, c.body.path("cartList"));
        return null;
    }

    /** Type 3 (ask-price order): operate 1 passes, 2 closes with a reason, 3 submits it on, 4 deletes. */
    private Object operate(StubServer.Call c) throws StubServer.Refusal {
        if (c.number("type", 0) != 3) {
            throw new StubServer.Refusal(5006, "Unknown type");
        }
        ObjectNode order = order(c.number("id", 0));
        int state = order.path("state").asInt();
        switch ((int) c.number("operate", 0)) {
            case 1:
            case 3:
                if (state != (c.number("operate", 0) == 1 ? REVIEW : PASSED)) {
                    throw new StubServer.Refusal(5007, "The order's state has changed");
                }
                order.put("state", c.number("operate", 0) == 1 ? PASSED : PENDING);
                break;
            case 2: // under review it is rejected, later closed
                if (c.text("reason") == null || c.text("reason").isEmpty()) {
                    throw new StubServer.Refusal(5008, "Reason is empty");
                }
                order.put("state", state == REVIEW ? REJECTED : CLOSED);
                order.put(state == REVIEW ? "rejectReason" : "closeReason", c.text("reason"));
                if (state != REVIEW) {
                    order.put("closeTime", String.valueOf(System.currentTimeMillis()));
                }
                break;
            case 4:
                orders.remove(order);
                break;
            default:
                throw new StubServer.Refusal(5006, "Unknown operate");
        }
        return null;
    }

    /** Closes goods of an order (equipmentIds: their cartIds) with a reason. */
    private Object closeEquipment(StubServer.Call c) throws StubServer.Refusal {
        ObjectNode order = order(c.number("id", 0));
        Set<String> ids = new HashSet<>(Arrays.asList(String.valueOf(c.text("equipmentIds")).split(",")));
        for (JsonNode g : order.path("goodsList")) {
            if (ids.contains(g.path("cartId").asText())) {
                ((ObjectNode) g).put("valid", 4);
                ((ObjectNode) g).put("closeReason", c.text("reason"));
            }
        }
        return null;
    }
}
