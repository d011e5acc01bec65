/*
 * Stand-in for the aion framework's AbstractService: get, list, create, update and delete of one
 * entity type through JPA. Each call runs in its own transaction, so no connection is kept after it returns.
 */
package com.company.aion.core;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

public abstract class AbstractService<T> {

    protected final EntityManager em;
    private final Class<T> type;

    protected AbstractService() {
        this(EntityStore.getEntityManager());
    }

    @SuppressWarnings("unchecked")
    protected AbstractService(EntityManager em) {
        this.em = em;
        this.type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public T getById(long id) {
        return inTransaction(() -> em.find(type, id));
    }

    public List<T> getAll() {
        return inTransaction(() -> em.createQuery("select e from " + type.getSimpleName() + " e", type).getResultList());
    }

    public T create(T entity) {
        return inTransaction(() -> {
            em.persist(entity);
            return entity;
        });
    }

    public T update(T entity) {
        return inTransaction(() -> em.merge(entity));
    }

    public void delete(long id) {
        inTransaction(() -> {
            em.remove(em.find(type, id));
            return null;
        });
    }

    private <R> R inTransaction(Supplier<R> work) {
        EntityTransaction transaction = em.getTransaction();
        transaction.begin();
        try {
            R result = work.get();
            transaction.commit();
            return result;
        }
        finally {
            if (transaction.isActive()) {
                transaction.rollback();
            }
        }
    }
}
