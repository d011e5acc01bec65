/*
 * Stand-in for the aion framework's TimeUtil: conversions of protobuf times.
 */
package com.company.aion.grpc;

import com.google.protobuf.Timestamp;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

public class TimeUtil {

    /** The day of the timestamp, in UTC. */
    public static LocalDate getDate(Timestamp timestamp) {
        return Instant.ofEpochSecond(timestamp.getSeconds(), timestamp.getNanos()).atZone(ZoneOffset.UTC).toLocalDate();
    }
}
