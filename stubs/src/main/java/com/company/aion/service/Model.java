/*
 * Stand-in for the aion framework's Model: the type of the framework's models.
 */
package com.company.aion.service;

public interface Model {
}
