/*
 * Service for IndexState entities; getService returns a new instance on every call rather than a
 * shared one.
 */
package com.company.portfolio.service.index.state;

import com.company.aion.core.AbstractService;
import com.company.portfolio.index.IndexState;

public class IndexStateService extends AbstractService<IndexState>
{
    public static IndexStateService getService()
    {
        return new IndexStateService();
    }
}
