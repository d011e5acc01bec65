package com.company.portfolio.service.index.state;

import com.company.aion.core.event.DeleteEvent;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Delete aion index state.
 *
 */
@Data
@NoArgsConstructor
public class DeleteIndexState extends DeleteEvent
{
}
