/*
 * Service for LookupType entities; getService returns a newly constructed instance on every call.
 */
package com.company.portfolio.service.lookup.type;

import com.company.aion.core.AbstractService;
import com.company.settings.lookup.LookupType;

public class LookupTypeService extends AbstractService<LookupType>
{
    public static LookupTypeService getService()
    {
        return new LookupTypeService();
    }
}
