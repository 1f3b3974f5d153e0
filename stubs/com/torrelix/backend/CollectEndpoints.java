package com.torrelix.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the vibration recordings' upload hps/operation/collect/upload (multipart/form-data, the zip in
 * part "file", the recording's details in the query string). The app reads only the HTTP status: 200 stores the
 * upload; a token without session gets HTTP 401.
 */
public final class CollectEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        server.post("hps/operation/collect/upload", request -> {
            if (request.user() == null) {
                return BackendServer.httpStatus(401, BackendServer.tokenInvalid());
            }
            Upload upload = new Upload(request.user().loginName, request.query);
            readFile(request, upload);
            request.store().part(Uploads.class).list.add(upload);
            return BackendServer.ok(null);
        });
    }

    /** Finds the part named "file" in the multipart body (bytes kept one to one through ISO-8859-1). */
    private static void readFile(BackendServer.Request request, Upload upload) {
        String type = String.valueOf(request.contentType);
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String delimiter = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        String body = new String(request.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(delimiter)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"file\"")) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            int name = headers.indexOf("filename=\"");
            if (name >= 0) {
                upload.fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
            }
            String content = part.substring(headersEnd + 4, part.length() - 2); // ends with CRLF before the delimiter
            upload.file = content.getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    public static final class Upload {
        /** The uploading account's login name. */
        public final String user;
        /** name, stationId, stationName, acqEquipment, location, acqUser. */
        public final Map<String, String> params;
        public String fileName;
        public byte[] file;

        Upload(String user, Map<String, String> params) {
            this.user = user;
            this.params = params;
        }
    }

    /** Store part: the uploads received, oldest first. */
    public static final class Uploads {
        public final List<Upload> list = new ArrayList<>();
    }
}
