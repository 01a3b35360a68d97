package com.galteno.omundodospassaros;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP server on 127.0.0.1 with an ephemeral port that serves fixed bodies by path, sends
 * headers exactly as given and keeps the Cookie header of each request.
 */
public class TestServer implements AutoCloseable {
    public final List<String> cookies = new ArrayList<>();
    private final Map<String, byte[]> bodies = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private final ServerSocket socket;

    public TestServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        answer(socket.accept());
                    }
                } catch (IOException closed) {
                    // The server was closed.
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void answer(Socket client) throws IOException {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            String path = in.readLine().split(" ")[1];
            String cookie = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("cookie:")) {
                    cookie = line.substring(7).trim();
                }
            }
            synchronized (cookies) {
                cookies.add(cookie);
            }
            byte[] body = bodies.get(path);
            String head = body == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n"
                    // A content type lets URL.getContent() (HttpUtils.downloadBytes) return the stream;
                    // without one the JVM throws "no content-type", and for image/* it returns an
                    // AWT image source instead of a stream.
                    : "HTTP/1.1 200 OK\r\nContent-Length: " + body.length
                    + "\r\nContent-Type: application/octet-stream\r\n" + headers.get(path);
            OutputStream out = c.getOutputStream();
            out.write((head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (body != null) {
                out.write(body);
            }
            out.flush();
        }
    }

    /** Serves the body at the path, with a Set-Cookie header for each cookie given. */
    public TestServer serve(String path, byte[] body, String... setCookies) {
        StringBuilder extra = new StringBuilder();
        for (String cookie : setCookies) {
            extra.append("Set-Cookie: ").append(cookie).append("\r\n");
        }
        bodies.put(path, body);
        headers.put(path, extra.toString());
        return this;
    }

    public TestServer serve(String path, String body, String... setCookies) {
        return serve(path, body.getBytes(StandardCharsets.UTF_8), setCookies);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + socket.getLocalPort() + path;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
