// Part of the Firebase Cloud Messaging stand-in: one topic operation (topic name and operation code).
package o1;

public class l_2 {

    public final String topic;
    public final int operation;

    public l_2(String topic, int operation) {
        this.topic = topic;
        this.operation = operation;
    }
}
