/*
 * Serves ExchangeState entities through AbstractService's no-argument constructor; getService
 * returns a new instance per call.
 */
package com.company.portfolio.service.exchange.state;

import com.company.aion.core.AbstractService;
import com.company.portfolio.exchange.ExchangeState;

public class ExchangeStateService extends AbstractService<ExchangeState> {
	
	public static ExchangeStateService getService() {
		return new ExchangeStateService();
	}
}
