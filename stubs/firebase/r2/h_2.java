// Part of the Firebase stand-in: a task that is already complete, with its result or its failure.
package r2;

public class h_2<T> {

    public final T result;
    public final Exception exception;

    public h_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Hands this finished task to the listener. */
    public h_2<T> c(c_2<T> listener) {
        listener.b(this);
        return this;
    }

    /** Whether the task succeeded. */
    public boolean m() {
        return exception == null;
    }

    /** The failure, or null. */
    public Exception h() {
        return exception;
    }

    /** The result. */
    public T i() {
        return result;
    }
}
