package stubserver;

import com.google.gson.JsonObject;

/**
 * The member's own data and push messages: the profile (also a customer's, for the booking of a
 * unit), changing a customer's personal code, the device token pushes go to, and the messages a push
 * names.
 */
public class ProfileRoutes implements StubServer.Routes {
    /** The profile keys the app reads; name, hP1 and email1 are the member's fullName, mobile and username. */
    private static final String[] PROFILE = {"name", "ktpid", "birthPlace", "hP1", "hP2", "email1", "email2",
            "birthDate", "npwp", "ktpRef", "npwpRef", "idCountryCode", "idProvinceCode", "idCityCode", "idPostCode",
            "idAddr", "corresCountryCode", "corresProvinceCode", "corresCityCode", "corresAddr", "corresPostCode",
            "provinceSortNo", "citySortNo", "countrySortNo", "corresProvinceSortNo", "corresCitySortNo",
            "corresCountrySortNo", "aboutMe", "quotes", "bloodType", "fax", "passportID", "simid", "nationRef",
            "typeSortNo", "religionSortNo", "sexSortNo", "occupationSortNo", "jobSortNo", "maritalSortNo", "bankRef",
            "bankBranch", "accName", "accNo"};
    /** A customer's data (the customers a booking or an NUP order is for) under the profile's keys. */
    private static final String[] CUSTOMER = {"name", "customerName", "hP1", "customerHP", "hP2", "customerPHONE",
            "email1", "customerEMAIL", "idAddr", "customerADDRESS", "ktpid", "customerNIK", "ktpRef", "fileCodeKtp",
            "npwp", "customerNPWP", "npwpRef", "fileCodeNpwp"};
    private static final String[] MESSAGE = {"title", "message", "sendTime", "gcmMessageTypeRef", "contentRef",
            "schedule", "titleEvent", "linkDetail", "agencyCompanyRef", "imageCover", "listingRef", "listingTitle",
            "publishDate", "titleNews", "developerName", "dbMasterRef", "projectRef", "projectName", "linkPlaystore"};

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        store.load("seed-profile.json");

        server.on(StubServer.U, "getMemberInfoSvc", req -> {
            JsonObject member = store.find("members", "memberRef", req.p("memberRef"));
            JsonObject customer = store.find("customers", "memberCustomerRef", req.p("memberRef"));
            if (member == null && customer != null) {
                JsonObject data = new JsonObject();
                for (int i = 0; i < CUSTOMER.length; i += 2) {
                    data.addProperty(CUSTOMER[i], Store.text(customer, CUSTOMER[i + 1]));
                }
                return Store.json("status", 200, "message", "OK", "data", data);
            }
            if (member == null) {
                return Store.json("status", 201, "message", "Member " + req.p("memberRef") + " not found");
            }
            JsonObject data = new JsonObject();
            for (String key : PROFILE) {
                data.addProperty(key, Store.text(member, key));
            }
            data.addProperty("name", Store.text(member, "fullName"));
            data.addProperty("hP1", Store.text(member, "mobile"));
            data.addProperty("email1", Store.text(member, "username"));
            return Store.json("status", 200, "message", "OK", "data", data);
        });

        // A customer's personal code links the member to the purchase it names.
        server.on(StubServer.U, "SyncPsCodeSvc", req -> {
            JsonObject member = store.find("members", "memberRef", req.p("memberRef"));
            JsonObject code = store.find("personalCodes", "psCode", req.p("psCode").trim());
            if (member == null || code == null) {
                return Store.json("status", 201, "message", "Personal code " + req.p("psCode") + " not found");
            }
            member.addProperty("psCode", Store.text(code, "psCode"));
            member.addProperty("projectPsRef", Store.text(code, "projectPsRef"));
            return Store.json("status", 200, "message", "Personal code changed to " + Store.text(code, "psCode"));
        });

        server.on(StubServer.P, "saveGCMTokenProjectSvc", req -> {
            JsonObject device = store.find("gcmTokens", "memberRef", req.p("memberRef"));
            if (device == null) {
                device = Store.json("memberRef", req.p("memberRef"));
                store.table("gcmTokens").add(device);
            }
            device.addProperty("GCMToken", req.p("GCMToken"));
            device.addProperty("projectCode", req.p("projectCode"));
            return Store.json("status", 200, "message", "Token saved");
        });

        server.on(StubServer.U, "getGCMMessageInfoSvc", req -> {
            JsonObject row = store.find("gcmMessages", "GCMMessageRef", req.p("GCMMessageRef"));
            if (row == null || store.find("members", "memberRef", req.p("memberRef")) == null) {
                return Store.json("status", 201, "message", "Message " + req.p("GCMMessageRef") + " not found");
            }
            JsonObject message = Store.json("status", 200);
            for (String key : MESSAGE) {
                message.addProperty(key, Store.text(row, key));
            }
            return message;
        });
    }
}
