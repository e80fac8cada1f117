package stubserver;

import static stubserver.KprRoutes.money;
import static stubserver.KprRoutes.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Booking a unit: a project's booking terms and the lookups of a sale's background; saving a booking,
 * which books the unit (status "A" to "B") for the buyer at the illustration's prices; paying its fee
 * by bank transfer, after which it waits for the developer's verification (isPayment "1", clearDate
 * "0"); the member's bookings, those of a project PS, and a booking's payment schedule, computed from
 * the unit's price and the term from the booking day.
 * The card / virtual-account gateway (veritransBookingVTSvc) is a billing service: its stand-in
 * answers that the booking is not paid.
 */
public class BookingRoutes implements StubServer.Routes {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final String[] LOOKUPS = {"salesEvent", "salesLocation", "salesReferral", "salesPurpose", "moneySource",
            "jobStatus", "salaryMethod"};
    /** What a booking keeps from the request as it came. */
    private static final String[] SAVED = {"categoryRef", "clusterRef", "productRef", "termNo", "salesEvent", "salesLocation",
            "salesReferral", "salesPurpose", "moneySource", "jobStatus", "salaryMethod", "note"};
    /** The customer's fields a booking brings up to date, and the request fields they come from. */
    private static final String[] CUSTOMER = {"customerName", "fullname", "customerHP", "mobile", "customerPHONE", "phone",
            "customerEMAIL", "email", "customerADDRESS", "address", "customerNIK", "ktpId", "customerNPWP", "NPWP"};
    /** The keys of a booking in the member's lists. */
    private static final String[] LISTED = {"bookingCode", "projectName", "clusterName", "blockName", "unitName",
            "customerName", "isPayment", "clearDate", "bookingDisc", "netPriceAmt", "memberCostumerRef", "dbMasterRef",
            "projectRef", "categoryRef", "clusterRef", "productRef", "unitRef", "termRef", "termNo", "bookingRef",
            "projectBookingRef", "linkDownload", "linkPdf", "linkOR", "linkDownloadOR", "bookingDate", "bookingFeeAmt",
            "priceIncVAT", "termName"};

    private final IlustrationRoutes ilustration;
    private Store store;

    BookingRoutes(IlustrationRoutes ilustration) {
        this.ilustration = ilustration;
    }

    @Override
    public void register(StubServer server) {
        store = server.store();
        store.load("seed-booking.json");
        String u = StubServer.U;

        // 200 with terms to accept; 201 when the project has none.
        server.on(u, "getTermAndConditionBookingSvc", req -> {
            String text = Store.text(store.find("bookingTerms", "projectRef", req.p("projectRef")), "termAndCondition");
            JsonObject answer = text.isEmpty() ? status(201, "No terms") : status(200, "OK");
            answer.addProperty("termAndCondition", text);
            return answer;
        });

        server.on(u, "GetLookupAdditionalInfoBookingSvc", req -> {
            if (store.find("members", "memberRef", req.p("memberRef")) == null) {
                return status(201, "Member " + req.p("memberRef") + " not found");
            }
            JsonObject answer = status(200, "OK");
            for (String kind : LOOKUPS) {
                answer.add(kind, new JsonArray());
            }
            for (JsonObject row : store.where("bookingLookups", "projectRef", req.p("projectRef"))) {
                String kind = Store.text(row, "kind");
                answer.getAsJsonArray(kind).add(Store.json(kind, Store.text(row, "code"), kind + "Name", Store.text(row, "name")));
            }
            return answer;
        });

        server.on(u, "saveOrderBookingSvc", req -> save(req, 0));
        server.on(u, "saveOrderBookingIncDiscSvc", req -> save(req, IlustrationRoutes.amount(req.p("discRoomPrice"))));

        server.on(u, "getBookingDetailSvc", req -> {
            JsonObject booking = booking(req);
            if (booking == null) {
                return status(404, "Booking " + req.p("bookingRef") + " not found");
            }
            JsonObject answer = status(200, "OK");
            for (String field : new String[]{"bookingCode", "unitName", "customerName", "bookingFeeAmt"}) {
                answer.addProperty(field, Store.text(booking, field));
            }
            return answer;
        });

        server.on(u, "veritransBookingVTSvc", req -> {
            JsonObject booking = booking(req);
            if (booking == null || !Store.text(booking, "memberRef").equals(req.p("memberRef"))) {
                return status(404, "Booking " + req.p("bookingRef") + " not found");
            }
            String method = "";
            for (JsonObject row : store.where("paymentMethods", "projectRef", req.p("projectRef"))) {
                method = Store.text(row, "paymentType").equals(req.p("paymentType")) ? Store.text(row, "paymentMethod") : method;
            }
            return status(402, "The payment gateway did not take the " + (method.isEmpty() ? "payment" : method) + " payment: "
                    + Store.text(booking, "bookingCode") + " is not paid.");
        });

        server.on(u, "savePaymentBookingBankTransferSvc", req -> {
            JsonObject booking = booking(req);
            if (booking == null || !Store.text(booking, "memberRef").equals(req.p("memberRef"))
                    || !Store.text(booking, "isPayment").equals("0")) {
                return status(201, "Booking " + req.p("bookingRef") + " is not waiting for its booking fee");
            }
            if (req.p("bankRef").equals("0") || store.find("banks", "bankRef", req.p("bankRef")) == null
                    || NupRoutes.decode(req.p("image")).length == 0) {
                return status(201, "The bank or the receipt is missing");
            }
            store.table("bookingPayments").add(Store.json("bookingRef", req.p("bookingRef"), "bankRef", req.p("bankRef"),
                    "accName", req.p("accName"), "accNumber", req.p("accNumber"), "paymentDate", LocalDate.now().format(DATE),
                    "amount", Store.text(booking, "bookingFeeAmt"), "fileName", req.p("fileName"),
                    "receipt", req.p("image").replaceAll("\\s", "")));
            booking.addProperty("isPayment", "1");
            return status(200, "The booking fee of " + Store.text(booking, "bookingCode") + " is received");
        });

        server.on(u, "getBookingPaymentInfoSvc", req -> {
            JsonObject payment = store.find("bookingPayments", "bookingRef", req.p("bookingRef"));
            if (payment == null) {
                return status(404, "No payment of booking " + req.p("bookingRef"));
            }
            JsonObject answer = status(200, "OK");
            answer.addProperty("bookingCode", Store.text(store.find("bookings", "bookingRef", req.p("bookingRef")), "bookingCode"));
            answer.addProperty("bankName", Store.text(store.find("banks", "bankRef", Store.text(payment, "bankRef")), "bankName"));
            for (String field : new String[]{"accName", "accNumber", "paymentDate", "amount"}) {
                answer.addProperty(field, Store.text(payment, field));
            }
            return answer;
        });

        // The expiry months of a card, and its years from this one on.
        server.on(u, "getListMonthSvc", req -> {
            JsonArray months = new JsonArray();
            for (int month = 1; month <= 12; month++) {
                months.add(Store.json("month", String.format(Locale.ROOT, "%02d", month)));
            }
            return months;
        });
        server.on(u, "getListYearSvc", req -> {
            JsonArray years = new JsonArray();
            for (int year = LocalDate.now().getYear(); year <= LocalDate.now().getYear() + 10; year++) {
                years.add(Store.json("year", String.valueOf(year)));
            }
            return years;
        });

        server.on(u, "getListBookingSvc", req -> listed(store.where("bookings", "memberRef", req.p("memberRef"))));
        server.on(u, "getListBookingProjectSvc_v2", req -> {
            List<JsonObject> rows = store.where("bookings", "projectPsRef", req.p("projectPsRef"));
            rows.removeIf(row -> !Store.text(row, "projectRef").equals(req.p("projectRef"))
                    || !Store.text(row, "memberRef").equals(req.p("memberRef")));
            return listed(rows);
        });

        // The illustration's schedule from the booking day; the booking fee is open until its payment is verified.
        server.on(u, "getListPaymentScheduleSvc", req -> {
            JsonObject booking = booking(req);
            if (booking == null) {
                return new JsonArray();
            }
            JsonObject illustration = ilustration.illustration(unitTerm(booking), IlustrationRoutes.amount(Store.text(booking, "bookingDisc")),
                    LocalDate.parse(Store.text(booking, "bookingDate"), DATE));
            boolean cleared = !Store.text(booking, "clearDate").equals("0");
            JsonArray schedule = new JsonArray();
            for (JsonElement element : illustration.getAsJsonArray("dataSchedule")) {
                JsonObject line = element.getAsJsonObject();
                boolean fee = schedule.size() == 0;
                schedule.add(Store.json("type", Store.text(line, "schedule"), "dueDate", Store.text(line, "dueDate"),
                        "amount", Store.text(line, "amount"), "outstanding", fee && cleared ? "0" : Store.text(line, "amount")));
            }
            return schedule;
        });
    }

    /**
     * The booking of an available unit for the member and the buyer the request names, at the price
     * of the unit's illustration on the term less the room discount.
     */
    private JsonObject save(StubServer.Req req, double discRoom) {
        JsonObject unit = store.find("ilusUnits", "unitRef", req.p("unitRef"));
        JsonObject customer = store.find("customers", "memberCustomerRef", req.p("memberCustomerRef"));
        if (unit == null || !Store.text(unit, "projectRef").equals(req.p("projectRef")) || !Store.text(unit, "unitStatus").equals("A")) {
            return status(201, "Unit " + Store.text(unit, "unitNo") + " is not available");
        }
        if (store.find("members", "memberRef", req.p("memberRef")) == null || customer == null
                || req.p("fullname").trim().isEmpty() || req.p("mobile").trim().isEmpty() || req.p("ktpId").trim().isEmpty()) {
            return status(201, "The member, the buyer or the buyer's name, mobile or KTP is missing");
        }
        JsonObject illustration = ilustration.illustration(req, discRoom, LocalDate.now());
        if (illustration.get("status").getAsInt() != 200) {
            return illustration;
        }
        JsonObject price = illustration.getAsJsonObject("dataPrice");
        JsonObject term = store.find("paymentTerms", "termRef", req.p("termRef"));
        JsonObject project = store.find("projects", "projectRef", req.p("projectRef"));
        JsonObject ps = null;
        for (JsonObject row : store.where("commissions", "memberRef", req.p("memberRef"))) {
            ps = Store.text(row, "projectRef").equals(req.p("projectRef")) ? row : ps;
        }
        for (int i = 0; i < CUSTOMER.length; i += 2) {
            customer.addProperty(CUSTOMER[i], req.p(CUSTOMER[i + 1]).trim());
        }

        String ref = store.nextRef("bookings", "bookingRef");
        JsonObject booking = Store.json("bookingRef", ref, "projectBookingRef", ref,
                "bookingCode", "BK-" + req.p("projectRef") + "-" + ref, "dbMasterRef", Store.text(project, "dbMasterRef"),
                "projectRef", req.p("projectRef"), "projectName", Store.text(project, "projectName"),
                "clusterName", Store.text(store.find("clusters", "clusterRef", Store.text(unit, "clusterRef")), "clusterDescription"),
                "unitRef", req.p("unitRef"), "blockName", Store.text(unit, "blockName"), "unitName", Store.text(unit, "unitNo"),
                "termRef", req.p("termRef"), "termName", Store.text(term, "termName"), "memberRef", req.p("memberRef"),
                "projectPsRef", Store.text(ps, "projectPsRef"), "memberCostumerRef", req.p("memberCustomerRef"),
                "customerName", Store.text(customer, "customerName"), "bookingDate", LocalDate.now().format(DATE),
                "bookingFeeAmt", Store.text(term, "bookingFee"), "priceIncVAT", Store.text(price, "priceInc"),
                "bookingDisc", Store.text(price, "discRoomPrice"), "netPriceAmt", Store.text(price, "netPriceInVat"),
                "isPayment", "0", "clearDate", "0", "linkDownload", "", "linkPdf", "", "linkOR", "", "linkDownloadOR", "");
        for (String field : SAVED) {
            booking.addProperty(field, req.p(field));
        }
        store.table("bookings").add(booking);
        unit.addProperty("unitStatus", "B");
        return Store.json("status", 200, "message", "Unit " + Store.text(unit, "unitNo") + " is booked: "
                + Store.text(booking, "bookingCode"), "bookingRef", ref, "projectBookingRef", ref);
    }

    /** The booking the request names in its project; else null. */
    private JsonObject booking(StubServer.Req req) {
        JsonObject booking = store.find("bookings", "bookingRef", req.p("bookingRef"));
        return booking != null && Store.text(booking, "projectRef").equals(req.p("projectRef")) ? booking : null;
    }

    /** The booking's unit and term, as an illustration is asked for them. */
    private static StubServer.Req unitTerm(JsonObject booking) {
        Map<String, String> fields = new HashMap<>();
        for (String field : new String[]{"projectRef", "unitRef", "termRef"}) {
            fields.put(field, Store.text(booking, field));
        }
        return new StubServer.Req(StubServer.U, "getIlustrationPaymentSvc", fields);
    }

    private static JsonArray listed(List<JsonObject> bookings) {
        JsonArray list = new JsonArray();
        for (JsonObject booking : bookings) {
            JsonObject row = new JsonObject();
            for (String field : LISTED) {
                row.addProperty(field, Store.text(booking, field));
            }
            list.add(row);
        }
        return list;
    }
}
