package tourguide.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stand-in for the app's backend (the HTTP API in http/API.java): a small in-memory server on
 * 127.0.0.1. Each request path (e.g. "mms/guide/login") maps to one Handler over the decrypted params
 * and the State; a path without a handler answers ret 1 "未实现". /qiniu takes the Qiniu SDK's form
 * upload (PhotoHandlers.upload). The seed file comes from the system
 * property `tourguide.seed`, by default stubs/server/seed.txt under the working directory.
 */
public final class StubServer {

    private final HttpServer server;
    private final State state;
    private final Map<String, Handler> handlers = new HashMap<>();

    private StubServer(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        AccountHandlers.register(handlers);
        BankHandlers.register(handlers);
        PhotoHandlers.register(handlers);
        server.createContext("/qiniu", exchange -> PhotoHandlers.upload(exchange, state));
        RegisterHandlers.register(handlers);
        RegisterHandlers.pages(server);
        MainHandlers.register(handlers, server, state);
        ProfileHandlers.register(handlers);
        ConsultHandlers.register(handlers);
        VerifyHandlers.register(handlers);
        ProductHandlers.register(handlers);
        ShowcaseHandlers.register(handlers);
        PriceHandlers.register(handlers);
    }

    /** Starts a server on the port (0: any free one). */
    public static StubServer start(int port) throws IOException {
        State state = State.load(System.getProperty("tourguide.seed", "stubs/server/seed.txt"));
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StubServer stub = new StubServer(http, state);
        http.createContext("/", stub::serve);
        http.start();
        return stub;
    }

    /** The base URL, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The SMS code last sent to the phone and not used yet (the phone's inbox), or null. */
    public String smsCode(String phone) {
        return state.captchas.get(phone);
    }

    /** The position that update_location last stored for the user ("xray,yray"), or null. */
    public String position(int uid) {
        return state.positions.get(uid);
    }

    /**
     * A tourist books the guide with that phone, as the tourist app would: fields as in a booking
     * line of the seed file, without gid (e.g. "type=0 status=0 date=.. info=.. ago=60").
     */
    public void book(String phone, String fields) {
        Map<String, String> booking = new LinkedHashMap<>();
        booking.put("gid", String.valueOf(state.byPhone(phone).id));
        for (String field : fields.trim().split("\\s+")) {
            booking.put(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
        }
        state.bookings.add(State.record(booking, state.bookings.size() + 1));
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] file = state.files.get(path);
        if (file != null && "GET".equals(exchange.getRequestMethod())) {
            // an image host that the app names, reached through the proxy setting: an uploaded file
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        int status = 200;
        String body;
        try {
            Handler handler = handlers.get(path);
            Reply reply;
            Map<String, String> params = null;
            if (handler == null && "GET".equals(exchange.getRequestMethod())) {
                // a file that nothing uploaded, on an image host: not found, as a file server answers
                status = 404;
                reply = Reply.fail("未找到");
            } else if (handler == null) {
                reply = Reply.fail("未实现");
            } else {
                params = Param.fromForm(read(exchange.getRequestBody()));
                reply = handler.handle(params, state);
            }
            body = reply.toJson();
            System.out.println("stub: " + path + " " + params + " -> ret " + reply.ret);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                status == 200 ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Starts a server on the port in args[0] and prints its URL. */
    public static void main(String[] args) throws IOException {
        StubServer stub = start(Integer.parseInt(args[0]));
        System.out.println(stub.url());
    }
}
