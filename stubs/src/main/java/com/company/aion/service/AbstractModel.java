/*
 * Stand-in for the aion framework's AbstractModel: the base class of the framework's models.
 */
package com.company.aion.service;

public abstract class AbstractModel implements Model {
}
