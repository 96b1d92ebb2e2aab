// Stand-in for Play Core's ReviewException: a review error with its code in the message.
package app.google.play.core.api.review;

public class ReviewException extends Exception {
    public ReviewException(int errorCode) {
        super("Review Error(" + errorCode + ")");
    }
}
