/*
 * Stand-in for the aion framework's CreateEvent: the base type of the events that create a model.
 */
package com.company.aion.core.event;

public abstract class CreateEvent {
}
