// Stand-in for the app's IM server, which can't be had: a websocket at /im (R.array.chat_api) that
// signs users in by their session token and passes chat frames to ImState, and the chat file store
// (POST /im/upload, GET /im/file/<name>). It runs on OkHttp's MockWebServer, beside the backend.
package stub.server;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.net.InetAddress;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ImServer {

    /** Held so that its quieter level stays (the logging keeps loggers weakly). */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    private final MockWebServer web = new MockWebServer();

    static ImServer start(final ImState state, int port) {
        LOG.setLevel(Level.WARNING);
        ImServer server = new ImServer();
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if ("/im".equals(path)) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket socket, String text) {
                            state.receive(socket, JSON.parseObject(text));
                        }

                        @Override
                        public void onClosing(WebSocket socket, int code, String reason) {
                            state.closed(socket);
                            socket.close(1000, null);
                        }

                        @Override
                        public void onFailure(WebSocket socket, Throwable t, Response response) {
                            state.closed(socket);
                        }
                    });
                }
                if ("/im/upload".equals(path) && "POST".equals(request.getMethod())) {
                    String name = UUID.randomUUID().toString().replace("-", "") + "." + request.getHeader("X-File-Type");
                    synchronized (state) {
                        state.files.put(name, request.getBody().readByteArray());
                    }
                    String url = "http://127.0.0.1:" + port(request) + "/im/file/" + name;
                    return new MockResponse().setBody("{\"url\":\"" + url + "\"}");
                }
                byte[] file;
                synchronized (state) {
                    file = path.startsWith("/im/file/") ? state.files.get(path.substring(9)) : null;
                }
                return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(file));
            }
        });
        try {
            server.web.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new IllegalStateException("IM stand-in cannot listen on " + port, e);
        }
        return server;
    }

    private static int port(RecordedRequest request) {
        return request.getRequestUrl().port();
    }

    void stop() {
        try {
            web.shutdown();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
