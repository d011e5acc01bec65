/*
 * Stand-in for the aion framework (com.company.aion), which no registry serves: only the members
 * that the portfolio server calls. start() makes the database host and port the ones EntityStore connects to.
 */
package com.company.aion;

public class Framework {

    private static String dbHost = "localhost";
    private static int dbPort = 5432;

    private String host = dbHost;
    private int port = dbPort;

    public static Framework configure() {
        return new Framework();
    }

    /** A mode of the real framework: here it changes nothing. */
    public Framework withAppContainer() {
        return this;
    }

    /** A mode of the real framework: here it changes nothing. */
    public Framework withProduction() {
        return this;
    }

    public Framework withAppName(String appName) {
        return this;
    }

    public Framework withDbHost(String host) {
        this.host = host;
        return this;
    }

    public Framework withDbPort(int port) {
        this.port = port;
        return this;
    }

    public void start() {
        dbHost = host;
        dbPort = port;
    }

    public static String getDbHost() {
        return dbHost;
    }

    public static int getDbPort() {
        return dbPort;
    }
}
