/*
 * A DeleteEvent subclass with no fields of its own, whose equality depends only on type and
 * ignores parent state.
 */
package com.company.portfolio.service.exchange;

import com.company.aion.core.event.DeleteEvent;

public class DeleteExchange extends DeleteEvent {
	
	@Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeleteExchange)) return false;
        final DeleteExchange other = (DeleteExchange) o;
        // Asking the other side's canEqual lets a subclass that overrides it refuse equality,
        // keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        return true;
    }
    
    protected boolean canEqual(Object other) {
        return other instanceof DeleteExchange;
    }
    
	@Override
    public int hashCode() {
        return 1;
    }
    
	@Override
    public String toString() {
        return "DeleteExchange()";
    }
}
