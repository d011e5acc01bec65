/*
 * Ties the Order entity type to the shared AbstractService base through its type parameter.
 */
package com.company.portfolio.service.order;

import com.company.aion.core.AbstractService;
import com.company.portfolio.order.Order;

public class OrderService extends AbstractService<Order> {

    public void execute(TradeCreate event) {
    }

}
