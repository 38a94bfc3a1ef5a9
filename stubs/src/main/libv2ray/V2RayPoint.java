// Stand-in for the proxy core (libv2ray, which no registry serves): it keeps the running flag and
// the SOCKS exit of the config it was started with, and its delay test really times a TCP
// connection to that exit. It carries no traffic.
package libv2ray;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.net.Socket;

public class V2RayPoint {
    private volatile boolean running;
    private String host = "";
    private int port;

    public boolean isRunning() { return running; }

    /** Starts with a SOCKS server config: {"outboundBean":{"settings":{"servers":[{"address","port"}]}}}. */
    public void runLoop(String configJson) {
        JsonObject s = JsonParser.parseString(configJson).getAsJsonObject().getAsJsonObject("outboundBean")
                .getAsJsonObject("settings").getAsJsonArray("servers").get(0).getAsJsonObject();
        host = s.get("address").getAsString();
        port = s.get("port").getAsInt();
        running = true;
    }

    public void stopLoop() { running = false; }

    /** Milliseconds to connect to the exit, or -1 when it cannot be reached. */
    public long measureDelay(String url) {
        if (!running) return -1;
        long t0 = System.nanoTime();
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(host, port), 3000);
            return Math.max(1, (System.nanoTime() - t0) / 1_000_000);
        } catch (Exception e) {
            return -1;
        }
    }
}
