package zensalio.o0O0OoO0;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**
 * Jsoup under its obfuscated name: OooO00o(url) opens a connection to a page.
 */
public final class OooOOO0 {
    private OooOOO0() {
    }

    public static Connection OooO00o(String url) {
        return Jsoup.connect(url);
    }
}
