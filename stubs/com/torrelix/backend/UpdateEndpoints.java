package com.torrelix.backend;

/**
 * Backend stand-in for the update service's licence check: it always refuses (no licence key exists for this app
 * here), so no update is ever offered.
 */
public final class UpdateEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        server.post("update/check", request -> BackendServer.fail("license invalid: " + request.param("license")));
    }
}
