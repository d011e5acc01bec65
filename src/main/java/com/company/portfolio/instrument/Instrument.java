/*
 * JPA entity for an instrument's identity key, code and name, with conversions to and from
 * InstrumentProto.Instrument. Price rows point at it through a plain instrumentId column.
 */
package com.company.portfolio.instrument;

import com.company.portfolio.rpc.InstrumentProto;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Entity
public class Instrument
{
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    private String code;
    private String name;

    /**
     * Takes the id from the message too, instead of leaving it for the database to assign.
     */
    public Instrument(InstrumentProto.Instrument message)
    {
        this.id = message.getId();
        this.code = message.getCode();
        this.name = message.getName();
    }

    public InstrumentProto.Instrument toMessage()
    {
        return InstrumentProto.Instrument.newBuilder().setId(id).setCode(code).setName(name).build();
    }
}
