/*
 * Backend stand-in, documents part (see Backend): GET or HEAD of a path put with putDocument
 * answers the document's bytes (HEAD only its headers), with the content type that its name's
 * extension gives (.pdf is application/pdf, any other application/octet-stream). Documents are what
 * the PDF viewer checks and downloads. POST shipping/{site}/fiscalization/pdf/mobile answers a
 * one-page PDF that names the body's data.token, for a token put with putFiscalToken; an unknown or
 * missing token gets 500.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class DocumentRoutes {

    private static final String FISCAL_PDF = "/shipping/[^/]+/fiscalization/pdf/mobile";
    private final Map<String, byte[]> documents = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> fiscalTokens = Collections.synchronizedSet(new HashSet<>());

    void put(String path, byte[] bytes) {
        documents.put(path, bytes);
    }

    void putFiscalToken(String token) {
        fiscalTokens.add(token);
    }

    boolean handles(String path, String method) {
        return documents.containsKey(path) && ("GET".equals(method) || "HEAD".equals(method))
                || path.matches(FISCAL_PDF) && "POST".equals(method);
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        if (path.matches(FISCAL_PDF)) {
            fiscalPdf(exchange);
            return;
        }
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

    private void fiscalPdf(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement data = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject().get("data");
        JsonElement token = data != null && data.isJsonObject() ? ((JsonObject) data).get("token") : null;
        if (token == null || !fiscalTokens.contains(token.getAsString())) {
            Backend.reply(exchange, 500, Backend.error("server_error", "unknown fiscal document token " + token));
            return;
        }
        byte[] pdf = pdf("Fiscal document " + token.getAsString());
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, pdf.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(pdf);
        }
    }

    /** A one-page PDF (plain PDF 1.4 syntax, Helvetica) that shows this line of text. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 14 Tf 24 60 Td (" + text.replaceAll("[()\\\\]", "\\\\$0") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 120] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
