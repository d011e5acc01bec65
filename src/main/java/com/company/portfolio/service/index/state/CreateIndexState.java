/*
 * Event payload for creating an index state, carrying exchange and index ids plus point, change
 * and change percent values.
 */
package com.company.portfolio.service.index.state;

import com.company.aion.core.event.CreateEvent;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Create aion index state.
 *
 */
@Data
@NoArgsConstructor
public class CreateIndexState extends CreateEvent
{
    private long exchangeId;
    private long indexId;
    private float point;
    private float change;
    private float changePct;
}
