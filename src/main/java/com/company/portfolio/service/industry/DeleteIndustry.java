package com.company.portfolio.service.industry;

import com.company.aion.core.event.DeleteEvent;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Delete aion industry.
 *
 */
@Data
@NoArgsConstructor
public class DeleteIndustry extends DeleteEvent
{
}
