/*
 * JPA entity holding only a database-generated identity key, with no other columns and no message
 * conversion.
 */
package com.company.portfolio.industry;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Entity
public class Industry
{
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
}
