/*
 * Holds a key, a value and the callback that receives the live-server response for that request.
 * The fields are final and set only in the constructor.
 */
package pellevan.saykit.core;

import pellevan.saykit.SayKitRequestLiveServerCallback;

public final class ServerRequest {
    public final String key;
    public final String value;
    public final SayKitRequestLiveServerCallback callback;

    public ServerRequest(String str, String str2, SayKitRequestLiveServerCallback sayKitRequestLiveServerCallback) {
        this.key = str;
        this.value = str2;
        this.callback = sayKitRequestLiveServerCallback;
    }
}
