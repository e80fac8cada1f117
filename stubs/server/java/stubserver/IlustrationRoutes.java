package stubserver;

import static stubserver.KprRoutes.money;
import static stubserver.KprRoutes.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.StringJoiner;
import java.util.TreeSet;

/**
 * The unit illustration: a cluster's units on a grid of blocks (the units' names as columns, their
 * statuses as colours) with its legend, a block's floor-plan page and a unit's status; the payment
 * terms offered on a unit, and a unit's payment illustration for a term (prices after the term's
 * discount and a room discount, the payment schedule and, for a KPR term, the banks' offers),
 * computed from the unit's price and the term; and sending an illustration to friends.
 */
public class IlustrationRoutes implements StubServer.Routes {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** The comma lists of a grid row, one entry per column. */
    private static final String[] CELL_LISTS = {"unitMaping", "productRefList", "unitStatusList", "unitRefList",
            "productNameList", "color"};

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        store = server.store();
        store.load("seed-ilustration.json");
        String u = StubServer.U;

        // The available units, narrowed by unit number (keyword) and product when sent; the sales
        // discount is the best discount of the project's terms.
        server.on(u, "getListPaymentIlustrationSvc_v2", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject unit : inCluster("ilusUnits", req)) {
                String productRef = Store.text(unit, "productRef");
                if ("A".equals(Store.text(unit, "unitStatus")) && Store.text(unit, "unitNo").contains(req.p("keyword"))
                        && (req.p("productRef").isEmpty() || req.p("productRef").equals(productRef))) {
                    double price = num(unit, "price");
                    double discount = 0;
                    for (JsonObject term : store.where("paymentTerms", "projectRef", req.p("projectRef"))) {
                        discount = Math.max(discount, price * num(term, "discount") / 100);
                    }
                    list.add(Store.json("unitNo", Store.text(unit, "unitNo"), "productName", productName(productRef),
                            "area", Store.text(unit, "area"), "priceInc", "IDR " + money(price),
                            "salesDisc", plain(discount), "netPrice", plain(price - discount)));
                }
            }
            return list;
        });

        server.on(u, "getClusterInfoSvc_v2", req -> {
            JsonObject cluster = store.find("clusters", "clusterRef", in(req, "clusterRef"));
            if (cluster == null) {
                return status(404, "Cluster not found");
            }
            JsonObject info = status(200, "OK");
            info.addProperty("clusterDescription", Store.text(cluster, "clusterDescription"));
            return info;
        });

        server.on(u, "getListUnitSvc", req -> {
            JsonArray list = new JsonArray();
            for (String column : columns(req)) {
                list.add(Store.json("unitName", column));
            }
            return list;
        });

        // Per block, its unit in each column; a column where the block has none gets " ".
        server.on(u, "getListBlockProductColorSvc", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject block : inCluster("ilusBlocks", req)) {
                String blockName = Store.text(block, "blockName");
                StringJoiner[] cells = new StringJoiner[CELL_LISTS.length];
                for (int i = 0; i < cells.length; i++) {
                    cells[i] = new StringJoiner(",");
                }
                for (String column : columns(req)) {
                    String[] values = {" ", " ", " ", " ", " ", " "};
                    for (JsonObject unit : inCluster("ilusUnits", req)) {
                        if (blockName.equals(Store.text(unit, "blockName")) && column.equals(unitName(unit))) {
                            String status = Store.text(unit, "unitStatus");
                            values = new String[]{Store.text(unit, "unitNo"), Store.text(unit, "productRef"), status,
                                    Store.text(unit, "unitRef"), productName(Store.text(unit, "productRef")),
                                    Store.text(store.find("ilusColors", "unitStatus", status), "color")};
                        }
                    }
                    for (int i = 0; i < cells.length; i++) {
                        cells[i].add(values[i]);
                    }
                }
                String floorPlan = Store.text(block, "viewFloorPlan");
                JsonObject row = Store.json("blockName", blockName, "viewFloorPlan", floorPlan, "viewFloorPlanUrl",
                        "1".equals(floorPlan) ? server.base() + StubServer.ASSETS + "/floorPlan.aspx?pr="
                                + req.p("projectRef") + "&cl=" + req.p("clusterRef") + "&block=" + blockName : "");
                for (int i = 0; i < cells.length; i++) {
                    row.addProperty(CELL_LISTS[i], cells[i].toString());
                }
                list.add(row);
            }
            return list;
        });

        server.on(u, "getDiagramColorSvc", req -> {
            JsonArray colors = new JsonArray();
            for (JsonElement color : store.table("ilusColors")) {
                colors.add(Store.json("color", Store.text(color.getAsJsonObject(), "color"),
                        "colorName", Store.text(color.getAsJsonObject(), "colorName")));
            }
            return Store.json("data", colors);
        });

        // The unit counts of each block (of the one block named, when one is).
        server.on(u, "getListUnitMapingSvc", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject block : inCluster("ilusBlocks", req)) {
                if (req.p("blockName").isEmpty() || req.p("blockName").equals(Store.text(block, "blockName"))) {
                    int available = 0;
                    int sold = 0;
                    for (JsonObject unit : inCluster("ilusUnits", req)) {
                        if (Store.text(block, "blockName").equals(Store.text(unit, "blockName"))) {
                            available += "A".equals(Store.text(unit, "unitStatus")) ? 1 : 0;
                            sold += "S".equals(Store.text(unit, "unitStatus")) ? 1 : 0;
                        }
                    }
                    list.add(Store.json("countAvailable", available, "countSold", sold));
                }
            }
            return list;
        });

        // A block's units as buttons that hand the unit to the app's JavaScript interface.
        server.on(StubServer.ASSETS, "floorPlan.aspx", req -> {
            StringBuilder html = new StringBuilder("<html><body><h3>Block " + req.p("block") + "</h3>");
            for (JsonObject unit : store.where("ilusUnits", "clusterRef", req.p("cl"))) {
                if (req.p("block").equals(Store.text(unit, "blockName"))) {
                    String color = Store.text(store.find("ilusColors", "unitStatus", Store.text(unit, "unitStatus")), "color");
                    html.append("<button style=\"background:").append(color).append("\" onclick=\"Android.tagUnitClicked('")
                            .append(String.join("','", req.p("cl"), req.p("block"), Store.text(unit, "unitRef"),
                                    Store.text(unit, "unitNo"), Store.text(unit, "productRef")))
                            .append("')\">").append(Store.text(unit, "unitNo")).append("</button>");
                }
            }
            return new StubServer.Reply(200, "text/html; charset=utf-8",
                    html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });

        server.on(u, "getUnitStatusSVC", req -> {
            JsonObject unit = unit(in(req, "projectRef"), in(req, "unitRef"));
            JsonObject answer = status(200, "OK");
            answer.add("data", Store.json("unitStatus", Store.text(unit, "unitStatus")));
            return answer;
        });

        // The unit's sheet, its images, and each term of the project with the unit's price on it.
        server.on(u, "getIlustrationPaymentTermDiscRoomSvc", req -> {
            JsonObject unit = unit(req.p("projectRef"), req.p("unitRef"));
            if (unit == null) {
                return status(404, "Unit not found");
            }
            double price = num(unit, "price");
            double discRoom = 0;
            JsonArray terms = new JsonArray();
            for (JsonObject term : store.where("paymentTerms", "projectRef", req.p("projectRef"))) {
                discRoom = Math.max(discRoom, num(term, "discRoomPrice"));
                terms.add(Store.json("termRef", Store.text(term, "termRef"), "termNo", Store.text(term, "termNo"),
                        "termName", Store.text(term, "termName"), "discount", "Discount " + Store.text(term, "discount") + "%",
                        "downPayment", "DP " + Store.text(term, "dpPercent") + "%", "priceIncTerm", money(price),
                        "netPrice", "IDR " + money(price * (1 - num(term, "discount") / 100)),
                        "finType", Store.text(term, "finType"), "dpNo", Store.text(term, "dpCount"),
                        "discRoomPrice", Store.text(term, "discRoomPrice")));
            }
            JsonObject data = unitInfo(unit);
            JsonObject project = store.find("projects", "projectRef", req.p("projectRef"));
            data.addProperty("specialEnquiries", Store.text(unit, "specialEnquiries"));
            data.addProperty("bookingContact", Store.text(project, "bookingContact"));
            data.addProperty("viewName", Store.text(unit, "viewName"));
            data.addProperty("facingName", Store.text(unit, "facingName"));
            data.addProperty("discRoom", plain(discRoom));
            JsonArray images = new JsonArray();
            for (JsonObject image : store.where("productImages", "productRef", Store.text(unit, "productRef"))) {
                images.add(image);
            }
            JsonObject answer = status(200, "OK");
            answer.add("data", data);
            answer.add("productImage", images);
            answer.add("dataList", terms);
            return answer;
        });

        server.on(u, "getIlustrationPaymentTermSvc", req -> {
            JsonObject unit = unit(req.p("projectRef"), req.p("unitRef"));
            if (unit == null) {
                return status(404, "Unit not found");
            }
            JsonObject answer = status(200, "OK");
            answer.add("data", unitInfo(unit));
            return answer;
        });

        server.on(u, "getIlustrationPaymentIncDiscSvc_v2", req -> illustration(req, amount(req.p("discRoomPrice")), LocalDate.now()));
        server.on(u, "getIlustrationPaymentSvc", req -> illustration(req, 0, LocalDate.now()));

        // The illustration's schedule (and KPR offers) follow the message to each address.
        server.on(StubServer.P, "sendToFriendForProjectIncDiscRoom", req -> {
            JsonObject illustration = illustration(req, amount(req.p("discRoomPrice")), LocalDate.now());
            if (illustration.get("status").getAsInt() != 200) {
                return illustration;
            }
            List<String> to = KprRoutes.parts(req.p("sendToFriendEmail"));
            String invalid = KprRoutes.invalidAddress(to);
            if (invalid != null || to.isEmpty()) {
                return status(400, to.isEmpty() ? "No email address given" : "Invalid email address: " + invalid);
            }
            StringBuilder body = new StringBuilder(req.p("sendToFriendMessage"));
            for (JsonElement row : illustration.getAsJsonArray("dataSchedule")) {
                JsonObject line = row.getAsJsonObject();
                body.append('\n').append(String.join("  ", Store.text(line, "schedule"), Store.text(line, "dueDate"),
                        Store.text(line, "amount")));
            }
            if (illustration.has("dataKalkulator") && !req.p("KPRYear").isEmpty()) {
                for (JsonElement offer : illustration.getAsJsonArray("dataKalkulator")) {
                    body.append("\nKPR ").append(req.p("KPRYear")).append(" Tahun, ")
                            .append(Store.text(offer.getAsJsonObject(), "bankName")).append(": ")
                            .append(Store.text(offer.getAsJsonObject(), "installment"));
                }
            }
            store.table("ilusSentMails").add(Store.json("memberRef", req.p("memberRef"), "to", String.join(",", to),
                    "unitRef", req.p("unitRef"), "termRef", req.p("termRef"), "body", body.toString()));
            return status(200, "Illustration sent to " + String.join(", ", to));
        });
    }

    /**
     * A unit's illustration on a term: the price less the term's discount and the room discount;
     * the booking fee now, the down payment (a percent of that net price, less the booking fee) in
     * monthly parts, then the rest: at once (cash, finType 1), in monthly installments (finType 3)
     * or as the KPR loan (finType 2), for which each bank's offer over the term's tenor is given. The
     * booking fee is due on the start day, the parts after it month by month.
     */
    JsonObject illustration(StubServer.Req req, double discRoom, LocalDate today) {
        JsonObject unit = unit(req.p("projectRef"), req.p("unitRef"));
        JsonObject term = null;
        for (JsonObject row : store.where("paymentTerms", "termRef", req.p("termRef"))) {
            term = Store.text(row, "projectRef").equals(req.p("projectRef")) ? row : term;
        }
        if (unit == null || term == null) {
            return status(404, "Unit or payment term not found");
        }
        double price = num(unit, "price");
        double discount = price * num(term, "discount") / 100;
        double net = price - discount - discRoom;
        double bookingFee = num(term, "bookingFee");
        double downPayment = num(term, "dpPercent") > 0 ? net * num(term, "dpPercent") / 100 - bookingFee : 0;
        double rest = net - bookingFee - downPayment;
        int parts = (int) num(term, "dpCount");
        JsonArray schedule = new JsonArray();
        schedule.add(payment("Booking Fee", today, bookingFee));
        for (int i = 1; i <= parts; i++) {
            schedule.add(payment("DP " + i, today.plusMonths(i), downPayment / parts));
        }
        String finType = Store.text(term, "finType");
        int installments = "3".equals(finType) ? (int) num(term, "numOfInst") : 1;
        for (int i = 1; i <= installments; i++) {
            String name = "3".equals(finType) ? "Cicilan " + i : "2".equals(finType) ? "KPR" : "Pelunasan";
            schedule.add(payment(name, today.plusMonths(parts + i), rest / installments));
        }
        JsonObject answer = status(200, "OK");
        answer.add("dataPrice", Store.json("paymentTerm", Store.text(term, "termName"), "priceInc", "IDR " + money(price),
                "discPercent", Store.text(term, "discount") + "%", "discAmt", money(discount),
                "netPrice", money(price - discount), "termCondition", Store.text(term, "termCondition"),
                "discRoomPrice", plain(discRoom), "netPriceInVat", plain(net)));
        answer.add("propertyInfo", unitInfo(unit));
        answer.add("dataSchedule", schedule);
        if ("2".equals(finType)) {
            String years = Store.text(term, "kprYear");
            JsonArray offers = new JsonArray();
            for (JsonElement element : store.table("kprBanks")) {
                JsonObject bank = element.getAsJsonObject();
                JsonObject kpr = KprRoutes.calcKpr(Store.json("price", plain(rest), "uangMuka", "0", "angsuran", years,
                        "periodeFixed", Store.text(bank, "fixYear"), "bungaFixed", Store.text(bank, "interest"),
                        "bungaFloating", Store.text(bank, "floatInterest"))).getAsJsonObject("data");
                JsonObject offer = bank.deepCopy();
                offer.addProperty("installment", "IDR " + Store.text(kpr, "angsuranBungaFixed"));
                offer.addProperty("floatStr", "IDR " + Store.text(kpr, "angsuranBungaFloating"));
                offers.add(offer);
            }
            answer.addProperty("kprYear", years);
            answer.add("dataKalkulator", offers);
        }
        return answer;
    }

    /** The unit's sheet: project, category, product, unit number, area and price. */
    private JsonObject unitInfo(JsonObject unit) {
        JsonObject cluster = store.find("clusters", "clusterRef", Store.text(unit, "clusterRef"));
        return Store.json("propertys", Store.text(store.find("projects", "projectRef", Store.text(unit, "projectRef")), "projectName"),
                "category", Store.text(store.find("categories", "categoryRef", Store.text(cluster, "categoryRef")), "categoryDescription"),
                "product", productName(Store.text(unit, "productRef")), "unit", Store.text(unit, "unitNo"),
                "area", Store.text(unit, "area"), "priceInc", "IDR " + money(num(unit, "price")));
    }

    private static JsonObject payment(String schedule, LocalDate due, double amount) {
        return Store.json("schedule", schedule, "dueDate", due.format(DATE), "amount", money(amount));
    }

    /** The rows of the table in the cluster and project the request names. */
    private List<JsonObject> inCluster(String table, StubServer.Req req) {
        List<JsonObject> rows = store.where(table, "clusterRef", req.p("clusterRef"));
        rows.removeIf(row -> !Store.text(row, "projectRef").equals(req.p("projectRef")));
        return rows;
    }

    /** The grid's columns: the unit names of the cluster ("01" of unit "A-01"), each once, in order. */
    private TreeSet<String> columns(StubServer.Req req) {
        TreeSet<String> columns = new TreeSet<>();
        for (JsonObject unit : inCluster("ilusUnits", req)) {
            columns.add(unitName(unit));
        }
        return columns;
    }

    private JsonObject unit(String projectRef, String unitRef) {
        JsonObject unit = store.find("ilusUnits", "unitRef", unitRef);
        return unit != null && Store.text(unit, "projectRef").equals(projectRef) ? unit : null;
    }

    private String productName(String productRef) {
        return Store.text(store.find("products", "productRef", productRef), "titleProduct");
    }

    private static String unitName(JsonObject unit) {
        String unitNo = Store.text(unit, "unitNo");
        return unitNo.substring(unitNo.indexOf('-') + 1);
    }

    /** A field of the JSON_IN the request sends. */
    private static String in(StubServer.Req req, String field) {
        return Store.text(JsonParser.parseString(req.p("JSON_IN")).getAsJsonObject(), field);
    }

    private static double num(JsonObject row, String field) {
        return amount(Store.text(row, field));
    }

    /** An amount as text ("10000000", "1.0E7", "" for none). */
    static double amount(String text) {
        return text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
    }

    private static String plain(double value) {
        return String.valueOf(Math.round(value));
    }
}
