/*
 * Holds the same price snapshot fields as CreatePrice, but extends AbstractModel rather than an
 * event type, for carrying updated values.
 */
package com.company.portfolio.service.price;

import com.company.aion.service.AbstractModel;
import lombok.Data;

import java.time.LocalDate;
import java.time.LocalTime;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for all fields here.
 */
@Data
public class UpdatePrice extends AbstractModel {

    private long exchangeId;
    private long instrumentId;
    private LocalDate date;
    private LocalTime time;
    private float lastPrice;
    private float open;
    private float high;
    private float low;
    private float close;
    private float change;
    private float changePct;
    private float trade;
    private long volume;
    private float value;
    private float ycp;

}
