/*
 * Carries a dated, timed set of figures for one exchange id: three int counts and six double
 * amounts, all set through plain setters with no validation. equals, hashCode and toString each
 * walk the same twelve fields in the same order, so two instances with matching values are equal
 * and hash alike. Fields inherited from AbstractModel take no part in any of them. Every field is
 * mutable, so changing an instance held in a hash-based set or map breaks its lookup.
 */
package com.company.portfolio.service.exchange.state;

import com.company.aion.service.AbstractModel;

import java.time.LocalDate;
import java.time.LocalTime;

public class CreateExchangeState extends AbstractModel {
    
	/**
	 * Stays null until set; date and time are the only fields that can be null.
	 */
	private LocalDate date;
	private LocalTime time;
	/**
	 * A primitive, so an unset id reads as 0 and cannot be told apart from an explicit 0.
	 */
	private long exchangeId;
    private int advanced;
    private int declined;
    private int unchanged;
    /**
     * Unset doubles read as 0.0.
     */
    private double volume;
    private double value;
    private double trade;
    private double equityCap;
    private double mutualFundCap;
    private double debtCap;
    
    public LocalDate getDate() {
		return date;
	}

	public LocalTime getTime() {
		return time;
	}
	
	public long getExchangeId() {
		return exchangeId;
	}

    public int getAdvanced() {
        return this.advanced;
    }
    
    public int getDeclined() {
        return this.declined;
    }
    
    public int getUnchanged() {
        return this.unchanged;
    }
    
    public double getVolume() {
        return this.volume;
    }
    
    public double getValue() {
        return this.value;
    }
    
    public double getTrade() {
        return this.trade;
    }
    
    public double getEquityCap() {
        return this.equityCap;
    }
    
    public double getMutualFundCap() {
        return this.mutualFundCap;
    }
    
    public double getDebtCap() {
        return this.debtCap;
    }
    
    public void setDate(LocalDate date) {
		this.date = date;
	}

	public void setTime(LocalTime time) {
		this.time = time;
	}
	
	public void setExchangeId(long exchangeId) {
		this.exchangeId = exchangeId;
	}

    public void setAdvanced(int advanced) {
        this.advanced = advanced;
    }
    
    public void setDeclined(int declined) {
        this.declined = declined;
    }
    
    public void setUnchanged(int unchanged) {
        this.unchanged = unchanged;
    }
    
    public void setVolume(double volume) {
        this.volume = volume;
    }
    
    public void setValue(double value) {
        this.value = value;
    }
    
    public void setTrade(double trade) {
        this.trade = trade;
    }
    
    public void setEquityCap(double equityCap) {
        this.equityCap = equityCap;
    }
    
    public void setMutualFundCap(double mutualFundCap) {
        this.mutualFundCap = mutualFundCap;
    }
    
    public void setDebtCap(double debtCap) {
        this.debtCap = debtCap;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CreateExchangeState)) return false;
        final CreateExchangeState other = (CreateExchangeState) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass narrows what it
        // can equal.
        if (!other.canEqual(this)) return false;
        final Object this$date = this.getDate();
        final Object other$date = other.getDate();
        // Null-safe: two nulls match, while a null and a non-null do not.
        if (this$date == null ? other$date != null : !this$date.equals(other$date)) return false;
        final Object this$time = this.getTime();
        final Object other$time = other.getTime();
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        if (this.getExchangeId() != other.getExchangeId()) return false;
        if (this.getAdvanced() != other.getAdvanced()) return false;
        if (this.getDeclined() != other.getDeclined()) return false;
        if (this.getUnchanged() != other.getUnchanged()) return false;
        // Double.compare instead of == makes NaN equal to NaN and 0.0 unequal to -0.0, matching
        // the bit-based hashing below so equal objects always hash alike.
        if (Double.compare(this.getVolume(), other.getVolume()) != 0) return false;
        if (Double.compare(this.getValue(), other.getValue()) != 0) return false;
        if (Double.compare(this.getTrade(), other.getTrade()) != 0) return false;
        if (Double.compare(this.getEquityCap(), other.getEquityCap()) != 0) return false;
        if (Double.compare(this.getMutualFundCap(), other.getMutualFundCap()) != 0) return false;
        if (Double.compare(this.getDebtCap(), other.getDebtCap()) != 0) return false;
        return true;
    }
    
    protected boolean canEqual(Object other) {
        return other instanceof CreateExchangeState;
    }
    
    @Override
    public int hashCode() {
        // Each field folds in as result * 59 + fieldHash in declaration order, so swapping two
        // field values usually changes the hash; int overflow simply wraps.
        final int PRIME = 59;
        int result = 1;
        final Object $date = this.getDate();
        // A null date adds 43, so from the starting 1 the result becomes 1 * 59 + 43 = 102.
        result = result * PRIME + ($date == null ? 43 : $date.hashCode());
        final Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        final long $exchangeId = this.getExchangeId();
        // The long is folded by XORing its upper 32 bits into the lower ones before the int cast;
        // for exchangeId 5 the upper half is 0, so 5 is added.
        result = result * PRIME + (int) ($exchangeId >>> 32 ^ $exchangeId);
        result = result * PRIME + this.getAdvanced();
        result = result * PRIME + this.getDeclined();
        result = result * PRIME + this.getUnchanged();
        // The double's raw bits are folded the same way: 0.0 has all-zero bits and adds 0, while
        // -0.0 has only the sign bit set and adds Integer.MIN_VALUE.
        final long $volume = Double.doubleToLongBits(this.getVolume());
        result = result * PRIME + (int) ($volume >>> 32 ^ $volume);
        final long $value = Double.doubleToLongBits(this.getValue());
        result = result * PRIME + (int) ($value >>> 32 ^ $value);
        final long $trade = Double.doubleToLongBits(this.getTrade());
        result = result * PRIME + (int) ($trade >>> 32 ^ $trade);
        final long $equityCap = Double.doubleToLongBits(this.getEquityCap());
        result = result * PRIME + (int) ($equityCap >>> 32 ^ $equityCap);
        final long $mutualFundCap = Double.doubleToLongBits(this.getMutualFundCap());
        result = result * PRIME + (int) ($mutualFundCap >>> 32 ^ $mutualFundCap);
        final long $debtCap = Double.doubleToLongBits(this.getDebtCap());
        result = result * PRIME + (int) ($debtCap >>> 32 ^ $debtCap);
        return result;
    }
    
    @Override
    public String toString() {
        // Prints every field in declaration order; a null date or time shows as the text null.
        return "CreateExchangeState(date=" + this.getDate() + ", time=" + this.getTime() + ", exchangeId=" + this.getExchangeId() + ", advanced=" + this.getAdvanced() + ", declined=" + this.getDeclined() + ", unchanged=" + this.getUnchanged() + ", volume=" + this.getVolume() + ", value=" + this.getValue() + ", trade=" + this.getTrade() + ", equityCap=" + this.getEquityCap() + ", mutualFundCap=" + this.getMutualFundCap() + ", debtCap=" + this.getDebtCap() + ")";
    }
}
