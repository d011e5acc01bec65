/*
 * JPA entity for a typed code and name entry owned by another record through lookupId, converted
 * field for field to and from LookupProto.Lookup. One table holds entries of several kinds, told
 * apart by the type string.
 */
package com.company.settings.lookup;

import com.company.rightrend.portfolio.rpc.LookupProto;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Entity
public class Lookup
{
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    /** The owner of the lookup: for an "index" lookup, its exchange. */
    private long lookupId;
    /**
     * Free-form kind of entry; nothing in this class restricts its values or ties them to
     * LookupType.
     */
    private String type;
    private String code;
    private String name;

    public Lookup(LookupProto.Lookup message)
    {
        this.id = message.getId();
        this.lookupId = message.getLookupId();
        this.type = message.getType();
        this.code = message.getCode();
        this.name = message.getName();
    }

    public LookupProto.Lookup toMessage()
    {
        return LookupProto.Lookup.newBuilder().setId(id).setLookupId(lookupId).setType(type).setCode(code).setName(name)
                .build();
    }
}
