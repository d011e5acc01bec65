/*
 * Starts the portfolio gRPC process. It reads the port and database settings from the command-line
 * arguments, brings up the framework against that database, and then opens the gRPC server with
 * the service stubs registered. The framework starts first so the services are set up before the
 * port accepts calls.
 */
package com.company.portfolio.server;

import com.company.aion.Framework;
import com.company.aion.core.EntityStore;
import com.company.aion.security.UserContext;
import com.company.aion.security.UserPrincipal;
import com.company.aionx.grpc.GrpcServer;
import com.company.aionx.grpc.IdentityInterceptor;
import com.company.aionx.grpc.ServerParameter;

import java.io.IOException;

public class PortfolioServer {

    public static void main (String[] args) throws IOException {
        // invoke() yields the parameter object whose getters supply the listening port and
        // database location.
        ServerParameter parameter = new ServerParameter(args).invoke();
        int port = parameter.getPort();
        String dbHost = parameter.getDbHost();
        int dbPort = parameter.getDbPort();
        startFramework(dbHost, dbPort);
        startServer(port);
    }

    private static void startServer(int port) throws IOException
    {
        // IdentityInterceptor is attached to the builder before any service is added.
        GrpcServer.forPort(port)
                .intercept(new IdentityInterceptor())
                .addService(new ExchangeServiceStub())
                .addService(new InstrumentServiceStub())
                .addService(new LookupServiceStub())
                .addService(new LookupTypeServiceStub())
                .addService(new PriceServiceStub())
                .addService(new ExchangeServiceStub())
                .addService(new IndexStateServiceStub())
                .build().start();
    }

    private static void startFramework(String dbHost, int dbPort)
    {
        // A fixed principal with tenant id 1 is set up front, and the same tenant id is passed to
        // EntityStore.load below.
        UserPrincipal up = UserPrincipal.newBuilder().setName("admin").setTenantId(1L).setLanguage("en").build();
        UserContext.init(up);

        Framework.configure()
                .withAppContainer()
                .withProduction()
                .withAppName("portfolio")
                .withDbHost(dbHost)
                .withDbPort(dbPort).start();

        // Loads entities for tenant 1 under the application name "portfolio", after the framework
        // has started.
        EntityStore.load(1L, "portfolio");
    }

}
