package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * NUP orders: a project's NUP terms and survey lookups, customers (search and registration),
 * uploaded documents, saving an order for a customer, its payment type and its payment by bank
 * transfer (banks, the project's accounts), and the member's unpaid and paid orders.
 * An order is unpaid ("1") when saved and paid ("4") once its transfer is sent.
 * The card / virtual-account gateway is a billing service: its stand-in answers that the order is not paid.
 */
public class NupRoutes implements StubServer.Routes {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final String UNPAID = "1";
    private static final String PAID = "4";
    private static final String BANK_TRANSFER = "7";
    private static final String[] ORDER_FIELDS = {"dbMasterRef", "projectRef", "nupOrderCode", "buyDate",
            "paymentTypeName", "qty", "ppAmt", "totalAmt", "nupOrderDetailRef", "nupOrderStatus", "customerName",
            "projectName", "nupOrderRef"};
    private static final String[] CUSTOMER_FIELDS = {"customerNIK", "customerHP", "customerPHONE", "customerEMAIL",
            "customerADDRESS", "customerNPWP", "fileCodeKtp", "fileCodeNpwp"};
    private static final String[] LOOKUPS = {"surveyUnitType", "surveyPaymentTerm", "surveyUnitView", "surveyUnitFloor"};

    private Store store;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        store = server.store();
        store.load("seed-nup.json");
        String u = StubServer.U;
        String p = StubServer.P;

        // 200 with terms to accept; 201 when the project has none.
        server.on(u, "getTermAndConditionNUPSvc", req -> {
            JsonObject terms = store.find("nupTerms", "projectRef", req.p("projectRef"));
            String text = Store.text(terms, "termAndCondition");
            return Store.json("status", text.isEmpty() ? 201 : 200, "message", text.isEmpty() ? "No terms" : "OK",
                    "isEditNUPAmt", terms == null ? "0" : Store.text(terms, "isEditNUPAmt"), "termAndCondition", text);
        });

        // The customers whose name holds the typed one and who were born on the date.
        server.on(u, "searchCustomerSvc_v2", req -> {
            JsonArray found = new JsonArray();
            String name = req.p("customerName").trim().toLowerCase(Locale.ROOT);
            for (JsonObject customer : store.where("customers", "birthDate", req.p("birthDate"))) {
                if (!name.isEmpty() && Store.text(customer, "customerName").toLowerCase(Locale.ROOT).contains(name)) {
                    found.add(Store.json("memberCustomerRef", Store.text(customer, "memberCustomerRef"),
                            "customerName", Store.text(customer, "customerName"), "birthDate", req.p("birthDate")));
                }
            }
            return found;
        });

        server.on(u, "registerNewCustomerSvc_v2", req -> {
            String name = req.p("customerName").trim();
            if (name.isEmpty() || !validDate(req.p("birthDate"))) {
                return Store.json("status", 201, "message", "Enter the customer's full name and birth date");
            }
            for (JsonObject customer : store.where("customers", "birthDate", req.p("birthDate"))) {
                if (Store.text(customer, "customerName").equalsIgnoreCase(name)) {
                    return Store.json("status", 201, "message", name + " born " + req.p("birthDate") + " is registered already");
                }
            }
            JsonObject customer = newCustomer(name, req.p("birthDate"));
            return Store.json("status", 200, "message", name + " is registered",
                    "memberCustomerRef", Store.text(customer, "memberCustomerRef"), "customerName", name,
                    "birthDate", req.p("birthDate"));
        });

        // A document photo (Base64 with line breaks); its file code and the address it is shown at.
        server.on(u, "updateImageOrderSvc", req -> {
            byte[] image = decode(req.p("Image"));
            if (image.length == 0) {
                return Store.json("status", 201, "message", "The image could not be read", "fileCode", "", "urlDoc", "");
            }
            String fileCode = store.nextRef("documents", "fileCode");
            store.table("documents").add(Store.json("fileCode", fileCode, "docType", req.p("docType"),
                    "image", Base64.getEncoder().encodeToString(image)));
            return Store.json("status", 200, "message", "Uploaded", "fileCode", fileCode,
                    "urlDoc", server.base() + StubServer.ASSETS + "/displayImage.aspx?is=doc&fc=" + fileCode);
        });
        server.on(u, "GetLookupSurveyNUPSvc", req -> {
            JsonObject lookups = new JsonObject();
            for (String kind : LOOKUPS) {
                lookups.add(kind, new JsonArray());
            }
            for (JsonObject row : store.where("surveyLookups", "projectRef", req.p("projectRef"))) {
                String kind = Store.text(row, "kind");
                lookups.getAsJsonArray(kind).add(Store.json(kind + "Ref", Store.text(row, "ref"),
                        kind + "Name", Store.text(row, "name")));
            }
            return lookups;
        });

        server.on(u, "saveOrderNUPSvc_v2", req -> saveOrder(JsonParser.parseString(req.p("JSON_IN")).getAsJsonObject(),
                JsonParser.parseString(req.p("JSON_IN_CUST")).getAsJsonObject()));

        server.on(u, "GetPaymentMethodSvc", req -> rows(store.where("paymentMethods", "projectRef", req.p("projectRef"))));

        server.on(u, "updatePaymentTypeOrderSvc", req -> {
            JsonObject order = unpaidOrder(req);
            JsonObject method = order == null ? null : paymentMethod(order, req.p("paymentType"));
            if (order == null || method == null) {
                return Store.json("status", 201, "message", order == null ? "No unpaid NUP order " + req.p("nupOrderRef")
                        : "Payment type " + req.p("paymentType") + " is not offered");
            }
            if (!req.p("paymentType").equals(BANK_TRANSFER)) {
                // the card and virtual-account gateway is a billing service: its stand-in takes no payment
                return Store.json("status", 402, "message", "The payment gateway did not take the "
                        + Store.text(method, "paymentMethod") + " payment: " + Store.text(order, "nupOrderCode") + " is not paid.");
            }
            order.addProperty("paymentType", req.p("paymentType"));
            order.addProperty("paymentTypeName", Store.text(method, "paymentMethod"));
            return Store.json("status", 200, "message", Store.text(order, "nupOrderCode") + " is paid by "
                    + Store.text(method, "paymentMethod"));
        });

        server.on(u, "getListBankSvc", req -> store.table("banks"));
        server.on(u, "getProjectAccountBank", req -> rows(store.where("projectAccounts", "projectRef", req.p("projectRef"))));

        server.on(u, "savePaymentBankTransferSvc", req -> {
            JsonObject order = unpaidOrder(req);
            if (order == null) {
                return Store.json("status", 201, "message", "NUP order " + req.p("nupOrderRef") + " is not waiting for a payment");
            }
            if (req.p("bankRef").equals("0") || store.find("banks", "bankRef", req.p("bankRef")) == null
                    || decode(req.p("image")).length == 0) {
                return Store.json("status", 201, "message", "The bank or the receipt is missing");
            }
            store.table("nupPayments").add(Store.json("nupOrderRef", req.p("nupOrderRef"), "bankRef", req.p("bankRef"),
                    "accName", req.p("accName"), "accNumber", req.p("accNumber"), "receipt", req.p("image").replaceAll("\\s", "")));
            int paid = 0;
            for (JsonObject other : store.where("nupOrders", "projectRef", Store.text(order, "projectRef"))) {
                paid += Store.text(other, "nupOrderStatus").equals(PAID) ? 1 : 0;
            }
            order.addProperty("nupOrderStatus", PAID);
            order.addProperty("nupNo", String.format(Locale.ROOT, "NUP-%s-%04d", Store.text(order, "projectRef"), paid + 1));
            return Store.json("status", 200, "message", "The payment of " + Store.text(order, "nupOrderCode") + " is received");
        });

        server.on(p, "getUnpaidNUPForProjectSvc", req -> orders(req, UNPAID));
        server.on(p, "getPaidNUPForProjectSvc", req -> orders(req, PAID));
    }

    private static boolean validDate(String date) {
        try {
            LocalDate.parse(date, DATE);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Base64 as the app sends it (with line breaks); nothing when it is no Base64. */
    static byte[] decode(String base64) {
        try {
            return Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    private JsonObject newCustomer(String name, String birthDate) {
        JsonObject customer = Store.json("memberCustomerRef", store.nextRef("customers", "memberCustomerRef"),
                "customerName", name, "birthDate", birthDate);
        store.table("customers").add(customer);
        return customer;
    }

    /**
     * The order for the agent, its customer (the one named, or a new one) brought up to date; the
     * amount is the project's NUP amount unless the project lets it be edited.
     */
    private JsonObject saveOrder(JsonObject in, JsonObject cust) {
        JsonObject project = store.find("projects", "projectRef", Store.text(in, "projectRef"));
        String qty = Store.text(in, "NUPQty");
        String name = Store.text(cust, "customerName").trim();
        if (project == null || Store.text(project, "isNUP").equals("0")) {
            return Store.json("status", 201, "message", "This project has no NUP");
        }
        if (store.find("members", "memberRef", Store.text(in, "agentMemberRef")) == null || name.isEmpty()
                || !qty.matches("[1-9][0-9]*")) {
            return Store.json("status", 201, "message", "The agent, the customer's name or the number of NUPs is missing");
        }
        JsonObject terms = store.find("nupTerms", "projectRef", Store.text(in, "projectRef"));
        String amount = Store.text(terms, "isEditNUPAmt").equals("1") && Store.text(in, "nupAmt").matches("[0-9]+")
                ? Store.text(in, "nupAmt") : Store.text(project, "nupAmt");

        JsonObject customer = store.find("customers", "memberCustomerRef", Store.text(cust, "customerMemberRef"));
        if (customer == null) {
            customer = newCustomer(name, Store.text(cust, "customerBirthDate"));
        }
        for (String field : CUSTOMER_FIELDS) {
            if (!Store.text(cust, field).isEmpty()) {
                customer.addProperty(field, Store.text(cust, field));
            }
        }

        String ref = store.nextRef("nupOrders", "nupOrderRef");
        JsonObject order = Store.json("nupOrderRef", ref, "nupOrderDetailRef", ref,
                "nupOrderCode", "NUP/" + Store.text(project, "projectRef") + "/" + ref, "projectCode", Store.text(in, "projectCode"),
                "dbMasterRef", Store.text(project, "dbMasterRef"), "projectRef", Store.text(project, "projectRef"),
                "projectName", Store.text(project, "projectName"), "agentMemberRef", Store.text(in, "agentMemberRef"),
                "customerMemberRef", Store.text(customer, "memberCustomerRef"), "customerName", Store.text(customer, "customerName"),
                "buyDate", LocalDate.now().format(DATE), "qty", qty, "ppAmt", amount,
                "totalAmt", String.valueOf(Long.parseLong(amount) * Integer.parseInt(qty)), "paymentType", "",
                "paymentTypeName", "", "nupOrderStatus", UNPAID, "nupNo", "");
        for (String lookup : LOOKUPS) {
            order.addProperty(lookup + "Ref", Store.text(in, lookup + "Ref"));
        }
        order.addProperty("fileCodeKtp", Store.text(cust, "fileCodeKtp"));
        order.addProperty("fileCodeNpwp", Store.text(cust, "fileCodeNpwp"));
        store.table("nupOrders").add(order);
        return Store.json("status", 200, "message", "NUP order " + Store.text(order, "nupOrderCode") + " is saved",
                "nupOrderRef", ref);
    }

    /** The member's order that the request names, while it waits for its payment; else null. */
    private JsonObject unpaidOrder(StubServer.Req req) {
        JsonObject order = store.find("nupOrders", "nupOrderRef", req.p("nupOrderRef"));
        boolean waiting = Store.text(order, "agentMemberRef").equals(req.p("memberRef"))
                && Store.text(order, "nupOrderStatus").equals(UNPAID);
        return waiting ? order : null;
    }

    private JsonObject paymentMethod(JsonObject order, String paymentType) {
        for (JsonObject method : store.where("paymentMethods", "projectRef", Store.text(order, "projectRef"))) {
            if (Store.text(method, "paymentType").equals(paymentType)) {
                return method;
            }
        }
        return null;
    }

    /** The member's orders in the state, with the NUP number and document links once paid. */
    private JsonArray orders(StubServer.Req req, String state) {
        JsonArray list = new JsonArray();
        for (JsonObject order : store.where("nupOrders", "agentMemberRef", req.p("memberRef"))) {
            if (Store.text(order, "nupOrderStatus").equals(state) && Store.text(order, "projectCode").equals(req.p("projectCode"))) {
                JsonObject row = new JsonObject();
                for (String field : ORDER_FIELDS) {
                    row.addProperty(field, Store.text(order, field));
                }
                if (state.equals(PAID)) {
                    String link = server.base() + StubServer.ASSETS + "/displayAttachment.aspx?nup=" + Store.text(order, "nupNo");
                    row.addProperty("nupNo", Store.text(order, "nupNo"));
                    row.addProperty("linkPdf", link);
                    row.addProperty("linkDownload", link);
                }
                list.add(row);
            }
        }
        return list;
    }

    private static JsonArray rows(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(row);
        }
        return list;
    }
}
