/*
 * JPA entity holding one index reading (point, change and change percentage), tagged with exchange
 * and index ids. It converts field for field to and from IndexStateProto.IndexState.
 */
package com.company.portfolio.index;

import com.company.rightrend.portfolio.rpc.IndexStateProto;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Entity
public class IndexState
{
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    /**
     * Both references are plain id columns, not mapped relations, so JPA neither checks that they
     * exist nor loads the referenced rows.
     */
    private long exchangeId;
    private long indexId;
    private float point;
    private float change;
    private float changePct;

    /**
     * The id is copied from the message, not left for the database.
     */
    public IndexState(IndexStateProto.IndexState message)
    {
        this.id = message.getId();
        this.exchangeId = message.getExchangeId();
        this.indexId = message.getIndexId();
        this.point = message.getPoint();
        this.change = message.getChange();
        this.changePct = message.getChangePct();
    }

    public IndexStateProto.IndexState toMessage()
    {
        return IndexStateProto.IndexState.newBuilder().setId(id).setExchangeId(exchangeId).setIndexId(indexId)
                .setPoint(point).setChange(change).setChangePct(changePct).build();
    }
}
