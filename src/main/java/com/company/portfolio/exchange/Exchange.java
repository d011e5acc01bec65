/*
 * JPA entity for an exchange's identity key, code and name, with conversions to and from
 * ExchangeProto.Exchange so one record serves both storage and RPC. Lombok supplies accessors,
 * equality and the no-argument constructor JPA needs.
 */
package com.company.portfolio.exchange;

import com.company.portfolio.rpc.ExchangeProto;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Entity
public class Exchange
{
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    private String code;
    private String name;

    /**
     * Copies the id as well, so it comes from the message rather than from the database.
     */
    public Exchange(ExchangeProto.Exchange message)
    {
        this.id = message.getId();
        this.code = message.getCode();
        this.name = message.getName();
    }

    public ExchangeProto.Exchange toMessage()
    {
        return ExchangeProto.Exchange.newBuilder().setId(id).setCode(code).setName(name).build();
    }
}
