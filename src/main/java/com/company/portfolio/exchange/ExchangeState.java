/*
 * JPA entity recording one snapshot of an exchange's figures at a date and time: advanced,
 * declined and unchanged counts plus volume, value, trade and capitalisation totals. Unlike the
 * other entities, it has no message conversion.
 */
package com.company.portfolio.exchange;

import java.time.LocalDate;
import java.time.LocalTime;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Entity
public class ExchangeState
{
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    private LocalDate date;
    private LocalTime time;
    /**
     * Plain column holding an Exchange id; no relation is mapped.
     */
    private long exchangeId;
    private int advanced;
    private int declined;
    private int unchanged;
    private double volume;
    private double value;
    private double trade;
    private double equityCap;
    private double mutualFundCap;
    private double debtCap;
}
