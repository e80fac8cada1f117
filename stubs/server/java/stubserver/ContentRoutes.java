package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.List;

/**
 * What a project offers beside its units: files to download (and the attachment page serving
 * them), gallery groups and their images, news and promos with their image sliders, a member's
 * commission terms, commissions and payments, and the member's dashboard reports.
 */
public class ContentRoutes implements StubServer.Routes {
    private static final String[] NEWS_FIELDS = {"dbMasterRef", "projectRef", "contentRef", "title", "publishDate",
            "synopsis", "content", "developerName", "imgSetting", "linkDetail", "linkShare"};
    private static final DecimalFormat MONEY = new DecimalFormat("###,##0");

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        store = server.store();
        store.load("seed-content.json");

        server.on(StubServer.U, "getListDownloadSvc", req -> list("downloads", req,
                new String[]{"dbMasterRef", "projectRef", "fileRef", "fileName", "extension"}, "dbMasterRef", "projectRef"));

        // The file named by dr, pr and fr: a placeholder of its type.
        server.on(StubServer.ASSETS, "displayAttachment.aspx", req -> {
            JsonObject file = null;
            for (JsonObject row : store.where("downloads", "fileRef", req.p("fr"))) {
                if (Store.text(row, "dbMasterRef").equals(req.p("dr")) && Store.text(row, "projectRef").equals(req.p("pr"))) {
                    file = row;
                }
            }
            if (file == null) {
                return new StubServer.Reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            }
            String name = Store.text(file, "fileName");
            String extension = Store.text(file, "extension");
            if (extension.equals("pdf")) {
                return new StubServer.Reply(200, "application/pdf", pdf(name));
            }
            return new StubServer.Reply(200, "image/" + extension, CatalogRoutes.picture(name, extension));
        });

        server.on(StubServer.U, "getListGroupGallerySvc", req -> list("galleryGroups", req,
                new String[]{"groupGalleryRef", "groupGalleryName"}, "dbMasterRef", "projectRef"));

        server.on(StubServer.U, "getListProjectGallerySvc", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject image : store.where("galleryImages", "groupGalleryRef", req.p("groupGalleryRef"))) {
                JsonObject item = CatalogRoutes.copy(image, new String[]{"imgGalleryRef", "groupGalleryRef", "title",
                        "description", "fileName"});
                JsonObject group = store.find("galleryGroups", "groupGalleryRef", req.p("groupGalleryRef"));
                item.addProperty("imgFile", CatalogRoutes.image(server, "gallery", group, Store.text(image, "imgGalleryRef")));
                list.add(item);
            }
            return list;
        });

        server.on(StubServer.P, "getListNewsProjectSvc", req -> news("news", req));
        server.on(StubServer.P, "getListPromoProjectSvc", req -> news("promo", req));

        server.on(StubServer.U, "getNewsImageSliderSvc", req -> {
            JsonArray list = new JsonArray();
            JsonObject news = store.find("news", "contentRef", req.p("contentRef"));
            for (JsonObject slide : store.where("newsSlides", "contentRef", req.p("contentRef"))) {
                list.add(Store.json("contentRef", req.p("contentRef"),
                        "imageSlider", CatalogRoutes.image(server, "slide", news, Store.text(slide, "slideRef"))));
            }
            return list;
        });

        // The member's code for the project is the one the member joined with.
        server.on(StubServer.U, "getProjectCommisionSvc", req -> {
            JsonObject terms = first("commissionTerms", req, "dbMasterRef", "projectRef");
            JsonObject member = subscription(req.p("memberRef"), req.p("projectRef"));
            if (terms == null || member == null) {
                return Store.json("status", 201, "message", "No commission terms for you at this project");
            }
            List<JsonObject> commissions = CatalogRoutes.rows(store, "commissions", req, "memberRef", "projectRef");
            JsonObject data = CatalogRoutes.copy(terms, new String[]{"commision", "closingFee", "description"});
            data.addProperty("commissionAmt", Double.parseDouble(Store.text(terms, "commissionAmt")));
            data.addProperty("memberCode", Store.text(member, "memberCode"));
            data.addProperty("commissionCount", String.valueOf(commissions.size()));
            data.addProperty("projectPsRef", commissions.isEmpty() ? "" : Store.text(commissions.get(0), "projectPsRef"));
            return Store.json("status", 200, "message", "OK", "data", data);
        });

        // A member ID is the member's own at a project: none that another member of it holds.
        server.on(StubServer.U, "ChangeMemberIDSvc", req -> {
            JsonObject member = subscription(req.p("memberRef"), req.p("projectRef"));
            String code = req.p("memberCode").trim();
            if (member == null) {
                return Store.json("status", 203, "message", "You have not joined this project");
            }
            if (code.isEmpty() || code.equals(Store.text(member, "memberCode"))) {
                return Store.json("status", 201, "message", "Enter a new member ID");
            }
            for (JsonObject other : store.where("subscriptions", "projectRef", req.p("projectRef"))) {
                if (code.equals(Store.text(other, "memberCode"))) {
                    return Store.json("status", 202, "message", "Member ID " + code + " belongs to another member");
                }
            }
            member.addProperty("memberCode", code);
            return Store.json("status", 200, "message", "Your member ID is now " + code);
        });

        server.on(StubServer.U, "GetListCommissionProjectSvc", req -> list("commissions", req,
                new String[]{"bookingRef", "bookingCode", "customerName", "unitName"}, "memberRef", "dbMasterRef", "projectRef"));

        // PPh 2.5% is withheld from the commission and PPN 11% added to it.
        server.on(StubServer.U, "GetCommissionProjectDetailSvc", req -> {
            JsonArray list = new JsonArray();
            if (CatalogRoutes.rows(store, "commissions", req, "bookingRef", "projectPsRef", "projectRef").isEmpty()) {
                return list;
            }
            for (JsonObject payment : store.where("commissionPayments", "bookingRef", req.p("bookingRef"))) {
                double amount = Double.parseDouble(Store.text(payment, "comAmt"));
                JsonObject item = CatalogRoutes.copy(payment, new String[]{"payOrderCode", "comPayNo", "schedDate", "paidDate"});
                item.addProperty("comAmt", MONEY.format(amount));
                item.addProperty("pphAmt", MONEY.format(amount * 0.025));
                item.addProperty("ppnAmt", MONEY.format(amount * 0.11));
                item.addProperty("netPaidAmt", MONEY.format(amount * (1 + 0.11 - 0.025)));
                list.add(item);
            }
            return list;
        });

        server.on(StubServer.U, "GetListCommissionCustProjectSvc", req -> {
            JsonArray list = new JsonArray();
            if (CatalogRoutes.rows(store, "commissions", req, "bookingRef", "memberRef", "projectRef").isEmpty()) {
                return list;
            }
            for (JsonObject payment : store.where("customerPayments", "bookingRef", req.p("bookingRef"))) {
                double amount = Double.parseDouble(Store.text(payment, "jumlah"));
                list.add(Store.json("dueDate", Store.text(payment, "dueDate"), "tipe", Store.text(payment, "tipe"),
                        "jumlah", MONEY.format(amount),
                        "outstanding", MONEY.format(amount - Double.parseDouble(Store.text(payment, "paid")))));
            }
            return list;
        });

        server.on(StubServer.P, "GetListDashboardReport", req -> {
            JsonArray list = list("dashboardReports", req, new String[]{"reportRef", "reportName", "dbMasterRef", "projectRef"}, "memberRef");
            for (int i = 0; i < list.size(); i++) {
                JsonObject report = list.get(i).getAsJsonObject();
                report.addProperty("projectName", projectName(Store.text(report, "projectRef")));
            }
            return list;
        });

        // A report sums up the project's catalogue and the member's commissions there, and is kept.
        server.on(StubServer.P, "GenerateDashboardReportSvc", req -> {
            JsonObject report = first("dashboardReports", req, "memberRef", "dbMasterRef", "projectRef");
            if (report == null || subscription(req.p("memberRef"), req.p("projectRef")) == null) {
                return Store.json("status", 201, "message", "You have no report at this project");
            }
            int onSale = 0;
            List<JsonObject> products = store.where("products", "projectRef", req.p("projectRef"));
            for (JsonObject product : products) {
                onSale += Store.text(product, "isSales").equals("1") ? 1 : 0;
            }
            int commissions = CatalogRoutes.rows(store, "commissions", req, "memberRef", "projectRef").size();
            String ref = store.nextRef("generatedReports", "generatedRef");
            store.table("generatedReports").add(Store.json("generatedRef", ref, "memberRef", req.p("memberRef"),
                    "userRef", req.p("userRef"), "reportRef", Store.text(report, "reportRef")));
            return Store.json("status", 200, "message", Store.text(report, "reportName") + " no. " + ref + " of "
                    + projectName(req.p("projectRef")) + ": " + onSale + " of " + products.size()
                    + " unit types on sale, " + commissions + " commissions");
        });
    }

    /** The table's rows that match the request's fields, with the fields the app reads. */
    private JsonArray list(String table, StubServer.Req req, String[] out, String... filters) {
        JsonArray list = new JsonArray();
        for (JsonObject row : CatalogRoutes.rows(store, table, req, filters)) {
            list.add(CatalogRoutes.copy(row, out));
        }
        return list;
    }

    private JsonArray news(String kind, StubServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject news : CatalogRoutes.rows(store, "news", req, "dbMasterRef", "projectRef")) {
            if (Store.text(news, "kind").equals(kind)) {
                JsonObject item = CatalogRoutes.copy(news, NEWS_FIELDS);
                item.addProperty("imageHeader", CatalogRoutes.image(server, kind, news, Store.text(news, "contentRef")));
                list.add(item);
            }
        }
        return list;
    }

    /** The first of the table's rows that match the request's fields, or null. */
    private JsonObject first(String table, StubServer.Req req, String... filters) {
        List<JsonObject> rows = CatalogRoutes.rows(store, table, req, filters);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String projectName(String projectRef) {
        return Store.text(store.find("projects", "projectRef", projectRef), "projectName");
    }

    /** The member's row of the project's members (ProjectRoutes' subscriptions), when joined. */
    private JsonObject subscription(String memberRef, String projectRef) {
        for (JsonObject sub : store.where("subscriptions", "memberRef", memberRef)) {
            if (Store.text(sub, "projectRef").equals(projectRef) && Store.text(sub, "isJoin").equals("1")) {
                return sub;
            }
        }
        return null;
    }

    /** A one-page PDF that shows the file's name. */
    private static byte[] pdf(String title) {
        String text = "BT /F1 24 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
