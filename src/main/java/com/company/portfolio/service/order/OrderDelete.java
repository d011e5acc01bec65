/*
 * Defines a delete event for orders, created from a model through a static factory.
 */
package com.company.portfolio.service.order;

import com.company.aion.core.event.DeleteEvent;
import com.company.aion.service.Model;

public class OrderDelete extends DeleteEvent {

    public static OrderDelete of(Model model) {
        OrderDelete event = new OrderDelete();
        // Passes the model to the inherited as method before the new event is handed back.
        event.as(model);
        return event;
    }
}
