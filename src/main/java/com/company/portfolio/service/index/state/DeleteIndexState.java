package com.company.portfolio.service.index.state;

import com.company.aion.core.event.CreateEvent;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Delete aion index state.
 *
 */
@Data
@NoArgsConstructor
public class DeleteIndexState extends CreateEvent
{
}
