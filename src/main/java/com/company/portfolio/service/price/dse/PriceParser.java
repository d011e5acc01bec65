/*
 * Scrapes an exchange's web pages with jsoup and turns them into Price records for the portfolio.
 * processMarketState reads the home page, sets marketStatus and tradeDate, and fills priceLine
 * with the text of the midrow divs. processPrice reads the all-prices page and refills priceLine
 * with one cleaned line per table row. parsePrice then turns each row whose trading code is a
 * known instrument into a Price. tradeDate is set only through parseDate, so processMarketState
 * must run first for prices to carry a date; network failures are printed and swallowed, leaving
 * earlier results in place.
 */
package com.company.portfolio.service.price.dse;

import com.company.portfolio.exchange.ExchangeState;
import com.company.portfolio.instrument.Instrument;
import com.company.portfolio.price.Price;
import com.company.portfolio.service.instrument.InstrumentService;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PriceParser {
    private static final String TAG = PriceParser.class.getSimpleName();

    public static final String URL_HOME = "http://dsebd.org/index.php";
    public static final String URL_PRICE_ALL = "http://dsebd.org/latest_share_price_scroll_l.php";
    public static final String URL_PRICE_ALL_IFRAME = "http://dsebd.org/latest_share_price_all.php";
    public static final int SECOND_MILLIS = 1000;

    /**
     * Ten seconds, passed to jsoup as the timeout for every request made here.
     */
    private static final int RESPONSE_TIME_OUT = 10 * SECOND_MILLIS;
    /**
     * Stamped on every Price built by parsePrice as its exchange id.
     */
    public static final int EXCHANGE_ID = 1;

    /**
     * Holds the last page parsed by either process method; each successful fetch replaces it.
     */
    private Document document = null;
    /**
     * Set by parseDate and copied into each Price; it stays null until a home page with a matching
     * heading has been parsed.
     */
    private LocalDate tradeDate;
    /**
     * True only if the most recent parseMarketStatus found a status of Open.
     */
    public boolean marketStatus;
    /**
     * Shared row buffer: parseIndex, parseRow and parseDiv each clear and refill it, and
     * parsePrice reads it, so whichever filler ran last decides what parsePrice sees.
     */
    private final List<String> priceLine = new ArrayList<>();
    private final List<Price> prices = new ArrayList<>();
    private final List<Price> indexes = new ArrayList<>();
    private final List<Instrument> instrumentBo = new ArrayList<>();
    private final List<ExchangeState> exchangeStates = new ArrayList<>();
    /**
     * Maps trading code to instrument and is filled from InstrumentService on each parsePrice;
     * entries are added or replaced but never removed.
     */
    private final Map<String, Instrument> instMap = new HashMap<>();

    public void processMarketState(){
        try {
            // With ignoreHttpErrors, error statuses come back as a response instead of an
            // exception, so the status check below decides whether to parse.
            Connection.Response response = Jsoup.connect(URL_HOME)
                    .timeout(RESPONSE_TIME_OUT)
                    .ignoreHttpErrors(true)
                    .followRedirects(true)
                    .execute();

            if (response == null) {
                throw new IOException("Request for data manifest returned null response.");
            }

            // Any status other than 200 is skipped silently, leaving marketStatus, tradeDate and
            // priceLine as the previous run set them.
            if (response.statusCode() == 200) {
                document = response.parse();
                parseMarketState(document);
            }

        } catch (IOException e) {
            // Timeouts and connection errors end here and are not rethrown to the caller.
            e.printStackTrace();
        }
    }

    public void processPrice() {
        try {
            // The scroll page is sent as referrer when fetching the page that holds the full price
            // table.
            Connection.Response response = Jsoup.connect(URL_PRICE_ALL_IFRAME)
                    .referrer(URL_PRICE_ALL)
                    .timeout(RESPONSE_TIME_OUT)
                    .ignoreHttpErrors(true)
                    .followRedirects(true)
                    .execute();

            if (response == null) {
                throw new IOException("Request for data manifest returned null response.");
            }

            // preparePrice must run before parsePrice, because parsePrice reads only the priceLine
            // that preparePrice fills.
            if (response.statusCode() == 200) {
                document = response.parse();
                preparePrice(document);
                parsePrice();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors and marquees are stripped first, so their text does not leak into the span, heading
     * and div texts read by the three parsers that follow.
     */
    public void parseMarketState(Document document) {
        cleanMarquee(document);
        cleanLink(document);
        parseMarketStatus(document);
        parseDate(document);
        parseIndex(document);
    }

    public void parseMarketStatus(Document document) {
        // Reset first, so a page with no matching span reports the market as closed.
        this.marketStatus = false;
        final String filter = "MarketType Status:";
        final Elements elements = document.select("span.time");
        for (Element element : elements) {
            String linkText = element.text().trim();
            if (!linkText.isEmpty()){
                linkText = ParserUtils.cleanString(linkText);
                if (linkText.isEmpty()) continue;
                if(linkText.startsWith(filter)) {
                    // Expects exactly one colon, e.g. MarketType Status: Open splits into two
                    // parts; any other split leaves the status false.
                    final ArrayList<String> column = ParserUtils.splitString(linkText, ":");
                    if(column.size() == 2) {
                        String status = ParserUtils.cleanString(column.get(1));
                        if (status.equals("Open")){
                            this.marketStatus = true;
                        }
                    }
                }
            }
        }
    }

    public void parseDate(Document document) {
        final String filter = "Last update on";
        final Elements elements = document.select("h2.Bodyheading");
        for (Element element : elements) {
            String linkText = element.text().trim();
            if (!linkText.isEmpty()){
                // Removing commas lets the date text match the comma-free MMM dd yyyy pattern used
                // below.
                linkText = linkText.replace("--", "0").replace(",", "");
                linkText = ParserUtils.cleanString(linkText);
                if (linkText.isEmpty()) continue;
                if(linkText.startsWith(filter)) {
                    ArrayList<String> column = ParserUtils.parseString(linkText);
                    // Only a heading that parseString splits into nine tokens is parsed; otherwise
                    // tradeDate keeps its earlier value.
                    if(column.size() == 9) {
                        // text after the prefix is "<MMM dd yyyy> at <time>"; only the date part is kept
                        String dateTimeLine = linkText.substring(filter.length()).trim();
                        String[] datetime = dateTimeLine.split("at");
                        String dateString = datetime[0].trim();
                        // A text that does not fit the pattern throws an unchecked
                        // DateTimeParseException, which the IOException handler in
                        // processMarketState does not catch.
                        this.tradeDate = LocalDate.parse(dateString, DateTimeFormatter.ofPattern("MMM dd yyyy"));
                    }
                }
            }
        }
    }

    public void parseIndex(Document document) {
        // Replaces whatever parseRow left in priceLine, so a later parsePrice works on these div
        // lines instead of table rows.
        this.priceLine.clear();
        final Elements elements = document.select("div").select("div.midrow");
        for (Element element : elements) {
            String linkText = element.text().trim();
            if (!linkText.isEmpty()){
                // A double dash becomes 0 so empty cells parse as zero, and commas are dropped so
                // a figure like 1,234.5 reads as 1234.5.
                linkText = linkText.replace("--", "0").replace(",", "");
                this.priceLine.add(linkText);
            }
        }
    }

    public void preparePrice(Document document) {
        cleanMarquee(document);
        parseRow(document);
    }

    public void parsePrice() {
        this.prices.clear();
        // Refreshes the lookup from InstrumentService on every call.
        instMap.putAll(InstrumentService.getService().getMap());
        for (String line : this.priceLine) {
            String priceString = ParserUtils.cleanString(line);
            if (priceString.isEmpty()) continue;
            ArrayList<String> column = ParserUtils.parseString(priceString);
            //0 #
            //1 TRADING CODE
            //2 LTP*
            //3 HIGH
            //4 LOW
            //5 CLOSEP*
            //6 YCP
            //7 change
            //8 TRADE
            //9 VALUE (mn)
            //10 VOLUME
            if (column.size() == 11) {
                // Only rows of eleven tokens reach this point; column 1 is the trading code, and
                // rows whose code is not a known instrument are skipped.
                final Instrument inst = instMap.get(column.get(1));
                if (inst != null) {
                    final Price price = new Price();
                    price.setDate(this.tradeDate);
                    price.setExchangeId(EXCHANGE_ID);
                    price.setInstrumentId(inst.getId());
                    try {
                        // The Price is added only after every number has parsed, so one bad cell
                        // drops the whole row and the exception is just printed.
                        price.setLtp(Float.parseFloat(column.get(2)));
                        price.setHigh(Float.parseFloat(column.get(3)));
                        price.setLow(Float.parseFloat(column.get(4)));
                        final float ycp = Float.parseFloat(column.get(6));
                        // With a zero last price, close, change and changePct stay unset and only
                        // ycp, trade, value and volume are filled.
                        if(price.getLtp() != 0){
                            final float close = Float.parseFloat(column.get(5));
                            // A zero close falls back to the last price, e.g. ltp 10.5, close 0
                            // and ycp 10 give close 10.5, change 0.5 and changePct 5.
                            if (close == 0) {
                                price.setClose(price.getLtp());
                            } else {
                                price.setClose(close);
                            }
                            // Skipping a zero ycp avoids dividing by zero in the percentage.
                            if(ycp != 0){
                                price.setChange(price.getClose() - ycp);
                                price.setChangePct((price.getClose() - ycp) * 100 / ycp);
                            }
                        }
                        price.setYcp(ycp);
                        price.setTrade(Integer.parseInt(column.get(8)));
                        // Value is listed in millions, so 2.5 becomes 2500000.
                        price.setValue(Float.parseFloat(column.get(9))*1000000);
                        price.setVolume(Integer.parseInt(column.get(10)));
                        this.prices.add(price);
                    } catch (NumberFormatException n) {
                        n.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public List<Price> getPrices() {
        // Returns the internal list itself, which the next parsePrice clears and refills in place.
        return prices;
    }

    /**
     * Removing marquee elements drops their scrolling text from the text of every enclosing
     * element.
     */
    private void cleanMarquee(Document document){
        final Elements elements = document.getElementsByTag("marquee");
        for (Element element : elements) {
            element.remove();
        }
    }

    /**
     * Collects every table row, headers included; parsePrice filters them by column count and
     * instrument code.
     */
    private void parseRow(Document document){
        priceLine.clear();
        final Elements elements = document.getElementsByTag("tr");
        for (Element element : elements) {
            String linkText = element.text().trim();
            if (!linkText.isEmpty()){
                linkText = linkText.replace("--", "0").replace(",", "");
                this.priceLine.add(linkText);
            }
        }
    }

    private void parseDiv(Document document){
        priceLine.clear();
        final Elements elements = document.select("div").select("div.midrow");
        for (Element element : elements) {
            String linkText = element.text().trim();
            if (!linkText.isEmpty()){
                linkText = linkText.replace("--", "0").replace(",", "");
                this.priceLine.add(linkText);
            }
        }
    }

    /**
     * Removes every anchor along with its text; preparePrice does not call this, so table rows
     * keep their link text.
     */
    private void cleanLink(Document document){
        final Elements elements = document.getElementsByTag("a");
        for (Element element : elements) {
            element.remove();
        }
    }

}
