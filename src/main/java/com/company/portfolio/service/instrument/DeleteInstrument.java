package com.company.portfolio.service.instrument;

import com.company.aion.core.event.DeleteEvent;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Delete aion instrument.
 *
 */
@Data
@NoArgsConstructor
public class DeleteInstrument extends DeleteEvent
{
}
