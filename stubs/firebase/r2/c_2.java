// Part of the Firebase stand-in: the listener told when a task is complete.
package r2;

public interface c_2<T> {

    void b(h_2<T> task);
}
