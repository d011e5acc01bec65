/*
 * Reads the exchange home page with jsoup and extracts whether the market is open, the last update
 * date, and the text of each midrow div. processState fetches the page and hands it to parseState,
 * which strips marquees and anchors before running the status, date and div parsers in that order.
 * Results stay in the marketStatus, date and priceLine fields. A failed request or a non-200
 * status leaves those fields as the previous run set them.
 */
package com.company.portfolio.service.price.dse;

import com.company.portfolio.exchange.ExchangeState;
import com.company.portfolio.index.IndexState;
import com.company.settings.lookup.Lookup;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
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

public class StateParser {
    private static final String TAG = StateParser.class.getSimpleName();

    public static final String URL_MARKET_STATE = "http://dsebd.org/index.php";
    public static final int SECOND_MILLIS = 1000;

    private static final int RESPONSE_TIME_OUT = 10 * SECOND_MILLIS;
    public static final int EXCHANGE_ID = 1;

    private Document document = null;
    private LocalDate date;
    private LocalTime time;
    public boolean marketStatus;
    private final List<String> priceLine = new ArrayList<>();
    private final List<IndexState> indexes = new ArrayList<>();
    private final List<ExchangeState> exchangeStates = new ArrayList<>();
    private final Map<String, Lookup> lookupMap = new HashMap<>();

    public void processState(){
        try {
            // ignoreHttpErrors returns error pages as responses, so only the 200 check below
            // guards parsing.
            Connection.Response response = Jsoup.connect(URL_MARKET_STATE)
                    .timeout(RESPONSE_TIME_OUT)
                    .ignoreHttpErrors(true)
                    .followRedirects(true)
                    .execute();

            if (response == null) {
                throw new IOException("Request for data manifest returned null response.");
            }

            if (response.statusCode() == 200) {
                document = response.parse();
                parseState(document);
            }

        } catch (IOException e) {
            // Connection failures and timeouts are printed here and never reach the caller.
            e.printStackTrace();
        }
    }

    public void parseState(Document document) {
        // Stripping runs before parsing so anchor and ticker text cannot appear in the status,
        // heading or div text.
        cleanMarquee(document);
        cleanLink(document);
        parseStatus(document);
        parseDate(document);
        parseIndex(document);
    }

    public void parseStatus(Document document) {
        // Cleared first, so the market counts as closed unless a span reads Open.
        this.marketStatus = false;
        final String filter = "MarketType Status:";
        final Elements elements = document.select("span.time");
        for (Element element : elements) {
            String linkText = element.text().trim();
            if (!linkText.isEmpty()){
                linkText = ParserUtils.cleanString(linkText);
                if (linkText.isEmpty()) continue;
                if(linkText.startsWith(filter)) {
                    // Only a text with a single colon, such as MarketType Status: Open, yields the
                    // two parts checked below.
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
                // Commas are removed so the date matches the MMM dd yyyy pattern, and a double
                // dash becomes 0.
                linkText = linkText.replace("--", "0").replace(",", "");
                linkText = ParserUtils.cleanString(linkText);
                if (linkText.isEmpty()) continue;
                if(linkText.startsWith(filter)) {
                    ArrayList<String> column = ParserUtils.parseString(linkText);
                    // Headings that parseString does not split into nine tokens are ignored, and
                    // date keeps its earlier value.
                    if(column.size() == 9) {
                        // text after the prefix is "<MMM dd yyyy> at <time>"; only the date part is kept
                        String dateTimeLine = linkText.substring(filter.length()).trim();
                        String[] datetime = dateTimeLine.split("at");
                        String dateString = datetime[0].trim();
                        // Only the date before the word at is kept; a mismatch throws an unchecked
                        // DateTimeParseException out of processState.
                        this.date = LocalDate.parse(dateString, DateTimeFormatter.ofPattern("MMM dd yyyy"));
                    }
                }
            }
        }
    }

    public void parseIndex(Document document) {
        // Cleared so each call holds only the current page's div lines.
        this.priceLine.clear();
        final Elements elements = document.select("div").select("div.midrow");
        for (Element element : elements) {
            String linkText = element.text().trim();
            if (!linkText.isEmpty()){
                // Commas are dropped so later numeric parsing sees 1234.5 rather than 1,234.5.
                linkText = linkText.replace("--", "0").replace(",", "");
                this.priceLine.add(linkText);
            }
        }
    }

    /**
     * Removing marquee elements also removes their text from every enclosing element.
     */
    private void cleanMarquee(Document document){
        final Elements elements = document.getElementsByTag("marquee");
        for (Element element : elements) {
            element.remove();
        }
    }

    /**
     * Every anchor goes, together with its text, before the parsers run.
     */
    private void cleanLink(Document document){
        final Elements elements = document.getElementsByTag("a");
        for (Element element : elements) {
            element.remove();
        }
    }

}
