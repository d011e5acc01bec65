/*
 * Gives an Exchange service bound to EntityStore's entity manager; getService builds a new
 * instance on every call rather than sharing one.
 */
package com.company.portfolio.service.exchange;

import com.company.aion.core.AbstractService;
import com.company.aion.core.EntityStore;
import com.company.portfolio.exchange.Exchange;

public class ExchangeService extends AbstractService<Exchange> {
	
	public static ExchangeService getService() {
		return new ExchangeService();
	}
	
	public ExchangeService() {
		super(EntityStore.getEntityManager());
	}
}
