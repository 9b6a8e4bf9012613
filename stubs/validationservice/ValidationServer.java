package validationservice;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stand-in for the number validation service that DetailsActivity asks, which can't be reached
 * here. It serves GET /api/validate?access_key=...&number=... on loopback and computes the answer
 * from the number with libphonenumber (parsing, offline geocoder and carrier data).
 * Run: java -cp ... validationservice.ValidationServer [port], default port 8080.
 */
public class ValidationServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/validate", ValidationServer::validate);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Validation service stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void validate(HttpExchange exchange) throws IOException {
        String number = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("number=")) {
                // A literal '+' is the number's own sign, not an encoded space.
                number = URLDecoder.decode(pair.substring(7).replace("+", "%2B"), "UTF-8");
            }
        }
        byte[] body;
        try {
            body = answer(number).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The fields of the reply; a number that can't be parsed is not valid and has empty fields. */
    static JSONObject answer(String number) throws JSONException {
        JSONObject reply = new JSONObject().put("valid", false).put("local_format", "").put("country_name", "")
                .put("location", "").put("carrier", "").put("line_type", "");
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        String digits = number.replaceAll("[\\s()-]", "");
        PhoneNumber parsed;
        try {
            parsed = util.parse(digits.startsWith("+") ? digits : "+" + digits, null);
        } catch (NumberParseException e) {
            return reply;
        }
        String region = util.getRegionCodeForNumber(parsed);
        PhoneNumberUtil.PhoneNumberType type = util.getNumberType(parsed);
        return reply.put("valid", util.isValidNumber(parsed))
                .put("local_format", util.getNationalSignificantNumber(parsed))
                .put("country_name", region == null ? "" : new Locale("", region).getDisplayCountry(Locale.ENGLISH))
                .put("location", PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(parsed, Locale.ENGLISH))
                .put("carrier", PhoneNumberToCarrierMapper.getInstance().getNameForNumber(parsed, Locale.ENGLISH))
                .put("line_type", type == PhoneNumberUtil.PhoneNumberType.UNKNOWN ? ""
                        : type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE ? "landline" : type.name().toLowerCase(Locale.ROOT));
    }
}
