/*
 * Starts a raw HashMap holding one key-value pair, which each request class then extends with more
 * entries.
 */
package app.network;

import java.util.HashMap;

public final class RequestParamsFactory {


    public static HashMap createSingleEntryMap(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

}
