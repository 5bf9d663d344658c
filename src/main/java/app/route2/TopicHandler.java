/*
 * Opens PaiTopicSquareActivity for "topic" links, with the link as its data; no login needed.
 */
package app.route2;

import com.pelmevex.app101945.activity.Pai.PaiTopicSquareActivity;

public class TopicHandler extends ScreenHandler {
    public TopicHandler() {
        super("topic", PaiTopicSquareActivity.class, false);
    }
}
