package billing;

/**
 * Stand-in for the sales channel's billing service, which is not rebuilt here. No payment can be
 * made on this machine, so every order is answered unpaid, with its reason; only a test's own call
 * to answerPaid can make it answer paid.
 */
public final class ChannelBilling {

    public interface Listener {
        void onPaid(String order);

        void onUnpaid(String order, String reason);
    }

    private static boolean paid = false;

    private ChannelBilling() {
    }

    /** For tests only: makes the next orders come back paid (true) or unpaid (false). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public static void pay(String order, Listener listener) {
        if (paid) {
            listener.onPaid(order);
        } else {
            listener.onUnpaid(order, "unpaid: no billing service here, order " + order);
        }
    }
}
