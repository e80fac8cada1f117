package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * The product catalogue of the projects (unit search and booking): categories, their clusters and
 * the products (unit types) of a cluster with their images, each list filtered by the refs the
 * request sends; and the image page, which draws a plain placeholder for any image it is asked for.
 */
public class CatalogRoutes implements StubServer.Routes {
    private static final String[] CATEGORY_FIELDS = {"dbMasterRef", "projectRef", "categoryRef", "projectCategoryType",
            "categoryDescription", "isShowAvailableUnit", "isSales"};
    private static final String[] CLUSTER_FIELDS = {"dbMasterRef", "projectRef", "categoryRef", "clusterRef",
            "clusterDescription", "isShowAvailableUnit", "isSales"};
    private static final String[] PRODUCT_FIELDS = {"dbMasterRef", "projectRef", "categoryRef", "clusterRef", "productRef",
            "titleProduct", "productDescription", "numOfBedrooms", "numOfBathrooms", "numOfAdditionalrooms",
            "numOfAdditionalBathrooms", "isSales", "linkVR", "linkThreesixty"};
    private static final String[] IMAGE_FIELDS = {"dbMasterRef", "projectRef", "productRef", "dbMasterProjectProductFileRef", "title"};

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        store = server.store();
        store.load("seed-catalog.json");

        // A category with one cluster names it, so the app can skip the cluster step.
        server.on(StubServer.U, "getListCategorySvc", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject category : rows(store, "categories", req, "dbMasterRef", "projectRef")) {
                JsonObject item = copy(category, CATEGORY_FIELDS, "category", Store.text(category, "categoryRef"));
                List<JsonObject> clusters = store.where("clusters", "categoryRef", Store.text(category, "categoryRef"));
                item.addProperty("countCluster", String.valueOf(clusters.size()));
                item.addProperty("clusterRef", clusters.size() == 1 ? Store.text(clusters.get(0), "clusterRef") : "");
                item.addProperty("clusterDescription",
                        clusters.size() == 1 ? Store.text(clusters.get(0), "clusterDescription") : "");
                list.add(item);
            }
            return list;
        });

        server.on(StubServer.U, "getListClusterSvc", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject cluster : rows(store, "clusters", req, "dbMasterRef", "projectRef", "categoryRef")) {
                list.add(copy(cluster, CLUSTER_FIELDS, "cluster", Store.text(cluster, "clusterRef")));
            }
            return list;
        });

        // categoryRef narrows the list only when it is sent.
        server.on(StubServer.U, "getListProductSvc", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject product : rows(store, "products", req, "dbMasterRef", "projectRef", "clusterRef")) {
                if (req.p("categoryRef").isEmpty() || req.p("categoryRef").equals(Store.text(product, "categoryRef"))) {
                    list.add(copy(product, PRODUCT_FIELDS, "product", Store.text(product, "productRef")));
                }
            }
            return list;
        });

        server.on(StubServer.U, "getListProductImageSvc", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject image : rows(store, "productImages", req, "dbMasterRef", "projectRef", "productRef")) {
                list.add(copy(image, IMAGE_FIELDS));
            }
            return list;
        });

        // Uploaded documents (is=doc, fc=file code) come back as they were sent; other images are placeholders.
        server.on(StubServer.ASSETS, "displayImage.aspx", req -> {
            JsonObject document = req.p("is").equals("doc") ? store.find("documents", "fileCode", req.p("fc")) : null;
            if (document != null) {
                return new StubServer.Reply(200, "image/jpeg", java.util.Base64.getDecoder().decode(Store.text(document, "image")));
            }
            return new StubServer.Reply(200, "image/png", picture(req.fields.toString(), "png"));
        });
    }

    /** A solid picture whose colour follows the key, so different images look different. */
    static byte[] picture(String key, String format) throws java.io.IOException {
        BufferedImage image = new BufferedImage(120, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 256f, 0.45f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** The table's rows that match every given field of the request. */
    static List<JsonObject> rows(Store store, String table, StubServer.Req req, String... fields) {
        List<JsonObject> rows = store.where(table, fields[0], req.p(fields[0]));
        for (int i = 1; i < fields.length; i++) {
            String field = fields[i];
            rows.removeIf(row -> !req.p(field).equals(Store.text(row, field)));
        }
        return rows;
    }

    /** The fields the app reads, and the address of the row's picture. */
    private JsonObject copy(JsonObject row, String[] fields, String kind, String ref) {
        JsonObject out = copy(row, fields);
        out.addProperty("image", image(server, kind, row, ref));
        return out;
    }

    static JsonObject copy(JsonObject row, String[] fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            out.addProperty(field, Store.text(row, field));
        }
        return out;
    }

    /** The address of the placeholder picture of a row of the project. */
    static String image(StubServer server, String kind, JsonObject row, String ref) {
        return server.base() + StubServer.ASSETS + "/displayImage.aspx?is=" + kind
                + "&dr=" + Store.text(row, "dbMasterRef") + "&pr=" + Store.text(row, "projectRef") + "&ref=" + ref;
    }
}
