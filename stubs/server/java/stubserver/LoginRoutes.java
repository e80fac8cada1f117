package stubserver;

import com.google.gson.JsonObject;

/**
 * Sign-in and registration: log in members of the members table, register agents (agency, sales
 * agent, in-house) and customers (from their booking, typed or scanned), which adds members that
 * can log in afterwards. Seed: seed-login.json (member types, agency companies, in-house codes,
 * customer bookings, booking QR documents).
 */
public class LoginRoutes implements StubServer.Routes {
    private static final String CUSTOMER = "1";

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        store.load("seed-login.json");

        server.on(StubServer.P, "cekLogin", req -> login(store, req, false));
        server.on(StubServer.P, "cekLoginCustomer", req -> login(store, req, true));
        server.on(StubServer.P, "getMemberTypeProject", req -> store.table("memberTypes"));

        server.on(StubServer.P, "registerSalesAgent", req -> registerAgent(store, req));
        server.on(StubServer.P, "registerInhouseForProject", req -> {
            if (store.find("inhouseCodes", "inhouseCode", req.p("inhouseCode")) == null) {
                return Store.json("status", 202, "message", "In-house code not found");
            }
            if (!req.p("memberCode").isEmpty() && store.find("members", "memberRef", req.p("memberCode")) == null) {
                return Store.json("status", 203, "message", "Member code not found");
            }
            return registerAgent(store, req);
        });
        server.on(StubServer.P, "registerAgency", req -> {
            JsonObject answer = registerAgent(store, req);
            if (answer.get("status").getAsInt() == 200) {
                String ref = req.p("agencyCompanyRef");
                if (ref.isEmpty() || ref.equals("0")) {
                    // a company typed in by hand joins the company list
                    ref = store.nextRef("agencyCompanies", "agencyCompanyRef");
                    store.table("agencyCompanies").add(Store.json("agencyCompanyRef", ref, "companyCode", "",
                            "companyName", req.p("companyName"), "principleName", req.p("principleName"),
                            "companyPhone", req.p("companyPhone"), "companyHP", req.p("companyMobile"),
                            "address", req.p("companyAddress")));
                }
                String memberRef = Store.text(answer.getAsJsonObject("data"), "memberRef");
                store.find("members", "memberRef", memberRef).addProperty("agencyCompanyRef", ref);
            }
            return answer;
        });

        server.on(StubServer.U, "getAgencyCompanyInfoByCode", req -> {
            JsonObject company = req.p("companyCode").isEmpty() ? null
                    : store.find("agencyCompanies", "companyCode", req.p("companyCode").toUpperCase());
            if (company == null) {
                return Store.json("status", 201, "message", "Company code not found");
            }
            return Store.json("status", 200, "message", "Company found: " + Store.text(company, "companyName"),
                    "data", company);
        });
        server.on(StubServer.U, "getListAgencyCompanySvc", req -> store.table("agencyCompanies"));

        server.on(StubServer.P, "RegisterCustomerSvc", req -> {
            JsonObject booking = store.find("customerBookings", "bookingCode", req.p("bookingCode").toUpperCase());
            if (booking == null || !Store.text(booking, "birthDate").equals(req.p("birthDate"))) {
                return Store.json("status", 203, "message", "Booking code and birth date do not match a booking");
            }
            if (store.find("members", "username", Store.text(booking, "email1")) != null) {
                return Store.json("status", 202, "message", "This booking is registered already. Please log in.");
            }
            JsonObject answer = Store.json("status", 200, "message", "Booking found",
                    "memberTypeName", "Customer", "memberType", CUSTOMER);
            for (String field : new String[]{"hp1", "email1", "name", "birthDate", "projectPsRef"}) {
                answer.addProperty(field, Store.text(booking, field));
            }
            return answer;
        });
        server.on(StubServer.P, "SaveRegisterCustomerSvc", req -> {
            if (store.find("customerBookings", "projectPsRef", req.p("projectPsRef")) == null) {
                return Store.json("status", 201, "message", "Booking not found");
            }
            if (store.find("members", "username", req.p("username")) != null) {
                return Store.json("status", 202, "message", "Email already registered. Please log in.");
            }
            return Store.json("status", 200, "message", "Registration successful",
                    "data", newMember(store, req, "Customer", CUSTOMER));
        });

        // The document check of the main menu reads the booking and its customer (ScanQRModel).
        server.on(StubServer.P, "CheckingDocumentProject", req -> {
            JsonObject document = store.find("qrDocuments", "documentCode", req.p("bookingCode"));
            JsonObject booking = bookingOf(store, document);
            if (booking == null) {
                return Store.json("status", 201, "message", "Document not found");
            }
            return Store.json("status", 200, "message", "Document found", "bookingCode", Store.text(booking, "bookingCode"),
                    "documentCode", Store.text(document, "documentCode"), "customerName", Store.text(booking, "name"));
        });
        // The customer's QR sign-up reads the booking's birth date and the document's print link (ScanURLModel).
        server.on(StubServer.P, "GenerateDocumentProjectQRCode", req -> {
            JsonObject document = store.find("qrDocuments", "documentCode", req.p("bookingCode"));
            JsonObject booking = bookingOf(store, document);
            if (booking == null) {
                return Store.json("status", 201, "message", "Document not found");
            }
            return Store.json("status", 200, "message", "Document found",
                    "bookingCode", Store.text(booking, "bookingCode"), "birthDate", Store.text(booking, "birthDate"),
                    "urlPrint", StubServer.ASSETS + "/displayAttachment.aspx?doc=" + Store.text(document, "documentCode"));
        });
    }

    /** The customer booking a booking document (a row of qrDocuments, or null) belongs to. */
    private static JsonObject bookingOf(Store store, JsonObject document) {
        return document == null ? null : store.find("customerBookings", "bookingCode", Store.text(document, "bookingCode"));
    }

    /** cekLogin takes agents, cekLoginCustomer customers; both check the password. */
    private static JsonObject login(Store store, StubServer.Req req, boolean customer) {
        JsonObject member = store.find("members", "username", req.p("username"));
        if (member == null || !Store.text(member, "password").equals(req.p("password"))) {
            return Store.json("status", 201, "message", "Wrong email or password");
        }
        if (CUSTOMER.equals(Store.text(member, "memberTypeCode")) != customer) {
            return Store.json("status", 202, "message", customer
                    ? "This is an agent account. Please log in as agent." : "This is a customer account. Please log in as customer.");
        }
        return Store.json("status", 200, "message", "Login successful", "data", memberData(member));
    }

    /**
     * For an email registered already: 500 with the member when the request carries that member's own password,
     * else 201 with a refusal. A new email gets 200 with the new member.
     */
    private static JsonObject registerAgent(Store store, StubServer.Req req) {
        JsonObject existing = store.find("members", "username", req.p("username"));
        if (existing != null) {
            if (!Store.text(existing, "password").equals(req.p("password"))) {
                return Store.json("status", 201, "message", "Email already registered. Please log in.");
            }
            return Store.json("status", 500, "message", "Email already registered", "data", memberData(existing));
        }
        JsonObject type = store.find("memberTypes", "memberType", req.p("agentType"));
        return Store.json("status", 200, "message", "Registration successful",
                "data", newMember(store, req, Store.text(type, "memberTypeName"), req.p("agentType")));
    }

    private static JsonObject newMember(Store store, StubServer.Req req, String memberType, String memberTypeCode) {
        JsonObject member = Store.json("memberRef", store.nextRef("members", "memberRef"),
                "username", req.p("username"), "password", req.p("password"), "fullName", req.p("fullname"),
                "memberType", memberType, "memberTypeCode", memberTypeCode,
                "mobile", req.p("mobile"), "birthDate", req.p("birthDate"));
        store.table("members").add(member);
        return memberData(member);
    }

    private static JsonObject memberData(JsonObject member) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"memberRef", "username", "fullName", "memberType", "memberTypeCode"}) {
            data.addProperty(field, Store.text(member, field));
        }
        return data;
    }
}
