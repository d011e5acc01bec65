/*
 * Runs the DSE state and price parsers against a local HTTP server that serves the pages of the
 * test resources folder. The JVM's HTTP proxy properties are pointed at it for the whole class, so
 * the parsers' own requests reach it. The market-status test checks both a fetched page and an
 * in-memory one. The price test first makes instruments through the portfolio server, because the
 * expected prices carry the ids that server assigns. The expected list is then compared, in order,
 * with what the parser collected.
 */
package com.company.portfolio.service.price.dse;

import static com.company.portfolio.server.TestServer.channel;
import static com.company.portfolio.server.TestServer.ready;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.portfolio.price.Price;
import com.company.portfolio.rpc.InstrumentProto.*;
import com.company.portfolio.rpc.InstrumentServiceGrpc;

import dsebd.DseSite;

import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jsoup.Jsoup;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The parsers against the DSE site stand-in, which serves the pages under src/test/resources/dse. */
class DseParserTest {

    /** The status line of the home page once the market has closed. */
    private static final String CLOSED_PAGE = "<span class=\"time\">MarketType Status:&nbsp; Closed</span>";

    /**
     * One server for the whole class, started in startSite and stopped in stopSite.
     */
    private static DseSite site;

    @BeforeAll
    static void startSite() throws Exception {
        // Port 0 takes a free port. Paths.get of the resource URI needs the folder to lie on disk
        // rather than inside a jar.
        site = new DseSite(Paths.get(DseParserTest.class.getResource("/dse").toURI()), 0);
        // The JVM's default proxy selector applies these properties to plain http URLs only, so
        // https requests would bypass the local site.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(site.getPort()));
    }

    @AfterAll
    static void stopSite() {
        // The properties are cleared before the stop, so later code in the same JVM does not send
        // requests to a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        site.stop();
    }

    @Test
    void homePageGivesMarketStatus() {
        StateParser parser = new StateParser();
        // Fetches the home page from the local site, whose status line reads as open.
        parser.processState();
        assertTrue(parser.marketStatus);

        // Parses the given document without a request; the Closed status line must turn
        // marketStatus back to false, so the field follows the latest parse.
        parser.parseState(Jsoup.parse(CLOSED_PAGE));
        assertFalse(parser.marketStatus);
    }

    @Test
    void priceTableGivesPricesOfKnownInstruments() {
        // The instruments must exist before parsing, because the expected prices name them by
        // their server-assigned ids.
        Map<String, Long> ids = createInstruments("TESTA", "TESTB", "TESTC");
        PriceParser parser = new PriceParser();
        parser.processMarketState();
        parser.processPrice();
        // Exactly two entries after two polls of the same table, so a repeated poll must not add
        // duplicates.
        parser.processPrice(); // a later poll of the same table

        assertTrue(parser.marketStatus);
        // The list is compared in order by Price equality, with the date fixed by price().
        assertEquals(List.of(
                price(ids.get("TESTA"), 10.5f, 10.75f, 10.25f, 10.5f, 10, 0.5f, 5, 120, 1500000, 117000),
                price(ids.get("TESTB"), 20.5f, 21, 20, 20.5f, 20, 0.5f, 2.5f, 30, 250000, 12000)),
                parser.getPrices());

        parser.parseMarketState(Jsoup.parse(CLOSED_PAGE));
        assertFalse(parser.marketStatus);
    }

    /** The instruments of these codes, made anew: the store keeps none of the same code from earlier runs. */
    private static Map<String, Long> createInstruments(String... codes) {
        InstrumentServiceGrpc.InstrumentServiceBlockingStub stub = ready(InstrumentServiceGrpc.newBlockingStub(channel()));
        // Any existing instruments with these codes are deleted so each code is made anew with a
        // fresh id. Set.of throws IllegalArgumentException if codes contain a duplicate.
        stub.listInstruments(ListInstrumentsRequest.getDefaultInstance()).getInstrumentsList().stream()
                .filter(instrument -> Set.of(codes).contains(instrument.getCode()))
                .forEach(instrument -> stub.deleteInstrument(DeleteInstrumentRequest.newBuilder().setId(instrument.getId()).build()));
        Map<String, Long> ids = new HashMap<>();
        for (String code : codes) {
            Instrument instrument = Instrument.newBuilder().setCode(code).setName(code).build();
            // The id comes from the created instrument the server returns, not from the built
            // message, whose id is unset.
            ids.put(code, stub.createInstrument(CreateInstrumentRequest.newBuilder().setInstrument(instrument).build()).getId());
        }
        return ids;
    }

    private static Price price(long instrumentId, float ltp, float high, float low, float close, float ycp, float change,
            float changePct, float trade, float value, long volume) {
        // The expected price is the Price entity, not the protobuf message. Its exchange comes
        // from PriceParser.EXCHANGE_ID, so it matches whatever exchange the parser sets.
        Price price = new Price();
        price.setDate(LocalDate.of(2026, 12, 10));
        price.setExchangeId(PriceParser.EXCHANGE_ID);
        price.setInstrumentId(instrumentId);
        price.setLtp(ltp);
        price.setHigh(high);
        price.setLow(low);
        price.setClose(close);
        price.setYcp(ycp);
        price.setChange(change);
        price.setChangePct(changePct);
        price.setTrade(trade);
        price.setValue(value);
        price.setVolume(volume);
        return price;
    }
}
