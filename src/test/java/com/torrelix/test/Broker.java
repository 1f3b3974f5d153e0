package com.torrelix.test;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.Properties;

/**
 * The MQTT broker for tests and the start command: Moquette on 127.0.0.1 (a free port, no persistence, no telemetry), with the
 * system property mqtt.broker.url (read by HeatAdditionMQTTService) pointed at it.
 */
public final class Broker {

    private static String url;

    public static synchronized String shared() {
        if (url == null) {
            try {
                int port;
                // Binding port 0 lets the OS pick a free port, which is read and then released for
                // Moquette to bind.
                try (ServerSocket socket = new ServerSocket(0)) {
                    port = socket.getLocalPort();
                }
                Properties p = new Properties();
                p.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
                p.setProperty(BrokerConstants.PORT_PROPERTY_NAME, String.valueOf(port));
                // The WebSocket listener is disabled and anonymous clients are allowed, so test
                // clients connect over plain TCP without credentials.
                p.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
                p.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
                p.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
                p.setProperty(BrokerConstants.ENABLE_TELEMETRY_NAME, "false");
                new Server().startServer(new MemoryConfig(p));
                url = "tcp://127.0.0.1:" + port;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The property is set only once the server has started, and only on the first call.
            System.setProperty("mqtt.broker.url", url);
        }
        return url;
    }
}
