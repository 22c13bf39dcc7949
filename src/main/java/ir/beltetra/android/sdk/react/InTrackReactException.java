package ir.beltetra.android.sdk.react;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * A JS error: its message, its JS type (e.g. "TypeError") and its JS stack, which stands in for the
 * Java stack when the exception is printed.
 */
public class InTrackReactException extends Exception {
    private final String type;
    private final String stack;

    public InTrackReactException(String error, String type, String stack) {
        super(error);
        this.type = type;
        this.stack = stack;
    }

    @Override
    public String toString() {
        return type + ": " + getMessage();
    }

    @Override
    public void printStackTrace(PrintStream s) {
        s.println(this);
        s.println(stack);
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        s.println(this);
        s.println(stack);
    }
}
