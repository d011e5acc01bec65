/*
 * Stand-in for the aion framework's GrpcServer: a grpc-java server on a port that serves until it is shut down.
 */
package com.company.aionx.grpc;

import io.grpc.BindableService;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.ServerInterceptor;

import java.io.IOException;

public class GrpcServer {

    private final ServerBuilder<?> builder;
    private Server server;

    private GrpcServer(int port) {
        this.builder = ServerBuilder.forPort(port);
    }

    public static GrpcServer forPort(int port) {
        return new GrpcServer(port);
    }

    public GrpcServer intercept(ServerInterceptor interceptor) {
        builder.intercept(interceptor);
        return this;
    }

    public GrpcServer addService(BindableService service) {
        builder.addService(service);
        return this;
    }

    public GrpcServer build() {
        server = builder.build();
        return this;
    }

    /** Starts the server and waits until it is shut down: grpc's own threads would not keep the program running. */
    public void start() throws IOException {
        server.start();
        try {
            server.awaitTermination();
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
