/*
 * Backend stand-in, documents part (see Backend): GET or HEAD of a path put with putDocument
 * answers the document's bytes (HEAD only its headers), with the content type that its name's
 * extension gives (.pdf is application/pdf, any other application/octet-stream). Documents are what
 * the PDF viewer checks and downloads.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class DocumentRoutes {

    private final Map<String, byte[]> documents = Collections.synchronizedMap(new HashMap<>());

    void put(String path, byte[] bytes) {
        documents.put(path, bytes);
    }

    boolean handles(String path, String method) {
        return documents.containsKey(path) && ("GET".equals(method) || "HEAD".equals(method));
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = documents.get(path);
        exchange.getResponseHeaders().set("Content-Type", path.toLowerCase().endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, head ? -1 : bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            if (!head) {
                body.write(bytes);
            }
        }
    }
}
