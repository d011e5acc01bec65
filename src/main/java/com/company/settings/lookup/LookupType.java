/*
 * JPA entity naming a kind of lookup by code and name, with conversions to and from
 * LookupTypeProto.LookupType. Lookup stores its kind as a plain string rather than as a reference
 * to this entity.
 */
package com.company.settings.lookup;

import com.company.rightrend.portfolio.rpc.LookupTypeProto;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Entity
public class LookupType
{
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    private String code;
    private String name;

    /**
     * The id is copied from the message rather than generated.
     */
    public LookupType(LookupTypeProto.LookupType message)
    {
        this.id = message.getId();
        this.code = message.getCode();
        this.name = message.getName();
    }

    public LookupTypeProto.LookupType toMessage()
    {
        return LookupTypeProto.LookupType.newBuilder().setId(id).setCode(code).setName(name).build();
    }
}
