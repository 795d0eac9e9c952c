/*
 * Starts a fresh StandInServer before each test and stops it after, then posts goods-page requests
 * to its pageCateSpu endpoint and checks that the returned pages follow the requested page number
 * and size. goodsPage builds the JSON body, asserts HTTP 200 and code "000000", and hands back
 * only the data object.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StandInServerTest {
    private StandInServer server;

    @Before public void start() throws Exception { server = new StandInServer(0, null); }

    @After public void stop() { server.stop(); }

    private JsonObject goodsPage(int page, int limit) throws Exception {
        String body = "{\"req\":{\"classifyType\":\"1\",\"goodsCategoryId\":\"1\"},\"page\":" + page + ",\"limit\":" + limit + "}";
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/goods-api/goods/act/pageCateSpu"))
                .POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
        JsonObject o = JsonParser.parseString(r.body()).getAsJsonObject();
        assertEquals("000000", o.get("code").getAsString());
        return o.getAsJsonObject("data");
    }

    @Test public void pagesFollowTheRequestedPageAndSize() throws Exception {
        JsonObject p1 = goodsPage(1, 3), p2 = goodsPage(2, 3), p3 = goodsPage(2, 2);
        assertEquals(12, p1.get("totalNum").getAsInt());
        assertEquals(3, p1.getAsJsonArray("items").size());
        assertEquals(3, p2.getAsJsonArray("items").size());
        assertNotEquals(p1.getAsJsonArray("items").get(0), p2.getAsJsonArray("items").get(0));
        // Page 2 of size 2 skips (2-1)*2 = 2 items, so it starts at the third item, which the test
        // expects to carry id 1003.
        assertEquals(1003, p3.getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals("99", p1.getAsJsonArray("items").get(0).getAsJsonObject().get("minSalePrice").getAsString());
    }
}
