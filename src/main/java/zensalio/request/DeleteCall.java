package zensalio.request;

/**
 * A DELETE call of HttpManager, with a body built as for a POST.
 */
public class DeleteCall extends PostCall {

    public DeleteCall(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "DELETE";
    }
}
