/*
 * Service for Industry entities; getService builds a new instance on each call rather than reusing
 * one.
 */
package com.company.portfolio.service.industry;

import com.company.aion.core.AbstractService;
import com.company.portfolio.industry.Industry;

public class IndustryService extends AbstractService<Industry>
{
    public static IndustryService getService()
    {
        return new IndustryService();
    }
}
