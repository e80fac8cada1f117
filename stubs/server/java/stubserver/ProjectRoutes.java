package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The project list and a member's projects: projects with their locations and the values the
 * project menu keeps, joining (directly with a member ID, by approval, or with an in-house code)
 * and leaving a project.
 */
public class ProjectRoutes implements StubServer.Routes {
    private static final String[] LIST_FIELDS = {"dbMasterRef", "projectRef", "projectName", "locationRef",
            "locationName", "sublocationRef", "subLocationName", "image"};
    private static final String[] DETAIL_FIELDS = {"dbMasterRef", "projectRef", "projectName", "countCategory",
            "countCluster", "clusterRef", "salesStatus", "isBooking", "isNUP", "isShowAvailableUnit", "latitude",
            "longitude", "nupAmt", "linkDetail", "urlVideo", "imageLogo", "bookingContact", "downloadProjectInfo",
            "clusterName", "categoryRef", "priceRange", "projectWA", "projectEmail", "projectPhone", "websiteURL"};

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store();
        store.load("seed-projects.json");

        server.on(StubServer.P, "getListProjectForProjectSvc", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : store.table("projects")) {
                JsonObject project = element.getAsJsonObject();
                if (req.p("locationRef").isEmpty() || req.p("locationRef").equals(Store.text(project, "locationRef"))) {
                    JsonObject item = copy(project, LIST_FIELDS);
                    JsonObject sub = subscription(req.p("memberRef"), Store.text(project, "projectRef"));
                    item.addProperty("isJoin", sub == null ? "0" : Store.text(sub, "isJoin"));
                    item.addProperty("isWaiting", sub == null ? "0" : Store.text(sub, "isWaiting"));
                    list.add(item);
                }
            }
            return list;
        });

        // The locations that have projects, each once.
        server.on(StubServer.P, "GetLocationLookupProjectSvc", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : store.table("projects")) {
                JsonObject location = copy(element.getAsJsonObject(), new String[]{"locationRef", "locationName"});
                if (!list.contains(location)) {
                    list.add(location);
                }
            }
            return list;
        });

        // The project is named by its ref in the projectCode field.
        server.on(StubServer.P, "getProjectDetailSvc", req -> {
            JsonObject project = store.find("projects", "projectRef", req.p("projectCode"));
            if (project == null) {
                return Store.json("status", 201, "message", "Project " + req.p("projectCode") + " not found");
            }
            JsonObject detail = copy(project, DETAIL_FIELDS);
            detail.addProperty("status", 200);
            detail.addProperty("message", "OK");
            return detail;
        });

        server.on(StubServer.U, "subscribeProjectMemberCodeSvc", req -> {
            JsonObject project = store.find("projects", "projectRef", req.p("projectRef"));
            String name = Store.text(project, "projectName");
            JsonObject sub = subscription(req.p("memberRef"), req.p("projectRef"));
            if (project == null || sub != null && Store.text(sub, "isJoin").equals("1")) {
                return Store.json("status", 201, "message", "You cannot join " + name + " again");
            }
            if (req.p("memberCode").isEmpty()) {
                subscribe(req, "0", "1");
                return Store.json("status", 203, "message", "Your request to join " + name + " waits for approval");
            }
            JsonObject code = memberCode(req);
            if (code == null) {
                return Store.json("status", 204, "message", "Member ID " + req.p("memberCode") + " is not known at " + name);
            }
            if (!Store.text(code, "inhouseCode").isEmpty()) {
                return Store.json("status", 202, "message", "Enter your in-house code");
            }
            subscribe(req, "1", "0");
            return Store.json("status", 200, "message", "You joined " + name);
        });

        server.on(StubServer.U, "subscribeProjectInhouseSvc", req -> {
            JsonObject code = memberCode(req);
            if (code == null || !Store.text(code, "inhouseCode").equals(req.p("inhouseCode"))) {
                return Store.json("status", 204, "message", "The in-house code does not match");
            }
            subscribe(req, "1", "0");
            return Store.json("status", 200, "message", "You joined " + Store.text(
                    store.find("projects", "projectRef", req.p("projectRef")), "projectName"));
        });

        server.on(StubServer.U, "unSubscribe", req -> {
            JsonObject sub = subscription(req.p("memberRef"), req.p("projectRef"));
            if (sub == null) {
                return Store.json("status", 201, "message", "You have not joined this project");
            }
            store.table("subscriptions").remove(sub);
            return Store.json("status", 200, "message", "You left " + Store.text(
                    store.find("projects", "projectRef", req.p("projectRef")), "projectName"));
        });

        server.on(StubServer.P, "getMyListingForProjectSvc", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject sub : store.where("subscriptions", "memberRef", req.p("memberRef"))) {
                if (Store.text(sub, "isJoin").equals("1")) {
                    list.add(copy(store.find("projects", "projectRef", Store.text(sub, "projectRef")), LIST_FIELDS));
                }
            }
            return list;
        });
    }

    private JsonObject subscription(String memberRef, String projectRef) {
        for (JsonObject sub : store.where("subscriptions", "memberRef", memberRef)) {
            if (Store.text(sub, "projectRef").equals(projectRef)) {
                return sub;
            }
        }
        return null;
    }

    private JsonObject memberCode(StubServer.Req req) {
        for (JsonObject code : store.where("projectMemberCodes", "projectRef", req.p("projectRef"))) {
            if (Store.text(code, "memberCode").equals(req.p("memberCode"))) {
                return code;
            }
        }
        return null;
    }

    /** Records the member's state for the project (a new row, or the waiting one updated). */
    private void subscribe(StubServer.Req req, String isJoin, String isWaiting) {
        JsonObject sub = subscription(req.p("memberRef"), req.p("projectRef"));
        if (sub == null) {
            sub = new JsonObject();
            store.table("subscriptions").add(sub);
        }
        for (String field : new String[]{"memberRef", "dbMasterRef", "projectRef", "memberCode"}) {
            sub.addProperty(field, req.p(field));
        }
        sub.addProperty("isJoin", isJoin);
        sub.addProperty("isWaiting", isWaiting);
    }

    private static JsonObject copy(JsonObject row, String[] fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            out.addProperty(field, Store.text(row, field));
        }
        return out;
    }
}
