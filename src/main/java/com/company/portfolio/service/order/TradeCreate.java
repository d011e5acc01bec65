package com.company.portfolio.service.order;

import com.company.aion.core.event.CreateEvent;

/**
 * Create aion trade.
 *
 */
public class TradeCreate extends CreateEvent
{
}
