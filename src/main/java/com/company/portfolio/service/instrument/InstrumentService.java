/*
 * Instrument service that can also return every instrument keyed by its code; getService creates a
 * new instance each call.
 */
package com.company.portfolio.service.instrument;

import com.company.aion.core.AbstractService;
import com.company.portfolio.instrument.Instrument;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstrumentService extends AbstractService<Instrument>
{
    public static InstrumentService getService()
    {
        return new InstrumentService();
    }

    public Map<String, Instrument> getMap()
    {
        List<Instrument> instruments = getAll();

        Map<String, Instrument> map = new HashMap<>();

        // A later instrument with the same code replaces the earlier one, and an empty result
        // gives an empty map.
        instruments.forEach(item -> map.put(item.getCode(), item));

        return map;
    }
}
