package com.company.portfolio.service.lookup.type;

import com.company.aion.core.event.DeleteEvent;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Delete aion lookup_type.
 *
 */
@Data
@NoArgsConstructor
public class DeleteLookupType extends DeleteEvent
{
}
