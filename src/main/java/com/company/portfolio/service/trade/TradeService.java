/*
 * Provides the AbstractService operations for Trade, bound to the entity manager EntityStore
 * supplies at construction.
 */
package com.company.portfolio.service.trade;

import com.company.aion.core.AbstractService;
import com.company.aion.core.EntityStore;
import com.company.portfolio.trade.Trade;

public class TradeService extends AbstractService<Trade> {

    public TradeService() {
        super(EntityStore.getEntityManager());
    }
}
