/*
 * Reads Price entities through JPA, using the entity manager that EntityStore supplies to the
 * AbstractService base, and offers a criteria query that selects prices by date.
 */
package com.company.portfolio.service.price;

import com.company.aion.core.AbstractService;
import com.company.aion.core.EntityStore;
import com.company.portfolio.price.Price;

import java.time.LocalDate;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

public class PriceService extends AbstractService<Price> {

    /**
     * Each call builds a fresh service instead of reusing a shared one.
     */
    public static PriceService getService() {
        return new PriceService();
    }

    public PriceService() {
        super(EntityStore.getEntityManager());
    }

    public List<Price> getByDate(LocalDate date) {
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<Price> c = cb.createQuery(Price.class);
        Root<Price> price = c.from(Price.class);
        // The string "date" must match the Price attribute name, or the query fails only when it
        // is run; the match is exact, so a time does not narrow it.
        c.select(price).where(cb.equal(price.get("date"), date));
        // Returns every matching price, or an empty list when that date has none.
        return em.createQuery(c).getResultList();
    }

}
