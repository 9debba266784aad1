/*
 * Ad stand-in server (the SDK's ad servers are not to be had). Listens on 127.0.0.1 only and
 * serves what the SDK asks for:
 *   /ad/config            mediation config: provider list (setProviders), timeouts
 *   /ad/ssp/2.0/init      adb network init
 *   /ad/ssp/2.0/adRequest adb ad for the asked type and size (imp.type, imp.w, imp.h), or no fill
 *   /ad/ssp/1.0/report    event reports
 *   /track/...            impression / click trackers
 * Every request path (with query) is recorded: hits(prefix) counts them.
 * Point the SDK at it with -Dzennorel.ad.baseUrl=<baseUrl()> (config: <baseUrl()>ad/config).
 * Run alone: java com.zennorel.stub.AdStandInServer [port]
 * Ad types: ADS maps LayerType.getType() (1 banner, 2 pop-up, 6 splash) to a maker of the ad
 * JSON; add a type with one put in the constructor. The splash's answer is {statuscode, ad:[..]}
 * (a maker's null gives an empty list);
 * the banner's and pop-up's are the adb network's own {code, seatbid:[{bid:[..]}]} (no fill: code 1).
 */
package com.zennorel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdStandInServer {

    /** Makes the ad JSON for one request (imp object and the server, for tracker URLs). */
    public interface AdMaker {
        JSONObject make(JSONObject imp, AdStandInServer server) throws Exception;
    }

    public final Map<Integer, AdMaker> ads = new HashMap<Integer, AdMaker>();
    private final HttpServer server;
    private final List<String> hits = new ArrayList<String>();
    private volatile boolean noFill;
    /** the no-fill answer's message; null leaves the field out */
    public volatile String noFillMessage = "no fill";
    private volatile long configDelayMs;
    private volatile String[] providers = {"adb"};
    /** The config's own timeout (field i, ms). */
    private final int configTimeoutMs = 3000;
    /** seconds between banners, sent in the banner's style */
    public volatile int bannerRefreshSeconds = 30;

    public AdStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        ads.put(6, (imp, s) -> s.htmlAd(imp, "#3366CC", "Splash ad"));
        ads.put(1, (imp, s) -> s.bannerAd(imp));
        ads.put(2, (imp, s) -> s.popupAd(imp));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AdStandInServer s = new AdStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ad stand-in at " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void setNoFill(boolean noFill) {
        this.noFill = noFill;
    }

    public void setConfigDelayMs(long ms) {
        this.configDelayMs = ms;
    }

    /** The config's provider names, priority in the given order. */
    public void setProviders(String... names) {
        this.providers = names;
    }

    public int hits(String prefix) {
        int n = 0;
        synchronized (hits) {
            for (String h : hits) {
                if (h.startsWith(prefix)) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * An HTML ad of the asked size (dp; the whole slot when not known) with impression and click
     * trackers back to this server.
     */
    public JSONObject htmlAd(JSONObject imp, String color, String text) throws Exception {
        int w = imp.optInt("w", 320);
        int h = imp.optInt("h", 480);
        String id = imp.optString("id", "0");
        String adm = "<html><body style=\"margin:0\"><a href=\"" + baseUrl() + "landing?id=" + id + "\">"
                + "<div style=\"width:" + size(w) + ";height:" + size(h) + ";background:" + color
                + ";color:#FFFFFF;font-size:24px\">" + text + "</div></a></body></html>";
        return new JSONObject().put("adm", adm).put("w", w).put("h", h).put("crt_type", 1).put("action", 1)
                .put("imp_trackers", new JSONArray().put(baseUrl() + "track/imp?id=" + id))
                .put("clk_trackers", new JSONArray().put(baseUrl() + "track/clk?id=" + id));
    }

    /** A banner of the asked size (dp), numbered by the ad requests so far, in the adb form. */
    public JSONObject bannerAd(JSONObject imp) throws Exception {
        int n = hits("/ad/ssp/2.0/adRequest");
        String adm = "<html><body style=\"margin:0\"><a href=\"" + baseUrl() + "landing?clickFlag=zplay&banner=" + n
                + "\"><div style=\"width:100%;height:100%;background:#2E7D32;color:#FFFFFF\">Banner ad " + n
                + "</div></a></body></html>";
        return new JSONObject().put("width", imp.optInt("w", 320)).put("height", imp.optInt("h", 50))
                .put("clickUrl", adm).put("duration", 3).put("rewardType", 1).put("skipTime", 3).put("clickType", 3)
                .put("impressionUrls", new JSONArray().put(baseUrl() + "track/imp?banner=" + n))
                .put("clickUrls", new JSONArray().put(baseUrl() + "track/clk?banner=" + n))
                .put("style", new JSONObject().put("type", 1).put("refreshInterval", bannerRefreshSeconds));
    }

    /** A pop-up (interstitial) ad, 300x250 dp, in the adb form: show and click trackers back here. */
    public JSONObject popupAd(JSONObject imp) throws Exception {
        String id = imp.optString("id", "0");
        String adm = "<html><body style=\"margin:0\"><a href=\"" + baseUrl() + "landing?clickFlag=zplay&popup=" + id
                + "\"><div style=\"width:100%;height:100%;background:#C62828;color:#FFFFFF;font-size:24px\">Pop-up ad"
                + "</div></a></body></html>";
        String imptracker = baseUrl() + "track/imp?popup=" + id, clktracker = baseUrl() + "track/clk?popup=" + id;
        return new JSONObject().put("width", 300).put("height", 250).put("clickUrl", adm).put("duration", 3)
                .put("rewardType", 1).put("skipTime", 5).put("clickType", 3).put("impressionUrl", baseUrl() + "landing?popup=" + id)
                .put("style", new JSONObject().put("type", 1)).put("endCardUrl", clktracker)
                .put("trackingUrls", new JSONArray().put(imptracker)).put("impressionUrls", new JSONArray().put(imptracker))
                .put("clickUrls", new JSONArray().put(clktracker));
    }

    /** A size asked in dp; an unknown (0) size fills the slot. */
    private static String size(int dp) {
        return dp > 0 ? dp + "px" : "100%";
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        synchronized (hits) {
            hits.add(query == null ? path : path + "?" + query);
        }
        String body = read(ex.getRequestBody());
        String answer;
        try {
            answer = answer(path, body);
        } catch (Exception e) {
            answer = null;
        }
        if (answer == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = answer.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private String answer(String path, String body) throws Exception {
        switch (path) {
            case "/ad/config": {
                if (configDelayMs > 0) {
                    Thread.sleep(configDelayMs);
                }
                JSONArray ns = new JSONArray();
                for (int p = 0; p < providers.length; p++) {
                    ns.put(new JSONObject().put("n", providers[p]).put("i", p + 1).put("p", p + 1).put("w", 100)
                            .put("k", new JSONArray().put("standin-app").put("standin-pid")));
                }
                return new JSONObject().put("statuscode", 0).put("sp", 0).put("ip", "127.0.0.1")
                        .put("i", configTimeoutMs).put("m", 7000).put("ns", ns).toString();
            }
            case "/ad/ssp/2.0/init":
                return new JSONObject().put("statuscode", 0).put("uuid", "standin-uuid")
                        .put("initBackData", new JSONObject()).toString();
            case "/ad/ssp/2.0/adRequest": {
                JSONObject req = body.startsWith("{") ? new JSONObject(body) : new JSONObject(form(body));
                JSONObject imp = req.optJSONObject("imp");
                if (imp == null) {
                    imp = req;
                }
                // the pop-up's request (is_tail) carries no ad type
                int type = imp.optInt("type", req.has("is_tail") ? 2 : 6);
                AdMaker maker = ads.get(type);
                if (type != 6) {
                    return noFill || maker == null ? new JSONObject().put("code", "1").put("message", noFillMessage).toString()
                            : new JSONObject().put("code", "0").put("seatbid", new JSONArray().put(new JSONObject()
                            .put("bid", new JSONArray().put(maker.make(imp, this))))).toString();
                }
                if (noFill || maker == null) {
                    return new JSONObject().put("statuscode", -11).toString();
                }
                JSONObject ad = maker.make(imp, this);
                return new JSONObject().put("statuscode", 0).put("sid", "standin-sid")
                        .put("ad", ad == null ? new JSONArray() : new JSONArray().put(ad)).toString();
            }
            case "/ad/ssp/1.0/report":
                return new JSONObject().put("statuscode", 200).toString();
            default:
                return path.startsWith("/track/") || path.equals("/landing") ? "" : null;
        }
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
