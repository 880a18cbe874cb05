/*
 * Mutable holder for a session's ad pricing list, analyzed event names and first-start timestamp.
 * Both lists start empty, and the getters return the live lists, so changes made by callers alter
 * this state.
 */
package pellevan.saykit.core;

import java.util.ArrayList;
import java.util.List;

public final class SessionState {

    private List<AdPricing> Data = new ArrayList();
    private List<String> AnalyzedEvents = new ArrayList();
    /**
     * Stays 0 until setFirstStartTimestamp is called.
     */
    private int FirstStartTimestamp;

    public SessionState() {
    }

    public List<String> getAnalyzedEvents() {
        return AnalyzedEvents;
    }

    public List<AdPricing> getData() {
        return Data;
    }

    public int getFirstStartTimestamp() {
        return FirstStartTimestamp;
    }

    /**
     * The setters replace the list by reference and do not copy it.
     */
    public void setAnalyzedEvents(List<String> analyzedEvents) {
        AnalyzedEvents = analyzedEvents;
    }

    public void setData(List<AdPricing> list) {
        Data = list;
    }

    public void setFirstStartTimestamp(int i) {
        FirstStartTimestamp = i;
    }
}
