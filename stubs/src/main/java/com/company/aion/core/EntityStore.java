/*
 * Stand-in for the aion framework's EntityStore: the JPA EntityManagerFactory of a persistence unit,
 * connected to the database of the started Framework.
 */
package com.company.aion.core;

import com.company.aion.Framework;

import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class EntityStore {

    private static EntityManagerFactory factory;

    public static void load(long tenantId, String name) {
        String url = "jdbc:postgresql://" + Framework.getDbHost() + ":" + Framework.getDbPort() + "/" + name;
        factory = Persistence.createEntityManagerFactory(name, Map.of("javax.persistence.jdbc.url", url));
    }

    public static EntityManager getEntityManager() {
        return factory.createEntityManager();
    }
}
