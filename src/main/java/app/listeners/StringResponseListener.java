package app.listeners;

/**
 * For requests whose reply is ignored. It never touches the UI or any dialog.
 */
public class StringResponseListener implements d.c.c.q.b_2<String> {
    @Override
    public void a(String response) {
        // The response is not used.
    }
}
