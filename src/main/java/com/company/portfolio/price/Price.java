/*
 * JPA entity for one instrument's daily price record on an exchange, converted to and from
 * PriceProto.Price. Numeric fields copy across unchanged, and the date is the only field that
 * changes form. The constructor turns the message timestamp into a LocalDate through
 * TimeUtil.getDate, and toMessage turns the LocalDate back into seconds at UTC midnight.
 */
package com.company.portfolio.price;

import com.company.aion.grpc.TimeUtil;
import com.company.rightrend.portfolio.rpc.PriceProto;
import com.google.protobuf.Timestamp;

import java.time.LocalDate;
import java.time.ZoneOffset;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Entity
public class Price
{
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    private long exchangeId;
    private long instrumentId;
    /**
     * Held as a date with no time of day or zone; toMessage assumes UTC when it rebuilds a
     * timestamp.
     */
    private LocalDate date;
    private float ltp;
    private float high;
    private float low;
    private float close;
    private float change;
    private float changePct;
    private float ycp;
    private float trade;
    private float value;
    /**
     * The only whole-number quantity; the other figures are floats.
     */
    private long volume;

    public Price(PriceProto.Price message)
    {
        this.id = message.getId();
        this.exchangeId = message.getExchangeId();
        this.instrumentId = message.getInstrumentId();
        this.date = TimeUtil.getDate(message.getDate());
        this.ltp = message.getLtp();
        this.high = message.getHigh();
        this.low = message.getLow();
        this.close = message.getClose();
        this.change = message.getChange();
        this.changePct = message.getChangePct();
        this.ycp = message.getYcp();
        this.trade = message.getTrade();
        this.value = message.getValue();
        this.volume = message.getVolume();
    }

    public PriceProto.Price toMessage()
    {
        // date must be non-null here or atStartOfDay throws. A date N days after the epoch becomes
        // N × 86400 seconds, so 3 days gives 259200, with nanos left at zero.
        return PriceProto.Price.newBuilder().setId(id).setExchangeId(exchangeId).setInstrumentId(instrumentId)
                .setDate(Timestamp.newBuilder().setSeconds(date.atStartOfDay(ZoneOffset.UTC).toEpochSecond()))
                .setLtp(ltp).setHigh(high).setLow(low).setClose(close).setChange(change).setChangePct(changePct)
                .setYcp(ycp).setTrade(trade).setValue(value).setVolume(volume).build();
    }
}
