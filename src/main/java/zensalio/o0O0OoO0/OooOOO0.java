package zensalio.o0O0OoO0;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.Iterator;

import app.config2.UrlResolver;

/**
 * Jsoup under its obfuscated names: OooO00o(url) opens a connection to a page (through UrlResolver, so the server
 * setting applies), whose get() parses it; on a page or element o00000Oo(css) selects and o0000O00() is the text; on
 * a selection OooO0o0() is the first element (or null), OooO0oo() the joined text, OooO00o(name) an attribute.
 */
public final class OooOOO0 {
    private OooOOO0() {
    }

    public static Request OooO00o(String url) {
        return new Request(Jsoup.connect(UrlResolver.resolveUrl(url)));
    }

    public static final class Request {
        private final Connection connection;

        Request(Connection connection) {
            this.connection = connection;
        }

        public Node get() throws IOException {
            return new Node(connection.get());
        }
    }

    public static final class Node {
        private final Element element;

        Node(Element element) {
            this.element = element;
        }

        public Nodes o00000Oo(String cssQuery) {
            return new Nodes(element.select(cssQuery));
        }

        public String o0000O00() {
            return element.text();
        }

        @Override
        public String toString() {
            return element.toString();
        }
    }

    public static final class Nodes implements Iterable<Node> {
        private final Elements elements;

        Nodes(Elements elements) {
            this.elements = elements;
        }

        public Node OooO0o0() {
            Element first = elements.first();
            return first == null ? null : new Node(first);
        }

        public String OooO0oo() {
            return elements.text();
        }

        public String OooO00o(String attributeKey) {
            return elements.attr(attributeKey);
        }

        @Override
        public Iterator<Node> iterator() {
            Iterator<Element> it = elements.iterator();
            return new Iterator<Node>() {
                @Override
                public boolean hasNext() {
                    return it.hasNext();
                }

                @Override
                public Node next() {
                    return new Node(it.next());
                }
            };
        }
    }
}
