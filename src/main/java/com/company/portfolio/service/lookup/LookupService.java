/*
 * Lookup service with two criteria queries over the inherited em: one builds a code-to-lookup map
 * of index entries for an exchange, the other lists lookups of a given type.
 */
package com.company.portfolio.service.lookup;

import com.company.aion.core.AbstractService;
import com.company.settings.lookup.Lookup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

public class LookupService extends AbstractService<Lookup>
{
    public static LookupService getService()
    {
        return new LookupService();
    }

    public Map<String, Lookup> getIndexMap(long exchangeId)
    {
        Map<String, Lookup> indexMap = new HashMap<>();

        // Query the distinct "index" lookups for the given exchange
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<Lookup> c = cb.createQuery(Lookup.class);
        Root<Lookup> lookup = c.from(Lookup.class);
        // The exchange id is compared with the lookupId attribute, so only rows whose lookupId
        // equals it and whose type is "index" come back.
        c.select(lookup).distinct(true)
                .where(cb.and(cb.equal(lookup.get("lookupId"), exchangeId), cb.equal(lookup.get("type"), "index")));
        TypedQuery<Lookup> q = em.createQuery(c);
        List<Lookup> list = q.getResultList();

        // When two entries share a code, the map keeps the last one returned; each code is also
        // printed to standard output.
        list.forEach(item -> {
            indexMap.put(item.getCode(), item);
            System.out.println(item.getCode());
        });

        return indexMap;
    }

    public List<Lookup> getByType(String type)
    {
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<Lookup> c = cb.createQuery(Lookup.class);
        Root<Lookup> lookup = c.from(Lookup.class);
        // Unlike getIndexMap, this query applies no distinct and returns the result list without
        // building a map.
        c.select(lookup).where(cb.equal(lookup.get("type"), type));
        return em.createQuery(c).getResultList();
    }
}
