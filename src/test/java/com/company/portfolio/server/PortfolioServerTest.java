/*
 * Drives each gRPC service of a running portfolio server through blocking stubs on the one channel
 * that TestServer shares across all tests. checkCrud runs the same sequence for every message
 * type: create, get, list, update, delete, then get again. The lambdas passed to checkCrud adapt
 * it to each service's request and response messages. The lookup and price tests then check their
 * filtered listings against extra rows they create. The server and its database outlive each test,
 * so list checks only test whether rows are present or absent, never the exact contents of a list.
 */
package com.company.portfolio.server;

import static com.company.portfolio.server.TestServer.channel;
import static com.company.portfolio.server.TestServer.ready;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.portfolio.rpc.ExchangeProto.*;
import com.company.portfolio.rpc.ExchangeServiceGrpc;
import com.company.portfolio.rpc.InstrumentProto.*;
import com.company.portfolio.rpc.InstrumentServiceGrpc;
import com.company.portfolio.service.lookup.LookupService;
import com.company.rightrend.portfolio.rpc.IndexStateProto.*;
import com.company.rightrend.portfolio.rpc.IndexStateServiceGrpc;
import com.company.rightrend.portfolio.rpc.LookupProto.*;
import com.company.rightrend.portfolio.rpc.LookupServiceGrpc;
import com.company.rightrend.portfolio.rpc.LookupTypeProto.*;
import com.company.rightrend.portfolio.rpc.LookupTypeServiceGrpc;
import com.company.rightrend.portfolio.rpc.PriceProto.*;
import com.company.rightrend.portfolio.rpc.PriceServiceGrpc;
import com.google.protobuf.Timestamp;

import io.grpc.StatusRuntimeException;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.LongConsumer;
import java.util.function.LongFunction;
import java.util.function.Supplier;
import java.util.function.ToLongFunction;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;

/** Each service over gRPC, against the server started as the README starts it. */
class PortfolioServerTest {

    /**
     * Creates two, gets the first back, lists both, updates the first and reads the change, deletes the second and
     * sees it gone. Returns the first as updated.
     */
    private static <M> M checkCrud(M first, M second, UnaryOperator<M> create, LongFunction<M> get,
            Supplier<List<M>> list, UnaryOperator<M> update, LongConsumer delete, ToLongFunction<M> id,
            UnaryOperator<M> change) {
        // Only the returned messages carry the server-assigned ids, so every later check compares
        // against a and b rather than the id-less inputs.
        M a = create.apply(first);
        M b = create.apply(second);
        // Protobuf reads an unset int64 as 0, so a positive id shows the server really assigned
        // one, and distinct ids show the two creates made two rows.
        assertTrue(id.applyAsLong(a) > 0 && id.applyAsLong(a) != id.applyAsLong(b));
        assertEquals(a, get.apply(id.applyAsLong(a)));
        // containsAll rather than equality, because the shared server may already hold rows from
        // other tests or earlier runs.
        assertTrue(list.get().containsAll(List.of(a, b)));
        // toBuilder copies every field, id included, so the changed message still names a's row
        // and the update targets it.
        M changed = change.apply(a);
        // The update must return exactly what it was given, and the following get must show that
        // the row was stored that way.
        assertEquals(changed, update.apply(changed));
        assertEquals(changed, get.apply(id.applyAsLong(a)));
        delete.accept(id.applyAsLong(b));
        // A blocking stub reports a failed call by throwing StatusRuntimeException, so getting a
        // deleted id must fail rather than return a default message.
        assertThrows(StatusRuntimeException.class, () -> get.apply(id.applyAsLong(b)));
        // Protobuf messages compare by value, so b as returned by create is matched against the
        // freshly listed rows.
        assertFalse(list.get().contains(b));
        return changed;
    }

    @Test
    void exchanges() {
        // withDeadlineAfter fixes an absolute deadline when the stub is made, so every call in
        // this test shares one minute counted from here, including the wait for the server thread
        // to start listening.
        ExchangeServiceGrpc.ExchangeServiceBlockingStub stub = ready(ExchangeServiceGrpc.newBlockingStub(channel()));
        // The change renames the first exchange and keeps its code, so the update alters one field
        // of an existing row.
        checkCrud(Exchange.newBuilder().setCode("DSE").setName("Dhaka").build(),
                Exchange.newBuilder().setCode("CSE").setName("Chittagong").build(),
                m -> stub.createExchange(CreateExchangeRequest.newBuilder().setExchange(m).build()),
                id -> stub.getExchange(GetExchangeRequest.newBuilder().setId(id).build()),
                () -> stub.listExchanges(ListExchangesRequest.getDefaultInstance()).getExchangesList(),
                m -> stub.updateExchange(UpdateExchangeRequest.newBuilder().setExchange(m).build()),
                id -> stub.deleteExchange(DeleteExchangeRequest.newBuilder().setId(id).build()),
                Exchange::getId, m -> m.toBuilder().setName("Dhaka Stock Exchange").build());
    }

    @Test
    void instruments() {
        InstrumentServiceGrpc.InstrumentServiceBlockingStub stub = ready(InstrumentServiceGrpc.newBlockingStub(channel()));
        checkCrud(Instrument.newBuilder().setCode("GP").setName("Grameenphone").build(),
                Instrument.newBuilder().setCode("BATBC").setName("BAT Bangladesh").build(),
                m -> stub.createInstrument(CreateInstrumentRequest.newBuilder().setInstrument(m).build()),
                id -> stub.getInstrument(GetInstrumentRequest.newBuilder().setId(id).build()),
                () -> stub.listInstruments(ListInstrumentsRequest.getDefaultInstance()).getInstrumentsList(),
                m -> stub.updateInstrument(UpdateInstrumentRequest.newBuilder().setInstrument(m).build()),
                id -> stub.deleteInstrument(DeleteInstrumentRequest.newBuilder().setId(id).build()),
                Instrument::getId, m -> m.toBuilder().setName("Grameenphone Ltd.").build());
    }

    @Test
    void lookupTypes() {
        LookupTypeServiceGrpc.LookupTypeServiceBlockingStub stub = ready(LookupTypeServiceGrpc.newBlockingStub(channel()));
        checkCrud(LookupType.newBuilder().setCode("index").setName("Index").build(),
                LookupType.newBuilder().setCode("sector").setName("Sector").build(),
                m -> stub.createLookupType(CreateLookupTypeRequest.newBuilder().setLookupType(m).build()),
                id -> stub.getLookupType(GetLookupTypeRequest.newBuilder().setId(id).build()),
                () -> stub.listLookupTypes(ListLookupTypesRequest.getDefaultInstance()).getLookupTypesList(),
                m -> stub.updateLookupType(UpdateLookupTypeRequest.newBuilder().setLookupType(m).build()),
                id -> stub.deleteLookupType(DeleteLookupTypeRequest.newBuilder().setId(id).build()),
                LookupType::getId, m -> m.toBuilder().setName("Market index").build());
    }

    @Test
    void indexStates() {
        IndexStateServiceGrpc.IndexStateServiceBlockingStub stub = ready(IndexStateServiceGrpc.newBlockingStub(channel()));
        // The change moves only point, from 6250.5 to 6260.75; setChange(-3) widens the int to a
        // float.
        checkCrud(IndexState.newBuilder().setExchangeId(1).setIndexId(2).setPoint(6250.5f).setChange(12.5f).setChangePct(0.2f).build(),
                IndexState.newBuilder().setExchangeId(1).setIndexId(3).setPoint(2150.25f).setChange(-3).setChangePct(-0.14f).build(),
                m -> stub.createIndexState(CreateIndexStateRequest.newBuilder().setIndexState(m).build()),
                id -> stub.getIndexState(GetIndexStateRequest.newBuilder().setId(id).build()),
                () -> stub.listIndexStates(ListIndexStatesRequest.getDefaultInstance()).getIndexStatesList(),
                m -> stub.updateIndexState(UpdateIndexStateRequest.newBuilder().setIndexState(m).build()),
                id -> stub.deleteIndexState(DeleteIndexStateRequest.newBuilder().setId(id).build()),
                IndexState::getId, m -> m.toBuilder().setPoint(6260.75f).build());
    }

    @Test
    void lookupsAlsoByTypeAndIndexMap() {
        LookupServiceGrpc.LookupServiceBlockingStub stub = ready(LookupServiceGrpc.newBlockingStub(channel()));
        // A lookupId made from nanoTime differs on each run, so the index-map check at the end
        // sees only the lookups made here.
        long exchangeId = System.nanoTime();
        UnaryOperator<Lookup> create = m -> stub.createLookup(CreateLookupRequest.newBuilder().setLookup(m).build());
        // After checkCrud, DSEX is renamed to "DSE Broad Index" and DS30 is deleted; index holds
        // the renamed DSEX.
        Lookup index = checkCrud(Lookup.newBuilder().setLookupId(exchangeId).setType("index").setCode("DSEX").setName("DSE Broad").build(),
                Lookup.newBuilder().setLookupId(exchangeId).setType("index").setCode("DS30").setName("DSE 30").build(),
                create,
                id -> stub.getLookup(GetLookupRequest.newBuilder().setId(id).build()),
                () -> stub.listLookups(ListLookupsRequest.getDefaultInstance()).getLookupsList(),
                m -> stub.updateLookup(UpdateLookupRequest.newBuilder().setLookup(m).build()),
                id -> stub.deleteLookup(DeleteLookupRequest.newBuilder().setId(id).build()),
                Lookup::getId, m -> m.toBuilder().setName("DSE Broad Index").build());
        // Two extra rows test the filters: BANK has the same lookupId but type sector, and CASPI
        // has type index but the next lookupId.
        Lookup sector = create.apply(Lookup.newBuilder().setLookupId(exchangeId).setType("sector").setCode("BANK").build());
        create.apply(Lookup.newBuilder().setLookupId(exchangeId + 1).setType("index").setCode("CASPI").build());

        List<Lookup> indexes = stub.listLookupsByType(ListLookupsByTypeRequest.newBuilder().setType("index").build()).getLookupsList();
        assertTrue(indexes.contains(index));
        assertFalse(indexes.contains(sector));
        assertTrue(indexes.stream().allMatch(lookup -> lookup.getType().equals("index")));
        // The call goes straight to LookupService in this JVM, which works because TestServer runs
        // the server's main on a thread here. Of DSEX, DS30 (deleted), BANK (sector) and CASPI
        // (other lookupId), only DSEX should be keyed.
        assertEquals(Set.of("DSEX"), LookupService.getService().getIndexMap(exchangeId).keySet());
    }

    @Test
    void pricesAlsoByDate() {
        PriceServiceGrpc.PriceServiceBlockingStub stub = ready(PriceServiceGrpc.newBlockingStub(channel()));
        // Both days fall at midnight UTC, so each date maps to a whole number of seconds with zero
        // nanos.
        Timestamp monday = timestamp(LocalDate.of(2026, 12, 7));
        Timestamp tuesday = timestamp(LocalDate.of(2026, 12, 8));
        // listPrices always filters by one date, so the list that checkCrud needs is the union of
        // both days' listings.
        Supplier<List<Price>> listBoth = () -> {
            List<Price> prices = new ArrayList<>(listPrices(stub, monday));
            prices.addAll(listPrices(stub, tuesday));
            return prices;
        };
        UnaryOperator<Price> create = m -> stub.createPrice(CreatePriceRequest.newBuilder().setPrice(m).build());
        // The first price (Monday, ltp 10.5) is kept and changed to ltp and close 10.75; the
        // second (Tuesday, ltp 11) is deleted inside checkCrud.
        Price mondays = checkCrud(price(monday, 10.5f), price(tuesday, 11f), create,
                id -> stub.getPrice(GetPriceRequest.newBuilder().setId(id).build()),
                listBoth,
                m -> stub.updatePrice(UpdatePriceRequest.newBuilder().setPrice(m).build()),
                id -> stub.deletePrice(DeletePriceRequest.newBuilder().setId(id).build()),
                Price::getId, m -> m.toBuilder().setLtp(10.75f).setClose(10.75f).build());
        // A live Tuesday row, so the Monday listing must exclude a price that really exists rather
        // than just a deleted one.
        Price tuesdays = create.apply(price(tuesday, 11.25f));

        List<Price> onMonday = listPrices(stub, monday);
        assertTrue(onMonday.contains(mondays));
        assertFalse(onMonday.contains(tuesdays));
        // Equality is exact on seconds and nanos, so the server must return each date as the same
        // midnight-UTC Timestamp it was given.
        assertTrue(onMonday.stream().allMatch(price -> price.getDate().equals(monday)));
    }

    private static Timestamp timestamp(LocalDate date) {
        // The start of the day in UTC as epoch seconds, with nanos left at 0; for example,
        // 2026-12-07 is 20794 days after 1970-01-01, which gives 1796601600 seconds.
        return Timestamp.newBuilder().setSeconds(date.atStartOfDay(ZoneOffset.UTC).toEpochSecond()).build();
    }

    private static Price price(Timestamp date, float ltp) {
        // Every other field is derived from ltp against a fixed ycp of 10; for example, ltp 10.5
        // gives high 11.5, low 9.5, close 10.5 and change 0.5. Exchange 1 and instrument 7 are
        // fixed, and changePct is left at 0.
        return Price.newBuilder().setExchangeId(1).setInstrumentId(7).setDate(date).setLtp(ltp).setHigh(ltp + 1)
                .setLow(ltp - 1).setClose(ltp).setYcp(10).setChange(ltp - 10).setTrade(12).setValue(1.5e6f)
                .setVolume(117000).build();
    }

    private static List<Price> listPrices(PriceServiceGrpc.PriceServiceBlockingStub stub, Timestamp date) {
        // The request's timestamp selects the day whose prices come back.
        return stub.listPrices(ListPricesRequest.newBuilder().setTimestamp(date).build()).getPricesList();
    }
}
