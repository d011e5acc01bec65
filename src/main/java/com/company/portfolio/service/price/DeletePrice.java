/*
 * A price-deletion event type that adds nothing to the inherited DeleteEvent.
 */
package com.company.portfolio.service.price;

import com.company.aion.core.event.DeleteEvent;
import lombok.Data;

@Data
public class DeletePrice extends DeleteEvent {

}
