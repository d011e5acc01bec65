package com.company.portfolio.server;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.stub.AbstractStub;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

/** Starts the server once for all tests, as the README does, on a free port. */
public class TestServer {

    private static ManagedChannel channel;

    /** The stub on the server's channel, waiting for the server to come up, for a minute at the most. */
    public static <S extends AbstractStub<S>> S ready(S stub) {
        // Without wait-for-ready, calls fail at once with UNAVAILABLE while the server is
        // starting. The deadline ends them with DEADLINE_EXCEEDED after a minute.
        return stub.withWaitForReady().withDeadlineAfter(1, TimeUnit.MINUTES);
    }

    /**
     * synchronized so concurrent callers share one server and one channel per JVM.
     */
    public static synchronized ManagedChannel channel() {
        if (channel == null) {
            int port;
            // Binding port 0 finds a free port. The socket is closed again so the server can bind
            // that port.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The database must already be running on localhost:5432.
            String[] args = {"--port", String.valueOf(port), "--db-host", "localhost", "--db-port", "5432"};
            Thread server = new Thread(() -> {
                try {
                    PortfolioServer.main(args);
                }
                catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            // Daemon, so this thread does not keep the JVM running once the tests end.
            server.setDaemon(true);
            server.start();
            // Built before the server is listening. ready() makes the calls wait for it.
            channel = ManagedChannelBuilder.forAddress("localhost", port).usePlaintext().build();
        }
        return channel;
    }
}
