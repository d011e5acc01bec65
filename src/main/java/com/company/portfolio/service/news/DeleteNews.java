package com.company.portfolio.service.news;

import com.company.aion.core.event.DeleteEvent;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Delete aion news.
 *
 */
@Data
@NoArgsConstructor
public class DeleteNews extends DeleteEvent
{
}
