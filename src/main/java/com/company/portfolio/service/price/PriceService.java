package com.company.portfolio.service.price;

import com.company.aion.core.AbstractService;
import com.company.aion.core.EntityStore;
import com.company.portfolio.price.Price;

public class PriceService extends AbstractService<Price> {

    public static PriceService getService() {
        return new PriceService();
    }

    public PriceService() {
        super(EntityStore.getEntityManager());
    }

}
