package com.company.portfolio.service.lookup;

import com.company.aion.core.event.DeleteEvent;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Delete aion lookup.
 *
 */
@Data
@NoArgsConstructor
public class DeleteLookup extends DeleteEvent
{
}
