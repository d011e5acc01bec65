/*
 * A model with no fields of its own, whose equality depends only on type and skips any
 * AbstractModel state, so it hashes to the constant 1 and prints fixed text.
 */
package com.company.portfolio.service.exchange.state;

import com.company.aion.service.AbstractModel;

public class DeleteExchangeState extends AbstractModel {
	
	@Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeleteExchangeState)) return false;
        final DeleteExchangeState other = (DeleteExchangeState) o;
        // The reverse canEqual check lets an overriding subclass decline equality.
        if (!other.canEqual(this)) return false;
        return true;
    }
    
    protected boolean canEqual(Object other) {
        return other instanceof DeleteExchangeState;
    }
    
	@Override
    public int hashCode() {
        return 1;
    }
    
	@Override
    public String toString() {
        return "DeleteExchangeState()";
    }
}
