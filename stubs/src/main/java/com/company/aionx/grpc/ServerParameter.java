/*
 * Stand-in for the aion framework's ServerParameter: reads --port, --db-host and --db-port from the command line.
 */
package com.company.aionx.grpc;

public class ServerParameter {

    private final String[] args;
    private int port = 50051;
    private String dbHost = "localhost";
    private int dbPort = 5432;

    public ServerParameter(String[] args) {
        this.args = args;
    }

    public ServerParameter invoke() {
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[i + 1]);
                case "--db-host" -> dbHost = args[i + 1];
                case "--db-port" -> dbPort = Integer.parseInt(args[i + 1]);
            }
        }
        return this;
    }

    public int getPort() {
        return port;
    }

    public String getDbHost() {
        return dbHost;
    }

    public int getDbPort() {
        return dbPort;
    }
}
