package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The KPR calculator and the saved calculations: a mortgage computed from the form, the member's
 * calculation projects and their payment-term templates, each template's illustration (payment
 * schedule and KPR table), saving, deleting and sending one.
 */
public class KprRoutes implements StubServer.Routes {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final String TEMPLATES = "calcPayTerms";

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        store.load("seed-kpr.json");
        String u = StubServer.U;

        server.on(u, "POST_calcKPRSvc", req -> calcKpr(JsonParser.parseString(req.p("JSON_IN")).getAsJsonObject()));
        server.on(u, "getListCalcUserProject", req -> array(store.where("calcUserProjects", "memberRef", req.p("memberRef"))));
        // "project" carries the calculation project's ref.
        server.on(u, "getListTemplateProjectSvc", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.where(TEMPLATES, "calcUserProjectRef", req.p("project"))) {
                if (Store.text(row, "memberRef").equals(req.p("memberRef"))) {
                    rows.add(row);
                }
            }
            return array(rows);
        });
        server.on(u, "getInfoPaymentTermCalcUser", req -> {
            JsonObject row = template(store, req);
            if (row == null) {
                return status(404, "Template not found");
            }
            JsonObject info = row.deepCopy();
            info.addProperty("price", money(amount(Store.text(row, "price"))));
            info.addProperty("bookingFee", money(amount(Store.text(row, "bookingFee"))));
            return info;
        });
        server.on(u, "getListCalcUserProjectIlustration", req -> illustration(store, req));
        server.on(u, "savePaymentTermCalcUserProject", req -> {
            JsonObject project = store.find("calcUserProjects", "calcUserProjectRef", req.p("calcUserProjectRef"));
            if (project == null || !Store.text(project, "memberRef").equals(req.p("memberRef"))) {
                return status(404, "Calculation not found");
            }
            store.table(TEMPLATES).add(Store.json("calcPayTermRef", store.nextRef(TEMPLATES, "calcPayTermRef"),
                    "calcUserProjectRef", req.p("calcUserProjectRef"), "memberRef", req.p("memberRef"),
                    "payTermName", req.p("payTermName"), "installmentType", req.p("installmentType"),
                    "dpType", req.p("DPType"), "bookingFeeDate", req.p("bookingFeeDate"), "bookingFee", req.p("bookingFee"),
                    "numOfInst", req.p("numOfInst"), "daysOfInst", req.p("daysOfInst"), "dpString", req.p("listDP"),
                    "kprString", req.p("KPRYear"), "project", req.p("project"), "cluster", req.p("cluster"),
                    "product", req.p("product"), "block", req.p("block"), "unit", req.p("unit"), "price", req.p("price")));
            return status(200, "Template " + req.p("payTermName") + " saved");
        });
        server.on(u, "deleteTemplateCalcUserProject", req -> {
            JsonObject row = template(store, req);
            if (row == null) {
                return status(404, "Template not found");
            }
            store.table(TEMPLATES).remove(row);
            return status(200, "Template " + Store.text(row, "payTermName") + " deleted");
        });
        server.on(u, "sendToFriendCalcUserProject", req -> {
            List<String> to = parts(req.p("sendToFriendEmail"));
            String invalid = invalidAddress(to);
            if (invalid != null) {
                return status(400, "Invalid email address: " + invalid);
            }
            StringBuilder body = new StringBuilder(req.p("sendToFriendMessage"));
            for (Object row : illustration(store, req).getAsJsonArray("table1")) {
                JsonObject line = (JsonObject) row;
                body.append('\n').append(Store.text(line, "schedule")).append("  ")
                        .append(Store.text(line, "duedate")).append("  ").append(Store.text(line, "amount"));
            }
            store.table("calcSentMails").add(Store.json("memberRef", req.p("memberRef"), "to", String.join(",", to),
                    "payTermName", req.p("payTermName"), "body", body.toString()));
            return status(200, "Illustration sent to " + String.join(", ", to));
        });
    }

    /**
     * Loan = price - down payment; a monthly annuity at the fixed rate over the whole tenor, paid for
     * the fixed years; then an annuity at the floating rate on the balance left, for the rest.
     */
    static JsonObject calcKpr(JsonObject in) {
        double price, downPayment, fixedRate, floatingRate;
        int months, fixedMonths;
        try {
            price = amount(Store.text(in, "price"));
            downPayment = amount(Store.text(in, "uangMuka"));
            months = Integer.parseInt(Store.text(in, "angsuran").trim()) * 12;
            fixedMonths = Integer.parseInt(Store.text(in, "periodeFixed").trim()) * 12;
            fixedRate = Double.parseDouble(Store.text(in, "bungaFixed").trim()) / 1200;
            floatingRate = Double.parseDouble(Store.text(in, "bungaFloating").trim()) / 1200;
        } catch (NumberFormatException e) {
            return status(400, "Isi setiap kolom dengan angka");
        }
        if (downPayment >= price) {
            return status(400, "Uang muka harus lebih kecil dari harga properti");
        }
        if (fixedMonths > months) {
            return status(400, "Periode bunga fixed melebihi lama angsuran");
        }
        double loan = price - downPayment;
        double fixedInstallment = annuity(loan, fixedRate, months);
        double balance = loan;
        for (int i = 0; i < fixedMonths; i++) {
            balance = balance * (1 + fixedRate) - fixedInstallment;
        }
        double floatingInstallment = months > fixedMonths ? annuity(balance, floatingRate, months - fixedMonths) : 0;
        double total = fixedInstallment * fixedMonths + floatingInstallment * (months - fixedMonths);
        JsonObject out = status(200, "OK");
        out.add("data", Store.json("hargaProperti", money(price), "uangMuka", money(downPayment),
                "pokokPinjaman", money(loan), "angsuranBungaFixed", money(fixedInstallment),
                "angsuranBungaFloating", money(floatingInstallment), "totalBunga", money(total - loan),
                "totalPembayaran", money(total)));
        return out;
    }

    /**
     * A template's payment schedule (table1): the booking fee on its date, each down payment of
     * listDP (percents of the price when DPType is "1", else amounts) a month apart on day
     * daysOfInst, then the rest either in numOfInst monthly installments (installmentType "1") or
     * as one KPR amount, with table2 giving the KPR's monthly installment for each tenor of KPRYear at
     * the rate of the "kpr" settings.
     */
    static JsonObject illustration(Store store, StubServer.Req req) {
        double price = amount(req.p("price"));
        double bookingFee = amount(req.p("bookingFee"));
        double rest = price - bookingFee;
        LocalDate start = LocalDate.parse(req.p("bookingFeeDate"), DATE);
        int day = Integer.parseInt(req.p("daysOfInst").trim());
        JsonArray table1 = new JsonArray();
        JsonArray table2 = new JsonArray();
        table1.add(Store.json("schedule", "Booking Fee", "duedate", start.format(DATE), "amount", money(bookingFee)));
        int month = 0;
        for (String part : parts(req.p("listDP"))) {
            double downPayment = "1".equals(req.p("DPType")) ? price * Double.parseDouble(part) / 100 : amount(part);
            rest -= downPayment;
            table1.add(Store.json("schedule", "DP " + (++month), "duedate", due(start, month, day), "amount", money(downPayment)));
        }
        if ("1".equals(req.p("installmentType"))) {
            int count = Integer.parseInt(req.p("numOfInst").trim());
            for (int i = 1; i <= count; i++) {
                table1.add(Store.json("schedule", "Cicilan " + i, "duedate", due(start, month + i, day), "amount", money(rest / count)));
            }
        } else {
            table1.add(Store.json("schedule", "KPR", "duedate", due(start, month + 1, day), "amount", money(rest)));
            double rate = Double.parseDouble(Store.text(store.obj("kpr"), "rate"));
            int ref = 0;
            for (String years : parts(req.p("KPRYear"))) {
                int months = Integer.parseInt(years) * 12;
                double installment = annuity(rest, rate / 1200, months);
                table2.add(Store.json("ref", String.valueOf(++ref), "insPeriode", years + " Tahun",
                        "pct", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(rate) + "%", "instMonth", money(installment), "total", money(installment * months)));
            }
        }
        return Store.json("table1", table1, "table2", table2);
    }

    /** The first of the addresses that is no email address, or null. */
    static String invalidAddress(List<String> to) {
        for (String email : to) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return email;
            }
        }
        return null;
    }

    private static JsonObject template(Store store, StubServer.Req req) {
        for (JsonObject row : store.where(TEMPLATES, "calcPayTermRef", req.p("calcPayTermRef"))) {
            if (Store.text(row, "calcUserProjectRef").equals(req.p("calcUserProjectRef"))
                    && Store.text(row, "memberRef").equals(req.p("memberRef"))) {
                return row;
            }
        }
        return null;
    }

    private static double annuity(double loan, double monthlyRate, int months) {
        return monthlyRate == 0 ? loan / months : loan * monthlyRate / (1 - Math.pow(1 + monthlyRate, -months));
    }

    private static String due(LocalDate start, int months, int day) {
        LocalDate month = start.plusMonths(months);
        return month.withDayOfMonth(Math.min(day, month.lengthOfMonth())).format(DATE);
    }

    /** "500,000,000" (as typed, grouped) or "500000000" to 500000000. */
    private static double amount(String text) {
        return Double.parseDouble(text.replace(",", "").trim());
    }

    static String money(double value) {
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    static List<String> parts(String list) {
        List<String> parts = new ArrayList<>();
        for (String part : list.split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    static JsonObject status(int status, String message) {
        return Store.json("status", status, "message", message);
    }
}
