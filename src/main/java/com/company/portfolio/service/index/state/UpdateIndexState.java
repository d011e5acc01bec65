/*
 * Event payload for updating an index state; it extends CreateEvent and holds the same five fields
 * as the create payload.
 */
package com.company.portfolio.service.index.state;

import com.company.aion.core.event.CreateEvent;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Update aion index state.
 *
 */
@Data
@NoArgsConstructor
public class UpdateIndexState extends CreateEvent
{
    private long exchangeId;
    private long indexId;
    private float point;
    private float change;
    private float changePct;
}
