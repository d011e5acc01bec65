/*
 * Stand-in for the aion framework's DeleteEvent: the base type of the events that delete a model.
 */
package com.company.aion.core.event;

import com.company.aion.service.Model;

public abstract class DeleteEvent {

    private Model model;

    /** Names the model this event is about. */
    public void as(Model model) {
        this.model = model;
    }
}
