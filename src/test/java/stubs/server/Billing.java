package stubs.server;

/**
 * Test code alone sets an order paid: the stand-in server never does. The order is then reported paid by
 * order/notify and order/succlist, and a membership order makes its user VIP.
 */
public final class Billing {
    private Billing() {
    }

    /** Marks the order (by its out_trade_no or prepay id) paid now, as the billing side would report it. */
    public static void markPaid(StubServer server, String orderNo) {
        synchronized (server) {
            StubServer.Order order = server.order(orderNo);
            if (order == null) {
                throw new AssertionError("no order " + orderNo);
            }
            order.paidAt = System.currentTimeMillis();
        }
    }
}
